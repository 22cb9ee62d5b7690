package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api

/**
 * The type of BaseFragment.modelService; no caller in the tree calls a member of it.
 */
interface ModelService
