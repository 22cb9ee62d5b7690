/*
 * On each click, reads the def_privacy_url string resource through the dialog's activity and
 * passes that activity and the string to m_2.H.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.view.View

import androidx.activity.m_2

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

internal class PrivacyClickListener(private val dialog: PremiumScreenDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        val url =  dialog.activity.getString(R.string.def_privacy_url)
        m_2.H( dialog.activity, url)
    }
}
