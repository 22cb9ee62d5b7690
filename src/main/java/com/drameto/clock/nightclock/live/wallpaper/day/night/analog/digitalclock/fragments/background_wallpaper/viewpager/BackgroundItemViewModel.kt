/*
 * Loads a directory's wallpaper categories through the repository into LiveData that the UI
 * observes, and downloads single images through a lazily built ImageDownloader. Progress,
 * completion and failure of a download go to the caller's callbacks. Both jobs run in
 * viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.background_wallpaper.viewpager

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import util.Resource
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.data.repositories.WallpaperRepositoryImpl
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.Dir
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.LocalWallpaperCategories
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ImageDownloader
import kotlinx.coroutines.launch
import java.io.File

class BackgroundItemViewModel(
    val application: Application,
    val pref: SharedPreferences,
    private val wallpaperRepository: WallpaperRepositoryImpl
) : ViewModel() {

    /**
     * Only getWallpapers writes this; observers get the read-only wallpapers view.
     */
    private val mutableWallpapers = MutableLiveData<Resource<LocalWallpaperCategories>>()
    val wallpapers: LiveData<Resource<LocalWallpaperCategories>> = mutableWallpapers
    /**
     * Created on first use, so a page that never downloads never builds a downloader.
     */
    val imageDownloader by lazy { ImageDownloader(application) }
    val cachePath: String = application.cacheDir.absolutePath + File.separator + "SmartNightClock"

    fun getWallpapers(dir: Dir) {
        // Each call starts its own job, so with overlapping calls the last to finish sets the
        // value.
        viewModelScope.launch {
            // Nothing is published when the directory has no file
            mutableWallpapers.value = wallpaperRepository.getWallpapers(dir.file ?: return@launch)
        }
    }

    fun downloadImage(
        downloadPath: String,
        imageFileName: String,
        subPath: String,
        onDownloadProgress: (progress: Int) -> Unit,
        onDownloadComplete: (status: String) -> Unit,
        onDownloadError: () -> Unit
    ) {
        viewModelScope.launch {
            // The downloader reports a success flag and the saved file path; only the path is
            // passed on success, and onDownloadError gets no detail.
            imageDownloader.downloadImageInInternalStorage(downloadPath, imageFileName, subPath,
                complete = { downloadResult, filePath ->
                    if (downloadResult) {
                        onDownloadComplete(filePath)
                    } else {
                        onDownloadError()
                    }
                },
                progressResult = onDownloadProgress
            )
        }
    }
}
