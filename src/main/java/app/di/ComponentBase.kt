/*
 * Implements the entry points that the Hilt runtime queries, by delegating to abstract members and
 * to the AppComponent subclass. Concrete subclasses supply inject, the flag set and the view-model
 * builder.
 */
package app.di

import app.flags.FragmentContextFixFlag
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * The app-wide component as the Hilt runtime sees it: the application's, activities' and services'
 * component managers look their builders up here, and the fragment context fix reads its flag.
 */
abstract class ComponentBase : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, FragmentContextFixFlag.FlagProvider,
    DefaultViewModelFactories.ActivityEntryPoint {
    abstract fun inject()

    abstract fun getEmptyBooleanSet(): Set<Boolean>

    abstract fun viewModelComponentBuilder(): ViewModelComponentBuilder

    /**
     * The fix's flag comes from getEmptyBooleanSet, so whatever set the subclass returns is
     * reported unchanged.
     */
    override fun getFlags(): Set<Boolean> = getEmptyBooleanSet()

    /**
     * Casts itself, so only an AppComponent subclass can use this; any other class throws
     * ClassCastException.
     */
    override fun serviceComponentBuilder() = ServiceComponentBuilder(this as AppComponent)

    /** The activities' view model factory (activity-scoped view models of the Hilt fragments). */
    override fun getHiltInternalFactoryFactory() = FragmentComponentImpl(this as AppComponent).hiltInternalFactoryFactory
}
