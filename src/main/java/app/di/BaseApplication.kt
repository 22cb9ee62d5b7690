package app.di

import android.app.Application

/** Base of the app's Application (MainApplication): where the app-wide component is set up. */
abstract class BaseApplication : Application()
