/*
 * A single Robolectric test. With consent information attached to AdmobConsentForm, a consent
 * update whose success goes to ConsentAdCallback must run the continuation even when no form is
 * shown.
 */
package app.ads

import androidx.fragment.app.FragmentActivity
import app.consent.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import consent.form.AdmobConsentForm
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentAdCallbackTest {
    @Test
    fun consentUpdateWithoutAFormGoesOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val form = AdmobConsentForm(activity)
        val info = UserMessagingPlatform.getConsentInformation(activity)
        form.consentInformation = info
        var started = false
        val params = ConsentRequestParameters(ConsentRequestParameters.RequestBuilder())
        info.requestConsentInfoUpdate(activity, params, ConsentAdCallback(form, { started = true }), { })
        // No looper is idled, so the continuation must run before requestConsentInfoUpdate
        // returns.
        assertTrue(started)
    }
}
