/*
 * Lists languages as rows with a name, a flag and a radio button, and each item's isSelected flag
 * decides the radio state. Selection is shared with ColorPickClickListener's type-0 branch.
 * Binding a selected row records its position in selectedPosition. A click clears the flag at that
 * recorded position, sets it on the clicked row, refreshes both rows and passes the item and its
 * position to itemClickCallback.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import models.LanguageItem as CountryItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

/** The language list's adapter goes by this name in LanguageSelectFragment. */
typealias LanguageAdapter = CountryListAdapter

class CountryListAdapter(val listData: ArrayList<CountryItem>) :
    RecyclerView.Adapter<CountryListAdapter.CountryHolder>() {
    /**
     * -1 means no row is recorded as selected. The value changes only when a selected row is
     * bound, so it stays -1 until that row has been on screen.
     */
    var selectedPosition = -1
    /**
     * This is captured on the first onCreateViewHolder call; until then it is null and the let
     * block in onBindViewHolder would skip the flag, radio and click setup.
     */
    private var context: Context? = null
    var itemClickCallback: ((CountryItem, Int) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryHolder {
        context = parent.context
        val sharedPreferences = context!!.getSharedPreferences("SNC", Context.MODE_PRIVATE)

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.language_list_item, parent, false)
        return CountryHolder(view)
    }


    override fun onBindViewHolder(holder: CountryHolder, position: Int) {
        holder.countryName.text = listData[position].name
        context?.let {
            // The flag image's address is built from the item's code, so an item with code "fr"
            // loads the 36x27 file named fr.png.
            Glide.with(it).load("https://flagcdn.com/36x27/" + listData[position].code + ".png")
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.flagImage)

            if (listData[holder.bindingAdapterPosition].isSelected)
            {
                holder.radioButton.isChecked = true
                // Recording the position here lets the click handler find and clear the previously
                // selected row without searching the list.
                selectedPosition = holder.bindingAdapterPosition
            } else {
                holder.radioButton.isChecked = false
            }

            // The type-0 branch of ColorPickClickListener reads this adapter's list, selection and
            // callback, so those members must stay public.
            val menuItemClickListener : View.OnClickListener = ColorPickClickListener(
                0,
            this, holder)
            holder.itemView.setOnClickListener(menuItemClickListener)
        }

    }

    override fun getItemCount(): Int {
        return listData.size
    }

    class CountryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flagImage: ImageView = view.findViewById(R.id.countryImg)
        val countryName: TextView = view.findViewById(R.id.countryName)
        val radioButton: RadioButton = view.findViewById(R.id.countryRadioButton)
    }
}
