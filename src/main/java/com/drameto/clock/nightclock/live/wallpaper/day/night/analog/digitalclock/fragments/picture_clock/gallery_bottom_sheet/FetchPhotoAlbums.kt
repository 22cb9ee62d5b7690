/*
 * Groups device images into albums, one per distinct bucket display name. For each album it keeps
 * the first image the query returns as its cover and that image's parent folder as its path. The
 * result is stored on the GalleryStore's photoAlbums field and then emitted on photoAlbumsFlow
 * from the main dispatcher.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet

import android.content.Context
import android.provider.MediaStore
import android.util.Log
import gallery.GalleryStore
import model.PhotoAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun fetchPhotoAlbums(viewModel: GalleryStore, context: Context) {
    val photoAlbumsList = ArrayList<PhotoAlbum>()
    // Holds the names already turned into albums, so two folders that share a bucket name give
    // only one album, owned by whichever row comes first.
    val albumNameList = mutableListOf<String>()
    try {
        val projection =
            arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA)

        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            null
        )

        cursor?.use {
            val bucketDisplayName =
                it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val data = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

            while (it.moveToNext()) {
                val albumName = it.getString(bucketDisplayName) ?: ""
                val albumImage = it.getString(data) ?: ""
                // An empty DATA value has no parent folder, so it yields an empty albumPath and
                // the row is skipped below.
                val albumPath = File(albumImage).parentFile?.absolutePath ?: ""

                Log.d("FileUtils", "album name: $albumName path: $albumPath")

                // A row forms an album only if it has both a folder and a bucket name.
                if (albumPath.isNotEmpty()) {
                    if (albumName.isNotEmpty()) {
                        if (!albumNameList.contains(albumName)) {
                            photoAlbumsList.add(
                                PhotoAlbum(
                                    albumName = albumName,
                                    albumPath = albumPath,
                                    albumImage = albumImage,
                                )
                            )
                            albumNameList.add(albumName)
                        }
                    }
                }
            }
        }

    } catch (e: Exception) {
        // A failed query or a missing column is only logged, and whatever albums were gathered,
        // possibly none, are still published.
        e.printStackTrace()
    }
    viewModel.photoAlbums = photoAlbumsList
    withContext(Dispatchers.Main) {
        viewModel.photoAlbumsFlow.emit(viewModel.photoAlbums)
    }
}
