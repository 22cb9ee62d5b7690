/*
 * Holds two nullable remote-config flags, both defaulting to true, and @Keep keeps the class from
 * being removed or renamed during shrinking.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert

import androidx.annotation.Keep

@Keep
data class RemoteAppConfigModel(
    var val_consent_form_show: Boolean? = true,
    var val_intro_interstitial_ab_testing: Boolean? = true,
)
