/*
 * Holds a set of nullable Boolean flags as one mutable data class, each with a default used when
 * no other value is supplied. Most defaults are true; val_native_privacy_l, val_native_intro_l and
 * every *_bg_color_white flag default to false. Because every property is nullable, callers must
 * handle null as well as true and false.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert

import androidx.annotation.Keep

@Keep
data class RemoteConfigModel(
    var val_app_open_l:                                     Boolean? = true,
    var val_fullscreen_intro_m:                             Boolean? = true,
    var val_fullscreen_all_inside_l:                        Boolean? = true,
    var val_fullscreen_main_button_l:                       Boolean? = true,

    var val_fullscreen_intro_skip_button_l:                 Boolean? = true,
    var val_fullscreen_intro_next_first_click_button_l:     Boolean? = true,
    var val_fullscreen_apply_btn_l:                         Boolean? = true,
    var val_intro_app_open:                                 Boolean? = true,

    var val_native_main_l:                                  Boolean? = true,
    var val_native_privacy_l:                               Boolean? = false,
    var val_native_intro_l:                                 Boolean? = false,
    var val_native_exit_l:                                  Boolean? = true,


    var val_fullscreen_all_inside_capping_l:                Boolean? = true,
    var val_should_show_cappping_ad:                        Boolean? = true,

    var val_show_home_native_on_top:                        Boolean? = true,
    var val_home_bottom_native_bg_color_white:              Boolean? = false,
    var val_home_top_native_bg_color_white:                 Boolean? = false,

    var val_exit_native_bg_color_white:                     Boolean? = false,
    var val_privacy_native_bg_color_white:                  Boolean? = false,
    var val_intro_native_bg_color_white:                    Boolean? = false,
)
