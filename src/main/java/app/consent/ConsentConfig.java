/*
 * Holds consent debug settings. A builder captures the application context and a debug geography
 * value, and the config copies the flag passed in plus that geography.
 */
package app.consent;

import android.app.Application;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

public final class ConsentConfig {
    public final boolean debugEnabled;
    public final int debugGeography;

    public ConsentConfig(boolean debugEnabled, ConfigBuilder config){
        this.debugEnabled = debugEnabled;
        this.debugGeography = config.debugGeography;
    }

    public static final class ConfigBuilder {
        public final Context context;
        public final ArrayList testDeviceIds = new ArrayList();
        /**
         * Stays 0 unless a caller assigns the public field before constructing a ConsentConfig,
         * which copies the value at that moment.
         */
        public int debugGeography = 0;

        public ConfigBuilder(@RecentlyNonNull Application application) {
            // Keeps the application-level context obtained from the given Application.
            this.context = application.getApplicationContext();
        }
    }
}
