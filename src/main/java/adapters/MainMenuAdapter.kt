/*
 * Shows only the slice of `items` from index `from` up to `to`, excluding `to`, as menu rows. Each
 * row gets its model, its position and the click handler through data binding. It also gets a
 * root-layout listener that reports the tap to `menuClickListener`. All positions count from the
 * start of the slice.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDetailBinding
import app.clock.MenuItemModel
import app.ui.menu.MenuClickListener
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

class MainMenuAdapter(
    val items: ArrayList<MenuItemModel>,
    val menuClickListener: MenuClickListener,
    val from: Int,
    val to: Int,
) :
    RecyclerView.Adapter<MainMenuAdapter.MainMenuViewHolder>() {

    class MainMenuViewHolder(val binding: ItemDetailBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds only the last inflated binding; each holder keeps its own.
     */
    private lateinit var binding: ItemDetailBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainMenuViewHolder {
        binding = DataBindingUtil.inflate<ItemDetailBinding>(
            LayoutInflater.from(parent.context), R.layout.item_main_menu, parent, false
        )
        return MainMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MainMenuViewHolder, position: Int) {
        // `from` must be between 0 and `to`, and `to` must not exceed the list size, or this
        // throws. Example: from=2, to=5 gives positions 0–2 mapping to items 2–4.
        val item = items.subList(from, to)[position]
        holder.binding.itemState = item
        holder.binding.position = position
        holder.binding.clickHandler = menuClickListener

        // The position passed on counts within the slice, not within `items`.
        val menuItemClickListener = MainMenuClickListener(position, menuClickListener, item)
        holder.binding.rootLayout.setOnClickListener(menuItemClickListener)
    }

    override fun getItemCount(): Int = items.subList(from, to).size
}
