// Stand-in for the User Messaging Platform: consent is not required, no form is available, forms close at once.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.consent.ConsentForm;
import app.consent.ConsentFormLoadFailureListener;
import app.consent.ConsentFormLoadSuccessListener;
import app.consent.ConsentRequestParameters;
import app.consent.FormError;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        private int status = ConsentStatus.UNKNOWN;

        @Override
        public int getConsentStatus() { return status; }

        @Override
        public boolean isConsentFormAvailable() { return false; }

        @Override
        public boolean canRequestAds() { return status != ConsentStatus.UNKNOWN; }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return status == ConsentStatus.UNKNOWN ? PrivacyOptionsRequirementStatus.UNKNOWN
                    : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            // Ignores the activity and parameters: any update sets NOT_REQUIRED and calls
            // onSuccess on the caller's thread, while the SDK asks its server and may report
            // REQUIRED or call onFailure.
            status = ConsentStatus.NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public void reset() { status = ConsentStatus.UNKNOWN; }
    };

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    /** No form is ever available here: reports the failure on the main thread. */
    public static void loadConsentForm(Context context, ConsentFormLoadSuccessListener onSuccess,
                                       final ConsentFormLoadFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(
                () -> onFailure.onConsentFormLoadFailure(new FormError("No available form can be built.")));
    }

    /** Privacy options are not required: the form closes at once without error. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.DismissListener listener) {
        listener.onDismissed(null);
    }
}
