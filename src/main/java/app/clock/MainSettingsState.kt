package app.clock

/** Which bottom tab of the main screen is selected. */
data class MainSettingsState(
    @JvmField val wallpaperSelected: Boolean,
    @JvmField val alarmSelected: Boolean,
    @JvmField val homeSelected: Boolean,
    @JvmField val customClockSelected: Boolean,
    @JvmField val aodSelected: Boolean
)
