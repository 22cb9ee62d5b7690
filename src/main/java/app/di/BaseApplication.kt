/*
 * Gives the application its app-wide component. Hilt's runtime finds the manager through this
 * class and asks it for the component.
 */
package app.di

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Base of the app's Application (MainApplication): where the app-wide component is set up. */
abstract class BaseApplication : Application(), GeneratedComponentManagerHolder {
    /**
     * The lambda runs when the component is first asked for, and it passes this application to the
     * context module.
     */
    private val componentManager = ApplicationComponentManager { AppComponent(ApplicationContextModule(this)) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
