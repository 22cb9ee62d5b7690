package app.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.callback.ClickListener
import app.clock.MenuItemModel
import app.ui.menu.MenuClickListener
import com.bumptech.glide.Glide
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

class ImageItemBinding2 private constructor(
    component: androidx.databinding.DataBindingComponent,
    view: View,
    os: Array<Any?>
) : ItemDetailBinding(component, view,
        os[2] as ImageFilterView,
        os[1] as ConstraintLayout,
        os[3] as TextView
    ), ClickListener.Listener {

    /**
     * Bits: 0x1 item, 0x2 position, 0x4 click handler, 0x8 initial pass.
     */
    var dirtyFlags: Long = -1L
    val clickCallback1 = ClickListener(this, 1)

    constructor(component: androidx.databinding.DataBindingComponent, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 4, null, null)
    )

    init {
        iconView.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        rootLayout.setTag(null)
        titleView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Position and handler are read at click time, so changing them needs no rebind; 0x2 and 0x4
     * are in no mask in e().
     */
    override fun onClick(sourceView: View, viewId: Int) {
        val item = itemState
        val position = position
        val handler = clickHandler
        handler?.onMenuItemSelected(item!!, position!!, sourceView)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * This binding observes no fields, so outside changes never mark it dirty.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        val dirtyFlagsSnapshot: Long
        synchronized(this) {
            dirtyFlagsSnapshot = dirtyFlags
            dirtyFlags = 0L
        }
        val item = itemState
        val itemDirty = dirtyFlagsSnapshot and 0x9L
        val icon: Drawable?
        val titleRes: Int
        val background: Drawable?
        if (itemDirty != 0L && item != null) {
            icon = item.icon
            titleRes = item.title
            background = item.bg
        } else {
            icon = null
            titleRes = 0
            background = null
        }

        if (itemDirty != 0L) {
            Glide.with(iconView.context).load(icon).into(iconView)
            rootLayout.setBackground(background)
            titleView.setText(titleRes)
        }
        if ((dirtyFlagsSnapshot and 0x8L) != 0L) {
            // The listener is attached once, on the initial pass only.
            rootLayout.setOnClickListener(clickCallback1)
        }
    }

    override fun setClickHandler(value: MenuClickListener?) {
        clickHandler = value
        synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
        notifyPropertyChanged(4)
        requestRebind()
    }

    override fun setPosition(value: Int?) {
        position = value
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun setItemState(value: MenuItemModel?) {
        itemState = value
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        notifyPropertyChanged(7)
        requestRebind()
    }
}
