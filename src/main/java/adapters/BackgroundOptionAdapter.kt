/*
 * Shows a row of selectable options in one of three modes, fixed by the constructor's `mode`. Mode
 * 1 draws each item's `bg` image and marks the position stored under KEY_BED_BACKGROUND in
 * `PreferenceStore2`. Mode 2 shows the item's `colorCode` resource and marks KEY_NAME_COLOR_POS.
 * Mode 3 draws `bg` and marks KEY_NAME_BACKGROUND; both of these keys are read from default shared
 * preferences. Only the matching position gets a visible `firstView`. Taps on `secondView` go to
 * `ModeClickListener` with mode 0, which acts according to this adapter's `mode`.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintViewBinding
import app.clock.CustomDigitalClockItemModel
import app.di.MultiColorClickListener
import app.prefs.PreferenceStore2
import com.bumptech.glide.Glide
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

@SuppressLint("NotifyDataSetChanged")
class BackgroundOptionAdapter(
    val items: ArrayList<CustomDigitalClockItemModel>,
    val context: Context,
    val listener: MultiColorClickListener,
    val mode: Int
):
RecyclerView.Adapter<BackgroundOptionAdapter.BackgroundOptionViewHolder>() {

    /**
     * Stays null until the first `onCreateViewHolder`; while it is null, mode 1 compares null with
     * the position, so no row is marked.
     */
    private var preferences : PreferenceStore2? = null

    class BackgroundOptionViewHolder(val binding: ConstraintViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundOptionViewHolder {
        /**
         * A new store is made each time a holder is created, replacing the previous one.
         */
        preferences = PreferenceStore2(context)
        val binding = ConstraintViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_color, parent, false)
        )
        return BackgroundOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BackgroundOptionViewHolder, position: Int) {

        // Non-recyclable holders are not reused for other positions, so the visibility and image
        // set below never carry over to another item.
        holder.setIsRecyclable(false)

        val item = items
        val context = context
        val u = holder.binding

        when (mode) {
            1 -> {
                Glide.with(context).load(items[position].bg).centerCrop().into(u.secondView as ImageFilterView)

                // The default of -1 matches no position, so nothing is marked until a value has
                // been saved.
                val flag = preferences?.getInt("KEY_BED_BACKGROUND", -1) == position
                if (!flag){
                    u.firstView.visibility = View.GONE
                }else{
                    u.firstView.visibility = View.VISIBLE
                }
            }

            2 -> {
                Log.d("Logger", "color")
                (u.secondView as ImageFilterView).setImageResource(item[position].colorCode)
                (u.secondView as ImageFilterView).setBackgroundResource(R.drawable.rect_item_color)
                // `ModeClickListener` writes this key when tapped, then calls
                // `notifyDataSetChanged`, so this check runs again for every row.
                val flag = PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt("KEY_NAME_COLOR_POS", -1) == position

                if (flag) {
                    u.firstView.visibility = View.VISIBLE
                } else {
                    u.firstView.visibility = View.GONE
                }
            }

            3 -> {
                Glide.with(context).load(item[position].bg).centerCrop().into(u.secondView as ImageFilterView)
                // Unlike the other modes, the default is 0, so the first item is marked when
                // nothing has been saved.
                if (PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_NAME_BACKGROUND",0) == position){
                    Log.d("ddd", "onBindViewHolder: true")
                    u.firstView.visibility = View.VISIBLE
                }else{
                    Log.d("ddd", "onBindViewHolder: false")
                    u.firstView.visibility = View.GONE
                }
            }

            else -> {}
        }

       (u.secondView as ImageFilterView).setOnClickListener(
            ModeClickListener(this, position, 0)
        )
    }

    override fun getItemCount() = items.size
}
