/*
 * Configures ads: the secondary constructor stores the test flag and fixed release values in
 * companion fields shared by all instances, registers the test device ids, then starts Firebase
 * and Mobile Ads in that order.
 */
package ads.init

import android.content.ContextWrapper
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp

class AdsInitializer() {
    companion object {
        var buildType: String? = null
        var flavor: String? = null
        var debugMode = false
        var testMode = false
    }

    constructor(
        context: ContextWrapper,
        testMode: Boolean,
        adsConfigList: List<String>
    ) : this() {
        // Qualified with the class name because the parameter testMode shadows the companion
        // field.
        AdsInitializer.testMode = testMode
        buildType = "release"
        flavor = "appProd"
        debugMode = false
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(adsConfigList).build()
        )

        FirebaseApp.initializeApp(context)

        MobileAds.initialize(context, AdsInitCompleteListener())

    }
}
