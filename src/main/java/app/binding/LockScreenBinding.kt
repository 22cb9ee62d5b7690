/*
 * Sets the root layout's background from a color resource id held in the view model's
 * backgroundColorLive LiveData. The dirty bits are 0x1 for a change in the LiveData value, 0x2 for
 * a new view model and 0x4 for the first pass. Any of these bits makes executeBindings register
 * the LiveData again and reapply the background.
 */
package app.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel

class LockScreenBinding(
    component: androidx.databinding.DataBindingComponent?,
    view: View
) : LockScreenOffBinding(component, view,
        ViewDataBinding.mapBindings(component, view, 1, null, null)[0] as ConstraintLayout
    ) {

    /**
     * Starts with every bit set; init narrows it to 0x4, the first-pass bit.
     */
    var dirtyFlags: Long = -1L

    init {
        rootLayout.setTag(null)
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var changed = false
        // Only local field 0 is watched, which is the LiveData registered in executeBindings. A
        // LiveData change arrives with fieldId 0 and marks bit 0x1.
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
                changed = true
            }
        }
        return changed
    }

    /** Marks every binding dirty again, as the first pass does, so the rebind refreshes the views. */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun setViewModel(value: LockScreenOffViewModel?) {
        viewModel = value
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
        notifyPropertyChanged(11)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlagsSnapshot: Long
        var background: Int? = null
        synchronized(this) {
            dirtyFlagsSnapshot = dirtyFlags
            dirtyFlags = 0L
        }
        val model = viewModel
        if ((dirtyFlagsSnapshot and 0x7L) != 0L) {
            val backgroundColorLive = model?.backgroundColorLive
            // Registering on each pass moves the observer to the current model's LiveData, or
            // drops it when the model or the LiveData is null.
            updateLiveDataRegistration(0, backgroundColorLive)
            if (backgroundColorLive != null) {
                background = backgroundColorLive.getValue() as Int?
            }
        }

        if ((dirtyFlagsSnapshot and 0x7L) != 0L) {
            // A null value leaves the previous background in place rather than clearing it.
            if (background != null) {
                rootLayout.setBackgroundResource(background)
            }
        }
    }
}
