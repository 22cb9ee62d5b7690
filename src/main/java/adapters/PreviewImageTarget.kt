/*
 * Glide delivers a finished bitmap or drawable here, and the target puts it straight into the
 * row's thumbnail. Both holder constructors only pull out the shared item binding, so rows of
 * either adapter run the same code.
 */
package adapters

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.binding.AnalogClockItemBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Glide's target for a clock part's preview row (written from ClockPreviewAdapter and ClockPreviewAdapter2): the picture goes into the row's thumbnail. */
internal class PreviewImageTarget<T : Any>(private val binding: AnalogClockItemBinding) : CustomTarget<T>() {
    constructor(holder: ClockPreviewAdapter.PreviewViewHolder) : this(holder.binding)
    constructor(holder: ClockPreviewAdapter2.PreviewHolder) : this(holder.binding)

    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        val thumbnail = binding.thumbnail as ImageView
        // A Bitmap is set as a bitmap; any other resource is cast to Drawable, so T must be one of
        // the two.
        if (resource is Bitmap) thumbnail.setImageBitmap(resource) else thumbnail.setImageDrawable(resource as Drawable)
    }

    /**
     * On clear, the placeholder, which may be null, replaces the released picture.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        (binding.thumbnail as ImageView).setImageDrawable(placeholder)
    }
}
