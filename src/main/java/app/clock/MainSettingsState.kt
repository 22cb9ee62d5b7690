package app.clock

/**
 * Which bottom tab of the main screen is selected. Built positionally as (wallpaper, alarm, home,
 * custom clock, AOD); the names are the ones the main screen's binding reads.
 */
data class MainSettingsState(
    @JvmField val firstTabSelected: Boolean,
    @JvmField val stopwatchSelected: Boolean,
    @JvmField val scheduleSelected: Boolean,
    @JvmField val mainSelected: Boolean,
    @JvmField val alarmSelected: Boolean
)
