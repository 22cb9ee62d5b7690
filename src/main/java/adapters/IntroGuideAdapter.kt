/*
 * Lists guide cards built from `MenuItem` models. Each card shows the icon through Glide with full
 * disk caching, plus a title and a description taken from string resources. Taps on either the
 * button or the whole group hand the model to `onItemClick`.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PanelBinding
import android.widget.TextView
import app.clock.MenuItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

class IntroGuideAdapter(val context : Context) :
    RecyclerView.Adapter<IntroGuideAdapter.IntroGuideViewHolder>() {

    /**
     * If this is set to null, `getItemCount` throws because of its `!!`.
     */
    var items: ArrayList<MenuItem>? = arrayListOf()
    /**
     * Optional: when it is null, taps do nothing.
     */
    var onItemClick: ((MenuItem) -> Unit)? = null

    class IntroGuideViewHolder(val binding: PanelBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroGuideViewHolder {
        val binding = PanelBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.intro_guide_recycler_layout, parent, false)
        )
        return IntroGuideViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IntroGuideViewHolder, position: Int) {

        val model = items?.get(position)
        val pwBinding = holder.binding

        Glide.with(context).load(model?.iconGuide).diskCacheStrategy(
            DiskCacheStrategy.ALL
        ).into(pwBinding.icon)
        // `titleGuide` must be a non-null string resource id; a null model or title throws here.
        pwBinding.label.text = context.getString(model?.titleGuide!!)
        (pwBinding.progress as TextView).text = context.getString(model.descriptionGuide)

        pwBinding.button.setOnClickListener {
            onItemClick?.invoke(model)
        }
        pwBinding.group.setOnClickListener{
            onItemClick?.invoke(model)
        }
    }

    override fun getItemCount() = items?.size!!
}
