/*
 * The back icon navigates up. The save button opens the gallery sheet at once when every storage
 * permission in AppUtils.storagePermissions is already granted, and otherwise asks for them
 * through permissionLauncher, which opens the sheet only if all of them come back granted. The
 * sheet's callback gets the picked path and writes it to the view model's preferences under
 * PICTURE_CLOCK_WALLPAPER_URI. It then navigates to the picture wallpaper/AOD screen, passing this
 * fragment's own arguments plus a title and a category.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.binding.RecyclerButtonBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.GalleryBottomSheet

/**
 * The picture clock (written from its Hilt base, its view model and its callers): a clock over a
 * photo picked in the gallery sheet. The picked photo's path is saved where the picture clock views
 * read it, and the clock opens in the wallpaper/AOD preview.
 */
class PictureClock : Hilt_PictureClock() {
    /**
     * Built on first use, which is inside the gallery callback, and scoped to this fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this)[PictureClockViewModel::class.java] }
    private var binding: RecyclerButtonBinding? = null
    /**
     * Registered as a property, so it exists before the fragment starts, as the Activity Result
     * API requires. An empty result map counts as granted, because all() is true when there are no
     * entries.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.values.all { it }) openGallery()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_picture_clock, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        AppUtils.setClickAction(binding.imageView) { findNavController().navigateUp() }
        AppUtils.setClickAction(binding.saveButton) {
            if (AppUtils.storagePermissions.all { requireContext().checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
                openGallery()
            } else {
                permissionLauncher.launch(AppUtils.storagePermissions)
            }
        }
    }

    private fun openGallery() {
        var sheet: GalleryBottomSheet? = null
        // Declared first and assigned here so that the callback can dismiss the sheet that calls
        // it; by the time a path arrives, sheet already holds it. dismissAllowingStateLoss closes
        // it even after this fragment's state was saved.
        sheet = GalleryBottomSheet { path ->
            sheet?.dismissAllowingStateLoss()
            viewModel.pref.edit().putString("PICTURE_CLOCK_WALLPAPER_URI", path).apply()
            val args = Bundle()
            // Whatever this fragment was opened with is passed on, and the two keys below
            // overwrite any entries of the same name.
            arguments?.let { args.putAll(it) }
            args.putString("itemTitle", getString(R.string.menu_picture_clock))
            args.putString("PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.menu_picture_clock))
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                .navigate(R.id.action_global_set_wallpaper_aod_picture, args)
        }
        // Shown in this fragment's child fragment manager, so the sheet belongs to this fragment.
        sheet.show(childFragmentManager, "GalleryBottomSheet")
    }
}
