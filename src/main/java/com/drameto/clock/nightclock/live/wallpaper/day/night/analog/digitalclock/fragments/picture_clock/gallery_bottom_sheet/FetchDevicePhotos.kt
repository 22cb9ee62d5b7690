/*
 * Reads the stored file path of each row in the external images table through the content resolver
 * and wraps each path in a DevicePhoto. The list is stored on the GalleryStore, then emitted on
 * its devicePhotosFlow from the main dispatcher.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet

import android.content.Context
import android.provider.MediaStore
import gallery.GalleryStore
import model.DevicePhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchDevicePhotos(viewModel: GalleryStore, context: Context) {
    val photosList = ArrayList<DevicePhoto>()
    try {
        val projection = arrayOf(MediaStore.Images.Media.DATA)

        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            null
        )

        cursor?.use {
            val data = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

            while (it.moveToNext()) {
                // A null path becomes an empty string, so the row is still kept rather than
                // dropped.
                photosList.add(
                    DevicePhoto(
                        data = it.getString(data) ?: "",
                    )
                )
            }
        }

    } catch (e: Exception) {
        // Any failure is only logged, and the rows read so far are still published.
        e.printStackTrace()
    }

    // The field is set before emitting, so a collector that reads viewModel.devicePhotos sees the
    // same list it was sent.
    viewModel.devicePhotos = photosList
    withContext(Dispatchers.Main) {
        viewModel.devicePhotosFlow.emit(viewModel.devicePhotos)
    }

}
