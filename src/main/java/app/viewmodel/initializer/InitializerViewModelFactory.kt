package app.viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import java.lang.IllegalArgumentException

/**
 * Factory that creates view models through the given [initializers], picking the one
 * whose class matches the requested class.
 */
class InitializerViewModelFactory constructor(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // pass extras to initializers, allowing lambdas to access them
        var viewModel: ViewModel? = null
        // The loop does not stop at a match, so with duplicate classes the last matching
        // initializer wins.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                // A result that is not a ViewModel becomes null and ends in the exception below.
                viewModel = initializer.initializer(extras) as? ViewModel
            }
        }

        if (viewModel != null) {
            return viewModel as T
        } else {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
    }

    /**
     * Creation without extras always throws; callers must use the overload taking extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }
}
