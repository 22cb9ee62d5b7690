package app.di

import android.view.View

/** Back arrow of the colour and option screens (world clock, edge notification, custom digital clock). */
interface MultiColorClickListener {
    fun onBackClick(view: View) {}
}
