/*
 * Gives activities access to the application's Hilt component and to Hilt's view-model factory.
 */
package app.listener

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's current activities (LaunchAppActivity, the lock-screen activities); their Hilt
 * fragments reach the app-wide component through it.
 */
open class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * The application must implement GeneratedComponentManager, or the cast throws. A null
     * component makes the non-null assertion throw.
     */
    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!

    /**
     * Hilt view models are created through Hilt, and any other class falls back to the default
     * factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
}
