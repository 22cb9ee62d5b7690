/*
 * When the consent form is dismissed, reads the consent status from the given form's
 * ConsentInformation. For OBTAINED, UNKNOWN and NOT_REQUIRED it logs, records an analytics event
 * and invokes the optional callback. Any other status, or a null consentInformation, does nothing,
 * so the callback is not called. The formError argument is not read.
 */
package consent.form

import android.util.Log
import app.consent.ConsentForm
import app.consent.FormError
import app.util2.AppUtils.logAnalyticsEvent
import com.google.android.ump.ConsentInformation

class ConsentStatusListener(val adMobConsentForm: AdmobConsentForm, private val listener: (() -> Unit)?) :
    ConsentForm.DismissListener {
    override fun onDismissed(formError: FormError) {
        when (adMobConsentForm.consentInformation?.consentStatus) {
            ConsentInformation.ConsentStatus.OBTAINED -> {
                // Consent has been gathered.
                Log.i("AdmobConsentForm", "User Provided Consent")
                logAnalyticsEvent("GDPR_splash_consent_state_obtained", "GDPR_splash_consent_state_obtained-->Click")
                listener?.invoke()
            }

            ConsentInformation.ConsentStatus.UNKNOWN -> {
                Log.i("AdmobConsentForm", "Consent Status Unknown")
                logAnalyticsEvent("GDPR_splash_consent_state_unknown", "GDPR_splash_consent_state_unknown-->Click")
                listener?.invoke()
            }
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                Log.i("AdmobConsentForm", "Consent Not Required")
                logAnalyticsEvent("GDPR_splash_consent_state_no_require", "GDPR_splash_consent_state_no_require-->Click")
                listener?.invoke()
            }

            else -> {}
        }
    }
}
