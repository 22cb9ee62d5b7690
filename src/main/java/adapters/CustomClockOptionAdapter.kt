/*
 * Shows one row per clock customization option, as a font sample, a color swatch or a background
 * image, and puts a check mark on the row that matches the value saved in the default
 * SharedPreferences. Each adapter instance is fixed to one mode and one clock part. Together they
 * choose which view the row shows, which preference key is compared and which listener callback a
 * tap fires. Nothing is written to preferences here, so check marks change only when rows are
 * rebound.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.OptionItemBinding
import app.clock.CustomDigitalClockItemModel
import app.di.MultiColorClickListener
import com.bumptech.glide.Glide
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom_digital_clock.CustomDigitalClock
import java.util.ArrayList

/**
 * Lists font, color or background options. [mode] is 1 for fonts, 2 for colors and
 * 3 for backgrounds; [part] is 0 for hours, 1 for minutes, 2 for the date and 3 for AM/PM.
 */
class CustomClockOptionAdapter(
    val items: ArrayList<CustomDigitalClockItemModel>,
    val context: Context,
    listener: CustomDigitalClock,
    val mode: Int,
    val part: Int,
    ) :

    RecyclerView.Adapter<CustomClockOptionAdapter.OptionViewHolder>() {

    /**
     * Stored as the interface type, so the CustomDigitalClock argument must be a
     * MultiColorClickListener; only onClickFont, onClickMultiColor and onClickBackground are
     * called on it.
     */
    val listener: MultiColorClickListener = listener

    /**
     * Reassigned on every onCreateViewHolder call, so it refers only to the most recently inflated
     * row; onBindViewHolder uses each holder's own binding instead.
     */
    var binding: OptionItemBinding? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        binding = OptionItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return OptionViewHolder(binding!!)

    }

    /**
     * Rows are recycled, so every branch sets the fontStyle and imgVideo visibility again rather
     * than keeping the row's previous state. A mode other than 1, 2 or 3 binds nothing, and a
     * click on that row does nothing.
     */
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val binding = holder.binding


        if (mode == 1) {
            binding.fontStyle.visibility = View.VISIBLE
            binding.imgVideo.visibility = View.GONE
            // fontStyle is an asset path, and the row's text is drawn in that font so the option
            // previews itself; a path with no matching asset makes createFromAsset throw.
            val type =
                Typeface.createFromAsset(context.assets, items[position].fontStyle)
            binding.fontStyle.typeface = type
            // Each part has its own saved font key, and every key defaults to fonts/fontBold.TTF.
            // For example, with font_time_m unset and part 1, the item whose fontStyle is exactly
            // that path gets the check. A part outside 0 to 3 leaves the check mark as the
            // recycled row had it.
            when (part) {
                0 -> {
                    // Kotlin == compares string contents, so the match needs the exact asset path,
                    // including case.
                    if (PreferenceManager.getDefaultSharedPreferences(context)
                            .getString(
                                "font_time_h", "fonts/fontBold.TTF"
                            )
                        == items[position].fontStyle
                    ) {
                        holder.binding.checkImage.visibility = View.VISIBLE
                    } else {
                        holder.binding.checkImage.visibility = View.GONE
                    }
                }

                1 -> {
                    if (PreferenceManager.getDefaultSharedPreferences(context)
                            .getString(
                                "font_time_m", "fonts/fontBold.TTF"
                            )
                        == items[position].fontStyle
                    ) {
                        holder.binding.checkImage.visibility = View.VISIBLE
                    } else {
                        holder.binding.checkImage.visibility = View.GONE
                    }
                }
                2 -> {
                    if (PreferenceManager.getDefaultSharedPreferences(context)
                            .getString(
                                "font_date", "fonts/fontBold.TTF"
                            )
                        == items[position].fontStyle
                    ) {
                        holder.binding.checkImage.visibility = View.VISIBLE
                    } else {
                        holder.binding.checkImage.visibility = View.GONE
                    }
                }
                3 -> {
                    if (PreferenceManager.getDefaultSharedPreferences(context)
                            .getString(
                                "font_am", "fonts/fontBold.TTF"
                            )
                        == items[position].fontStyle
                    ) {
                        holder.binding.checkImage.visibility = View.VISIBLE
                    } else {
                        holder.binding.checkImage.visibility = View.GONE
                    }
                }
            }
        } else if (mode == 2) {
            // colorCode is a color resource id that ContextCompat.getColor turns into an ARGB int.
            // If the id is invalid, the exception is printed and the row keeps its previous check
            // state.
            try {
                binding.imgVideo.visibility = View.VISIBLE
                binding.fontStyle.visibility = View.GONE
                binding.imgVideo.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        items[position].colorCode
                    )
                )
                // Colors are saved as resolved ARGB ints, not resource ids, so each item's
                // resource is resolved again for the comparison. The default is opaque white, so
                // with nothing saved for a part, an item whose resource resolves to white is
                // checked.
                when (part) {
                    0 -> {
                        if (PreferenceManager.getDefaultSharedPreferences(context)
                                .getInt(
                                    "KEY_Color_Time_H",
                                    Color.parseColor("#ffffff")
                                )
                            != ContextCompat.getColor(
                                context,
                                items[position].colorCode
                            )
                        ) {
                            holder.binding.checkImage.visibility = View.GONE
                        } else {
                            holder.binding.checkImage.visibility = View.VISIBLE
                        }
                    }

                    1 -> {
                        if (PreferenceManager.getDefaultSharedPreferences(context)
                                .getInt(
                                    "KEY_Color_Time_M",
                                    Color.parseColor("#ffffff")
                                )
                            != ContextCompat.getColor(
                                context,
                                items[position].colorCode
                            )
                        ) {
                            holder.binding.checkImage.visibility = View.GONE
                        } else {
                            holder.binding.checkImage.visibility = View.VISIBLE
                        }
                    }

                    2 -> {
                        if (PreferenceManager.getDefaultSharedPreferences(context)
                                .getInt(
                                    "KEY_Color_Date",
                                    Color.parseColor("#ffffff")
                                )
                            != ContextCompat.getColor(
                                context,
                                items[position].colorCode
                            )
                        ) {
                            holder.binding.checkImage.visibility = View.GONE
                        } else {
                            holder.binding.checkImage.visibility = View.VISIBLE
                        }
                    }
                    3 -> {
                        if (PreferenceManager.getDefaultSharedPreferences(context)
                                .getInt(
                                    "KEY_Color_AM",
                                    Color.parseColor("#ffffff")
                                )
                            != ContextCompat.getColor(
                                context,
                                items[position].colorCode
                            )
                        ) {
                            holder.binding.checkImage.visibility = View.GONE
                        } else {
                            holder.binding.checkImage.visibility = View.VISIBLE
                        }
                    }
                }

            } catch (exception: Exception) {
                exception.printStackTrace()

            }
        } else if (mode == 3) {
            binding.imgVideo.visibility = View.VISIBLE
            binding.fontStyle.visibility = View.GONE
            Glide.with(context)
                .load(items.get(position).icon)
                .centerCrop()
                .into(holder.binding.imgVideo)
            // Unlike fonts and colors, the background choice is saved as a list index, defaults to
            // 0 and is the same for every part. The first item is checked until another is chosen,
            // and reordering items moves the check to whichever item then sits at the saved index.
            if (PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt(
                        "KEY_Background_Custom",
                        0
                    ) != position
            ) {
                holder.binding.checkImage.visibility = View.GONE
            } else {
                holder.binding.checkImage.visibility = View.VISIBLE

            }
        }

        // The bound position is captured, so it can go stale if items shift without a rebind; the
        // list's mode picks the callback.
        holder.binding.mainItem.setOnClickListener {
            // Fonts and colors pass both the model and the index, while backgrounds pass only the
            // index, in line with the background check being computed from the index alone.
            when (mode) {
                1 -> listener.onClickFont(items[position], position)
                2 -> listener.onClickMultiColor(items[position], position)
                3 -> listener.onClickBackground(position)
            }
        }
    }

    /**
     * One row per item, so an empty list shows no options.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the row's binding so onBindViewHolder reaches its views without lookups.
     */
    class OptionViewHolder(val binding: OptionItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
