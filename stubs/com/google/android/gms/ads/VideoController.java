// Stand-in for the Google Mobile Ads SDK: video controller of a native ad; there is never video.
package com.google.android.gms.ads;

public final class VideoController {
    public boolean hasVideoContent() { return false; }
}
