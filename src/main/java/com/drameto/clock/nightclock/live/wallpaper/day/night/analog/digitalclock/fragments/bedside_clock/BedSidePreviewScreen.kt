/*
 * Shows a full-screen clock preview: the view is inflated from TwoLayoutBinding, and once it
 * exists a FullScreenClock built from the fragment's context is added to the binding's content
 * layout.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.bedside_clock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.FullScreenClock
import app.binding.TwoLayoutBinding

class BedSidePreviewScreen : Fragment() {
    private var binding: TwoLayoutBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container, so attaching the
        // returned root is left to the parent.
        binding = TwoLayoutBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.contentLayout?.let { contentLayout ->
            val fullScreenClock = context?.let { FullScreenClock(it) } ?: return
            contentLayout.addView(fullScreenClock)
        }
    }

}
