package app.consent;

import androidx.annotation.RecentlyNonNull;

/**
 * Callback that receives the ConsentForm once it has loaded.
 */
public interface ConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(@RecentlyNonNull ConsentForm form);
}
