package adapters

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Glide's target for a clock part's preview row (written from ClockPreviewAdapter2): the image goes into the row's thumbnail. */
internal class PreviewImageTarget(private val holder: ClockPreviewAdapter2.PreviewHolder) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        (holder.binding.thumbnail as ImageView).setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        (holder.binding.thumbnail as ImageView).setImageDrawable(placeholder)
    }
}
