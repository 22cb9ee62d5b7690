package app.consent;

import androidx.annotation.RecentlyNonNull;

/**
 * Callback that receives a FormError when a consent form fails to load.
 */
public interface ConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(@RecentlyNonNull FormError formError);
}
