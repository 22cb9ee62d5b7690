package app.consent;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

/**
 * Shows a consent form on an Activity and reports its dismissal, with a FormError, to a listener.
 */
public interface ConsentForm {
    void show(@RecentlyNonNull Activity activity, @RecentlyNonNull DismissListener listener);
    interface DismissListener {
        void onDismissed(FormError error);
    }
}
