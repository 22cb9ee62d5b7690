/*
 * Displays one card per online clock pack in a RecyclerView and forwards user choices to the
 * screen that owns the adapter. For each item it builds a preview image URL from the clock name
 * and its second sub-category, derives a display title by splitting the name, loads the image with
 * Glide and nests an OnlineDialAdapter for the dial previews. Whether a folder for the pack
 * already exists under the app's external files directory decides if the download or open button
 * shows. Clicks are passed to onDownloadListener or onOpenListener, which the caller must assign
 * for anything beyond analytics logging to happen.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.OnlineClockData
import adapters.OnlineDialAdapter
import network.ApiClient
import app.api.ApiService
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.util2.AppUtils
import java.io.File

class OnlineClocksAdapter(
    private val activity: FragmentActivity,
    private val onlineClockList: List<OnlineClockData?>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each callback receives the clock, its formatted display name and the adapter position; while
     * null, clicks only log.
     */
    var onDownloadListener : ((OnlineClockData,String,Int) -> Unit) ?= null
    var onOpenListener : ((OnlineClockData,String,Int) -> Unit) ?= null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val clock = onlineClockList[position]
        val httpClient = ApiClient.client
        // Requires subCategory to hold at least two entries when present, since get(1) throws
        // otherwise; a null clock or name puts the text "null" into the path.
        val imageUrl = "${ApiService.BASE_URL}TheNightClocks/5/${clock?.name}/${clock?.subCategory?.get(1)?.name}"
        // Example: name "5_RetroClocks" splits on "5_" into ["", "RetroClocks"], get(1) gives
        // "RetroClocks", and splitting on "Clocks" gives ["Retro", ""], so clockTitle[0] is
        // "Retro". A name without "5_" makes get(1) throw.
        val clockTitle = "${clock?.name?.split("5_")?.get(1)}".split("Clocks")
        val clockName = activity.getString(R.string.online_clock_name,clockTitle[0])
        val downloadName = activity.getString(R.string.download_pack_of,clockName)


        with(viewHolder.binding){
            subtitleText.text = clockName
            titleText.text = downloadName
            titleText.apply {
                isSelected = true
            }
            // DiskCacheStrategy.ALL keeps both the downloaded and the center-cropped image on
            // disk, and the application context keeps the load independent of this activity's
            // lifecycle.
            Glide.with(activity.applicationContext).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(icon as ImageView)
            (preview as RecyclerView).adapter = OnlineDialAdapter(activity, clock?.subCategory, clock?.name)

            // Both branches set both buttons, so a recycled card never keeps the visibility of the
            // item it showed before.
            if (getClockFile(clock).exists()) {
                primaryButton.visibility = View.GONE
                secondaryButton.visibility = View.VISIBLE
            } else {
                primaryButton.visibility = View.VISIBLE
                secondaryButton.visibility = View.GONE
            }

            // The folder is checked again at click time, so a pack downloaded after this card was
            // bound goes to the open callback instead of download.
            AppUtils.setClickAction(divider) {
                AppUtils.logAnalyticsEvent("OnlineClocksAdapter_cardClick","OnlineClocksAdapter_cardClick-->clicked")

                val clockFile = getClockFile(clock)
                val clock_name = activity.getString(R.string.online_clock_name, clockTitle[0])

                if (clockFile.exists()) {
                    // A null clock skips the callback entirely.
                    clock?.let { it1 -> onOpenListener?.invoke(it1,clock_name,position) }
                } else {
                    clock?.let { it1 -> onDownloadListener?.invoke(it1,clock_name,position) }
                }
            }

            // Always requests a download, unlike the card click, which picks based on the folder.
            AppUtils.setClickAction(primaryButton) {
                val clock_name = activity.getString(R.string.online_clock_name, clockTitle[0])

                AppUtils.logAnalyticsEvent("OnlineClocksAdapter_downloadBtn","OnlineClocksAdapter_downloadBtn-->clicked")


                clock?.let {
                    onDownloadListener?.invoke(it,clock_name,position)
                }
            }

            AppUtils.setClickAction(secondaryButton) {
                val clock_name = activity.getString(R.string.online_clock_name, clockTitle[0])


                AppUtils.logAnalyticsEvent("OnlineClocksAdapter_openBtn","OnlineClocksAdapter_openBtn-->clicked")
                clock?.let { onOpenListener?.invoke(it,clock_name,position) }
            }

        }
    }

    /**
     * Requires the layout root to be a MaterialCardView, since the cast throws otherwise. Each ID
     * is looked up in turn, and the first missing one throws with its resource name; dialText is
     * checked but not passed on, and the card root fills two binding slots.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.online_clock_recycler_layout, parent, false)

        val binding: CardItemBinding
        val cardRoot: MaterialCardView
        val clockDescription: MaterialTextView?
        val clockDial: ImageView?
        val clockTitle: MaterialTextView?
        val dialText: MaterialTextView?
        val downloadButton: MaterialButton?
        val openButton: MaterialButton?
        val recyclerDial: RecyclerView?
        val space: Space?

        cardRoot = view as MaterialCardView
        clockDescription = view.findViewById(R.id.clockDescription)
        if (clockDescription != null) {
        clockDial = view.findViewById(R.id.clockDial)
        if (clockDial != null) {
        clockTitle = view.findViewById(R.id.clockTitle)
        if (clockTitle != null) {
        dialText = view.findViewById(R.id.dialText)
        if (dialText != null) {
        downloadButton = view.findViewById(R.id.downloadBtn)
        if (downloadButton != null) {
        openButton = view.findViewById(R.id.openBtn)
        if (openButton != null) {
        recyclerDial = view.findViewById(R.id.recyclerDial)
        if (recyclerDial != null) {
        space = view.findViewById(R.id.space)
        if (space != null) {
        binding = CardItemBinding(cardRoot, cardRoot, clockDescription, clockDial, clockTitle, downloadButton, openButton, recyclerDial, space)
        }
        else {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.space)))
        }
        }
        else {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recyclerDial)))
        }
        }
        else {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.openBtn)))
        }
        }
        else {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.downloadBtn)))
        }
        }
        else {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dialText)))
        }
        }
        else {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.clockTitle)))
        }
        }
        else {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.clockDial)))
        }
        }
        else {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.clockDescription)))
        }

        return ViewHolder(binding)
    }

    /**
     * The path is the external files directory plus "Online Clocks" plus the clock name: with
     * directory "/x/files" and name "A" it becomes "/x/files/Online Clocks/A". If
     * getExternalFilesDir returns null, the prefix becomes the text "null", giving a relative
     * path.
     */
    fun getClockFile(clock: OnlineClockData?): File {
        val directory = activity.getExternalFilesDir(null).toString() + File.separator + "Online Clocks"
        val clockFolder = directory + File.separator + clock?.name
        val file = File(clockFolder)
        return file
    }

    override fun getItemCount(): Int {
        return onlineClockList.size
    }

    /**
     * Holds the binding so onBindViewHolder can reach the views without looking them up again; the
     * binding's root is the item view.
     */
    class ViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
