/*
 * Shows the albums held by the activity-scoped ShakeActionHandler view model as a two-column grid,
 * and opens a ViewAlbumDialog for the album that is tapped. onCreate builds the AlbumsAdapter with
 * an empty list and the click handler. onCreateView then inflates the layout into a
 * ChargingAnimItemBinding, and onViewCreated attaches the adapter and starts collecting
 * viewModel.albums. Each emitted list replaces the adapter's data and hides the progress bar, and
 * onDestroy closes the last opened dialog.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.album

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ChargingAnimItemBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tracking.ScreenTracker
import gallery.GalleryStore as ShakeActionHandler

class AlbumFragment : Fragment() {

    /**
     * Set in onCreateView and null before it, so later code reaches views through safe calls.
     */
    private var binding: ChargingAnimItemBinding? = null
    /**
     * Holds the last dialog opened from the grid, kept only so onDestroy can close it.
     */
    private var albumDialog: ViewAlbumDialog? = null
    /**
     * activityViewModels shares one instance among the fragments of the host activity, so albums
     * loaded elsewhere show up here.
     */
    private val viewModel: ShakeActionHandler by activityViewModels()
    private var adapter: AlbumsAdapter? = null
    private val tag = "GalleryBottomSheet"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_album, null, false)
        val id = R.id.progressBar
        // A missing child view throws NullPointerException with that view's resource name, so a
        // layout mismatch fails here rather than later.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
        if (progressBar != null) {
            val id1 = R.id.recyclerView
            val imageView = ViewBindings.findChildViewById<RecyclerView>(view, id1)
            if (imageView != null) {
                return ChargingAnimItemBinding(view as ConstraintLayout, progressBar, imageView, 1)
                    .also { binding = it }
                    .root
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            id1
                        )
                    )
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id
                    )
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            (imageView as RecyclerView).apply {
                // The adapter was created in onCreate, which runs before this, so the grid always
                // gets a non-null adapter.
                this@AlbumFragment.context?.let {
                    layoutManager = GridLayoutManager(it, 2)
                    adapter = this@AlbumFragment.adapter
                }
            }
        }

        // lifecycleScope follows the fragment, not its view, so collection keeps running until the
        // fragment is destroyed.
        lifecycleScope.launch {
            // The first collection starts only 500 ms after the view is created.
            delay(500)
            viewModel.albums.collect { list ->
                Log.d(tag, "albums list: $list")
                (binding?.container as ProgressBar?)?.visibility = View.GONE
                adapter?.apply {
                    this.albums = list
                    // The whole list is replaced without any diff, so every row is rebound.
                    this.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Building the adapter here keeps one instance across view recreation, and the click
        // handler captures this fragment.
        adapter = AlbumsAdapter(albums = arrayListOf(), onClick = {
            try {
                // Each tap creates a new dialog and overwrites the stored one, so only the latest
                // can be dismissed in onDestroy.
                albumDialog = ViewAlbumDialog(it.albumName, it.albumPath)
                albumDialog!!.also { dialog ->
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        dialog.show(fragmentManager, null)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The dialog is dismissed only if it is still showing, and with state loss allowed
            // because the fragment's state may already be saved.
            if (albumDialog?.dialog?.isShowing == true) {
                albumDialog?.dismissAllowingStateLoss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        context?.apply {
            // Reports the screen only when a context exists.
            ScreenTracker.trackScreen(this, "AlbumFragment")
        } ?: return
        super.onResume()
    }
}
