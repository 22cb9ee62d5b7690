/*
 * Builds Hilt's ViewModel component from the app-wide AppComponent plus the saved state of one
 * view model. The builder keeps the handle Hilt passes in and, on build, hands it together with
 * the AppComponent to ViewModelFactoryModule. Hilt's factory then reads the providers map through
 * getHiltViewModelMap.
 */
package app.di

import androidx.lifecycle.SavedStateHandle

/** Builds the ViewModel component of one view model, for the saved state Hilt hands it. */
class ViewModelComponentBuilder(val component: AppComponent) : dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    /**
     * Null until Hilt calls savedStateHandle, so a build before that call carries a null handle.
     */
    private var savedStateHandle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle) = apply { savedStateHandle = handle }

    override fun build() = ViewModelFactoryModule(component, ViewModelComponent(savedStateHandle))
}

/** The saved state one ViewModel component is built for. */
class ViewModelComponent(val savedStateHandle: SavedStateHandle?)

/** A ViewModel component as Hilt's view model factory reads it: the providers by class name. */
abstract class ViewModelFactoryBase : dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.internal.GeneratedComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    abstract fun viewModelProviders(): Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>>

    abstract fun emptyMap(): Map<String, Any>

    /**
     * Hilt looks view models up in this map by class name, and subclasses supply it through
     * viewModelProviders.
     */
    override fun getHiltViewModelMap() = viewModelProviders()
}
