/*
 * Shows the activity-scoped view model's photos in a three-column grid and passes a tapped photo's
 * path to AppUtils.primaryStringCallback. onCreate builds the adapter with an empty list, before
 * any view exists. onCreateView then inflates the layout and wraps the progress bar and recycler
 * view in a ConstraintViewBinding. onViewCreated attaches the adapter and starts collecting
 * photos. Each emitted list replaces the adapter's items and hides binding.firstView; this relies
 * on onCreate having run first, as the fragment lifecycle guarantees.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.photos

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
import app.binding.ConstraintViewBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import gallery.GalleryStore as ShakeActionHandler
import model.PhotoItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import tracking.ScreenTracker

class PhotosFragment : Fragment() {

    private var binding: app.binding.ConstraintViewBinding? = null
    private var adapter: PhotosRvAdapter? = null
    /**
     * activityViewModels returns the instance scoped to the hosting activity, so fragments of the
     * same activity share one photos flow.
     */
    private val viewModel by activityViewModels<ShakeActionHandler>()
    private val tag = "GalleryBottomSheet"


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val mainView = layoutInflater.inflate(R.layout.fragment_photos, null, false)

        val progressBar = mainView.findViewById<ProgressBar>(R.id.progressBar)

        val recyclerView = mainView.findViewById<RecyclerView>(R.id.recyclerView)

        // Both views are required; a missing id throws a NullPointerException naming that resource
        // instead of returning a partial binding.
        if (progressBar != null) {
            if (recyclerView != null) {
                binding = ConstraintViewBinding(
                    mainView as ConstraintLayout, progressBar, recyclerView, 0
                )
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ${
                        mainView.resources.getResourceName(
                            R.id.recyclerView
                        )
                    }"
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ${
                    mainView.resources.getResourceName(
                        R.id.progressBar
                    )
                }"
            )
        }



        // Every path that leaves binding unset throws above, so binding is non-null here.
        return binding!!.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { currentBinding ->
            val recyclerView = currentBinding.secondView as RecyclerView

            // When context is null, the grid gets no layout manager and no adapter.
            context?.let {
                recyclerView.layoutManager = GridLayoutManager(it, 3)
                recyclerView.adapter = adapter

            }
        }

        // The coroutine runs in the fragment's lifecycleScope and waits 500 ms before it starts
        // collecting, so the first list appears no sooner than that.
        lifecycleScope.launch {
            delay(500)
            viewModel.photos.collect {
                val list = it as ArrayList<PhotoItem>
                Log.d(tag, "photos list: $list")

                // This happens on every emission, including an empty list, because any emission
                // means the load has produced a result.
                binding?.firstView?.visibility = View.GONE

                adapter?.apply {
                    // The list is replaced, not merged, so the grid shows exactly the latest
                    // emission.
                    items = list
                    notifyDataSetChanged()
                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tap handler does nothing when primaryStringCallback is null; any exception it throws
        // is printed instead of propagated.
        adapter = PhotosRvAdapter(arrayListOf()) { photoItem ->
            try {

                AppUtils.primaryStringCallback?.invoke(photoItem.path)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    override fun onResume() {
        // Tracking runs on every resume before super.onResume; when context is null, the method
        // returns before either call.
        ScreenTracker.trackScreen(context ?: return, "PhotosFragment")
        super.onResume()
    }
}
