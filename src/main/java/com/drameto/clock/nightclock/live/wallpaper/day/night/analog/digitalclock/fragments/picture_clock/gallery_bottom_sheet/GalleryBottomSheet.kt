/*
 * Shows a bottom sheet dialog for picking a device photo, with a two-page pager of photos and
 * albums. onCreate builds the pager adapter and, when every storage permission is held, asks the
 * activity-scoped GalleryStore to load photos and albums. onCreateView binds the layout's views by
 * ID. onViewCreated then attaches the adapter, raises the pager's swipe threshold and wires the
 * buttons. A chosen photo's string reaches the caller through onPhotoSelected, which is installed
 * as both of AppUtils' string callbacks. onCreateDialog adds a show listener, and expandFullHeight
 * stretches the sheet to the display height and expands it.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.album.AlbumFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.photos.PhotosFragment
import adapters.ColorPickClickListener
import app.binding.PagerControlsBinding
import app.util2.AppUtils
import gallery.DialogShowListener
import gallery.GalleryPagerAdapter
import gallery.GalleryStore
import gallery.PocketDetector
import java.lang.reflect.Field
import tracking.ScreenTracker
import ui.listeners.ClickHandler

/**
 * onPhotoSelected receives each string reported through AppUtils' two callbacks; the default
 * ignores it.
 */
class GalleryBottomSheet(
    val onPhotoSelected: (String) -> Unit = {},
) : BottomSheetDialogFragment() {

    /** The activity the sheet is shown in, whose fragment manager holds the pager's pages. */
    val hostActivity: FragmentActivity get() = requireActivity()

    // Set in onCreateView; uses in onViewCreated go through ?., so a missing binding skips setup
    // instead of throwing.
    private var binding: PagerControlsBinding? = null

    // Stays null when onCreate returns early, and then the pager is given no adapter.
    private var adapter: GalleryPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The opening screen's callback can't be saved, so a sheet the system rebuilds (after a
        // rotation) closes.
        if (savedInstanceState != null) return dismissAllowingStateLoss()
        // Without a context, no adapter is built and nothing is fetched.
        val context = context ?: return
        // Pages are passed in this order: photos first, then albums.
        val fragments =
            arrayListOf(
                PhotosFragment(),
                AlbumFragment())

        // hostActivity calls requireActivity, which throws IllegalStateException if the fragment
        // is not attached.
        adapter = GalleryPagerAdapter(fragments, hostActivity)

        // all on an empty permission list yields true, so with no listed permissions the fetches
        // still run.
        val arePermissionsGranted = AppUtils.storagePermissions.all {
            // Any result other than PERMISSION_DENIED counts as granted.
            context.checkSelfPermission(it) != PackageManager.PERMISSION_DENIED
        }

        // Without every permission the sheet still opens, but the store is not asked to load
        // anything here.
        if (arePermissionsGranted) {
            viewModel.fetchDevicePhotos(context)
            viewModel.fetchPhotoAlbums(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        // Inflated with no parent and attachToRoot false. Each required view is looked up by ID,
        // and a missing one throws NullPointerException naming the resource.
        binding = inflater.inflate(R.layout.gallery_bottom_sheet, null, false).run {
            val btnAlbums = ViewBindings.findChildViewById<MaterialButton>(this, R.id.btnAlbums)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.btnAlbums)}")
            val btnPhotos = ViewBindings.findChildViewById<MaterialButton>(this, R.id.btnPhotos)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.btnPhotos)}")
            val closeBtn = ViewBindings.findChildViewById<ImageView>(this, R.id.closeBtn)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.closeBtn)}")
            val divider = ViewBindings.findChildViewById<View>(this, R.id.divider)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.divider)}")
            val btnIndicator = ViewBindings.findChildViewById<View>(this, R.id.topViewIndicator)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.topViewIndicator)}")
            val pager = ViewBindings.findChildViewById<ViewPager2>(this, R.id.viewpager)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.viewpager)}")
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            PagerControlsBinding(this as ConstraintLayout, btnAlbums, btnPhotos,
                closeBtn, divider, btnIndicator, pager)
        }

        // binding was assigned just above, so the !! cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { binding ->
            binding.pager.run {
                // Enlarge the inner RecyclerView's touch slop so the pager reacts less to small swipes
                val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                recyclerViewField.isAccessible = true
                // ViewPager2 does not expose its inner RecyclerView, so it is read from the
                // private field by reflection.
                val recyclerView = recyclerViewField.get(this) as RecyclerView

                val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                val touchSlop = touchSlopField.get(recyclerView) as Int
                // For example, a slop of 8 px becomes 32 px, so a drag must travel four times as
                // far before paging starts.
                touchSlopField.set(recyclerView, touchSlop * 4)
                // Inside run, adapter is the pager's property; the qualified this supplies the
                // sheet's adapter built in onCreate.
                adapter = this@GalleryBottomSheet.adapter
            }
        }
        // PocketDetector receives the sheet itself and is notified on each page change.
        binding?.let { it.pager.registerOnPageChangeCallback(PocketDetector(this)) }

        // Both shared callbacks forward to onPhotoSelected, so a pick reported through either one
        // reaches the caller. They are reassigned each time a sheet's view is created.
        AppUtils.primaryStringCallback = { onPhotoSelected(it) }
        AppUtils.secondaryStringCallback = { onPhotoSelected(it) }

        binding?.run {

           // A click on handleImage closes the sheet without saving state.
           AppUtils.setClickAction(handleImage) {
               dismissAllowingStateLoss()
           }

            actionButton.setOnClickListener(ClickHandler(4, this@GalleryBottomSheet,this))

            dismissButton.setOnClickListener(ColorPickClickListener(4, this@GalleryBottomSheet, this))
        }
    }

    // Finds the Material container with ID design_bottom_sheet, clears its background, sets its
    // height to the display height in pixels and forces the expanded state. Nothing happens if the
    // dialog is null or the container is not a FrameLayout.
    fun expandFullHeight(bottomSheet: BottomSheetDialog?) {
        val bottomSheet = bottomSheet?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            val layoutParams = it.layoutParams
            val dm = DisplayMetrics()
            hostActivity.windowManager?.defaultDisplay?.getMetrics(dm)
            // On a display 2340 px tall, the sheet becomes 2340 px high.
            layoutParams?.height = dm.heightPixels
            it.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // For a BottomSheetDialogFragment the base dialog is a BottomSheetDialog, which the cast
        // on the next line relies on.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this, dialog as BottomSheetDialog))
        return dialog
    }

    override fun onResume() {
        val context = context ?: return

        // Reports the screen name each time the sheet resumes.
        ScreenTracker.trackScreen(context, "GalleryBottomSheet")
        super.onResume()
    }

    // Scoped to the host activity, so loaded photos and albums outlive this sheet; it is resolved
    // lazily on first use in onCreate.
    private val viewModel: GalleryStore by activityViewModels()

    var selectedIndex = DEFAULT_INDEX

    companion object {
        /**
         * Starting value of selectedIndex.
         */
        private const val DEFAULT_INDEX = 0
    }
}
