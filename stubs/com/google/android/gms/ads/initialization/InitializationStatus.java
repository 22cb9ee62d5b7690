// Stand-in for the Google Mobile Ads SDK: the status handed to the init listener.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
