/*
 * Holds the live-wallpaper screen's title as a LiveData string.
 */
package app.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The live-wallpaper screen's state: the title its binding shows (the menu row's name). */
class AdStateModel : ViewModel() {
    @JvmField
    val empty = MutableLiveData<String>()

    /**
     * Returns the same object as empty, so a write through either name reaches the same observers.
     */
    val titleState: MutableLiveData<String>
        get() = empty
}
