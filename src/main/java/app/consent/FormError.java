package app.consent;

import androidx.annotation.RecentlyNonNull;

/**
 * Carries a consent form error message in a final field.
 */
public final class FormError {
    public final String message;

    public FormError(@RecentlyNonNull String message) {
        this.message = message;
    }
}
