/*
 * Holds the edge-lighting screen's title for its binding.
 */
package app.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** View model of the edge lighting screen: the title that its binding shows. */
class ClockSettings : ViewModel() {
    @JvmField
    val title = MutableLiveData<String>("")
}
