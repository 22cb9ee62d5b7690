/*
 * Replaces the default view-model factory with one that builds each view model by reflection.
 */
package app.listener

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Base of LockScreenOff: its view models take the application and the app's preferences
 * ("SmartNightClock"), as the injected ones did.
 */
abstract class ShakeDetector : AppCompatActivity() {
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // Every view model requested here needs a public constructor taking exactly (Application,
        // SharedPreferences), or getConstructor throws. The platform returns the same preferences
        // object each time this name is asked for.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.getConstructor(Application::class.java, SharedPreferences::class.java)
                .newInstance(application, getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE))
    }
}
