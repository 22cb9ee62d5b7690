package app.clock

/** The four display switches of the settings screen: AOD, screen saver, lock screen, bedside (digital AOD). */
data class SettingsState(
    @JvmField val isAODEnable: Boolean,
    @JvmField val isScreenSaverEnable: Boolean,
    @JvmField val isLockScreenEnable: Boolean,
    @JvmField val isDigitalAODEnable: Boolean
)
