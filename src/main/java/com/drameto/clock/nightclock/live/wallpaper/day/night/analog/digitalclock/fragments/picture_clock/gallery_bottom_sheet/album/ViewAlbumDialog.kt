/*
 * Shows, full screen and in a three-column grid, the device images whose MediaStore file path
 * starts with dirPath, and hands back the path of the one tapped. onCreate runs the MediaStore
 * query on the IO dispatcher and publishes the list through imageFlow. onViewCreated attaches the
 * adapter built in onCreate, then collects the flow to fill the grid and hide the progress bar.
 * Tapping a photo dismisses the dialog and passes its path to AppUtils.secondaryStringCallback.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.album

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import binding.AlbumBinding
import app.util2.AppUtils
import app.util2.AppUtils.setClickAction
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.photos.PhotosRvAdapter
import model.DevicePhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewAlbumDialog(
    private val dirName: String = "",
    private val dirPath : String = ""
) : DialogFragment() {

    private var binding: AlbumBinding?= null
    private var photosAdapter: PhotosRvAdapter? = null
    private var imageItems: ArrayList<DevicePhoto> = ArrayList()
    /**
     * replay = 1 keeps the last list, so the collector in onViewCreated still gets it when the
     * query finishes before collection starts.
     */
    private val imageFlow: MutableSharedFlow<ArrayList<DevicePhoto>> = MutableSharedFlow(replay = 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gallery sheet that a pick reports to closes when the system rebuilds it (after a
        // rotation), and so does this dialog.
        if (savedInstanceState != null) return dismissAllowingStateLoss()
        // With an empty dirPath nothing is ever emitted, so the grid stays empty and the progress
        // bar keeps showing.
        if (dirPath.isNotEmpty()){
            lifecycleScope.launch(Dispatchers.IO){
                // A detached fragment has no context, and the coroutine ends without emitting.
                val context = context ?: return@launch
                val items: ArrayList<DevicePhoto> = ArrayList()
                try {
                    val contentResolver = context.getContentResolver()
                    val projection = arrayOf(MediaStore.Images.Media.DATA)
                    // the directory path is bound as an argument instead of being spliced into the SQL
                    val selection = MediaStore.Images.Media.DATA + " like ?"
                    // The trailing % makes LIKE match every path that begins with dirPath. For
                    // example, "/sdcard/DCIM" matches "/sdcard/DCIM/a.jpg" and also
                    // "/sdcard/DCIM/Camera/b.jpg" in a subfolder.
                    val selectionArgs = arrayOf("$dirPath%")
                    val cursor = contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null)
                    if (cursor != null) {
                        // use closes the cursor even when reading a row throws.
                        cursor.use {
                            val columnIndex =
                                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            while (cursor.moveToNext()) {
                                val url = cursor.getString(columnIndex)
                                val devicePhoto = DevicePhoto(url)
                                items.add(devicePhoto)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // After a failure, the rows added so far are still emitted below.
                    e.printStackTrace()
                }
                imageItems = items
                // The list is emitted on the main thread, where the collector updates views.
                withContext(Dispatchers.Main){ imageFlow.emit(imageItems) }
            }
        }
        // The adapter starts empty; its items are replaced once the flow delivers the list.
        photosAdapter = PhotosRvAdapter(
            ArrayList(),
            {
                try {
                    // The dialog closes first, then the path goes to the callback if one is set. A
                    // failure in either is only logged.
                    dismissAllowingStateLoss()
                    AppUtils.secondaryStringCallback?.invoke(it.path)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AlbumBinding.inflate(layoutInflater)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.tvDirName?.text = dirName
        binding?.ivBack?.setClickAction { dismissAllowingStateLoss() }
        if (binding != null && context != null) {
            binding?.recyclerView?.layoutManager = GridLayoutManager(context, 3)
            binding?.recyclerView?.adapter = photosAdapter
        }
        // Collection starts 500 ms after the view is created and runs for every emission while the
        // fragment's lifecycle scope is active.
        lifecycleScope.launch {
            delay(500)
            imageFlow.collect{
                binding?.progressBar?.visibility = View.GONE
                photosAdapter?.apply {
                    items = it
                    // The whole list is swapped, so the whole grid is redrawn.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        try {
            activity?.let {
                // Uses a dialog with no title, a transparent window background and full-screen
                // size. Without an activity, or if building it throws, the default dialog is used.
                return Dialog(it).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                } //dialog
            }//let
        }catch (e: Exception){
            e.printStackTrace()
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        try {
            // Full-screen size is applied again each time the dialog starts.
            this.dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

}
