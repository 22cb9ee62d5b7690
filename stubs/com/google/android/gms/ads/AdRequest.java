// Stand-in for the Google Mobile Ads SDK: an ad request; it carries nothing that is sent anywhere.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> testDevices;

    AdRequest(Builder builder) {
        this.testDevices = new ArrayList<>(builder.testDevices);
    }

    /**
     * Ignores the context: true if any id was added; the SDK checks this device against them.
     */
    public boolean isTestDevice(android.content.Context context) {
        return !testDevices.isEmpty();
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
