/*
 * Shows a fixed slice of the shared menu list, items 30 up to but not including 42, as clickable
 * rows with an icon, a title and a background. Both item count and binding take the same subList,
 * so adapter position 0 maps to menuItemsList[30]. A row click is wrapped with its position and
 * item in a MenuItemClickListener that forwards to the menuClickListener passed in.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import app.binding.MainItemBindingBase
import app.clock.MenuItemModel
import app.ui.menu.MenuClickListener
import com.bumptech.glide.Glide

class EventsAdapter(
    private val menuItemsList: ArrayList<MenuItemModel>,
    private val menuClickListener: MenuClickListener,
) : RecyclerView.Adapter<EventsAdapter.MenuHolder>() {
    /**
     * This is overwritten on every onCreateViewHolder, and each holder keeps its own binding, so
     * binds read holder.binding.
     */
    private lateinit var binding: MainItemBindingBase
    private var context: Context? = null
    /**
     * The slice bounds are start-inclusive and end-exclusive, giving 12 rows; a list with fewer
     * than 42 items makes subList throw IndexOutOfBoundsException.
     */
    private val firstAdapter = 30
    private val secondAdapter = 42

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        val currentList = menuItemsList.subList(firstAdapter, secondAdapter)

        val item = currentList[position]
        val menuItemClickListener: MenuClickListener = menuClickListener
        val context = context

        context?.let { Glide.with(it).load(item.icon).into(holder.binding.imageFilter) }
        // title is a string resource id, resolved through the context captured when a view holder
        // is created.
        holder.binding.titleText.text = this.context?.getString(item.title)
        holder.binding.contentLayout.setBackgroundDrawable(item.bg)
        holder.binding.root.setOnClickListener(
            MenuItemClickListener(
                position, menuItemClickListener,
                item
            )
        )

    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
        context = parent.context
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_main_menu_events,
            parent,
            false
        )
        return MenuHolder(binding)
    }

    override fun getItemCount(): Int {

        val currentList = menuItemsList.subList(firstAdapter, secondAdapter)
        return currentList.size
    }

    inner class MenuHolder(val binding: MainItemBindingBase) :
        RecyclerView.ViewHolder(binding.root)

}
