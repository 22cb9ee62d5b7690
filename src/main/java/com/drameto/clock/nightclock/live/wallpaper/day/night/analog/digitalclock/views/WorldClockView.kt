package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views

import android.content.Context
import android.util.AttributeSet
import android.widget.AnalogClock

/** The world clock screen's analog face: the current time on a dial. */
class WorldClockView(context: Context, attrs: AttributeSet?) : AnalogClock(context, attrs)
