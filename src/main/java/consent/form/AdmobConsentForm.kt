/*
 * Carries a nullable activity plus consent information that stays null until a caller assigns it.
 */
package consent.form

import android.app.Activity
import com.google.android.ump.ConsentInformation

/**
 * Holds the activity a consent form is shown over and the consent information it was requested
 * with.
 */
class AdmobConsentForm(val activity: Activity?) {
    var consentInformation: ConsentInformation? = null
}
