package home

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.home.HomeFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.WheelTouchListener

/**
 * The home wheel's click target: a tap on an item selects that clock on this fragment.
 */
class HomeClockSelector(val fragment: HomeFragment) : WheelTouchListener.ClickTarget
