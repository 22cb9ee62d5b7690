// Stand-in for the Google Mobile Ads SDK: initialisation completes at once; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {}

    public static void initialize(Context context) {
        Log.i("MobileAds", "stand-in initialised");
    }

    public static void initialize(Context context, String applicationId) {
        initialize(context);
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initialize(context);
        if (listener != null) {
            // Reports completion on the main thread with an empty adapter map; the SDK lists its
            // adapters' states there.
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(Collections::emptyMap));
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
