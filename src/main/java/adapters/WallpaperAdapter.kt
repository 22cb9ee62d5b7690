/*
 * Shows MenuItemModel rows. Each row loads the item's bg image into its ImageView with Glide and
 * paints the container with the item's viewBG drawable. Selection lives in each item's viewBG:
 * MenuItemClickListener2 rewrites those fields on click and then redraws the whole list. menuItems
 * is a public list that callers fill or replace.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.binding.ChargingAnimItemBinding

import app.ui.menu.MenuClickListener

import app.clock.MenuItemModel

class WallpaperAdapter(private val menuClickListener: MenuClickListener) :
    RecyclerView.Adapter<WallpaperAdapter.MenuItemViewHolder>() {

    var menuItems: ArrayList<MenuItemModel> = arrayListOf()

    inner class MenuItemViewHolder(val binding:ChargingAnimItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = ChargingAnimItemBinding.inflate(inflater, parent as RecyclerView)
        return MenuItemViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val menuItem = menuItems[position]
        val listener = menuClickListener
        val item = menuItem
        val pos = position
        val itemBinding = holder.binding
        Glide.with(itemBinding.imageView as ImageView).load(item.bg).into(itemBinding.imageView as ImageView)
        val background = item.viewBG
        itemBinding.container.setBackgroundResource(background)
        val viewHolder = holder

        // A new listener on each bind captures this item and position; for the selection it
        // rereads the holder's live position.
        val clickListener = MenuItemClickListener2(viewHolder,this, listener, item, pos)
        itemBinding.container.setOnClickListener(clickListener)
    }
}
