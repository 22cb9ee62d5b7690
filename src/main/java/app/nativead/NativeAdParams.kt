/*
 * Carries one native ad request's settings; NativeAdListener reads activity, nativeAdId,
 * container, adType and logTag from it.
 */
package app.nativead

import android.app.Application
import android.view.ViewGroup
import com.example.adssdk.native_ad.NativeAdType

class NativeAdParams(
    val activity: Application,
    val nativeAdId: String,
    val enabled: Boolean,
    val container: ViewGroup?,
    val adType: NativeAdType,
    val position: Int
) {
    val logTag: String
        get() = "fullNative"
    var adKey: String = ""

}
