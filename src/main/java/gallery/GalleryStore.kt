/*
 * Loads device photos and albums on the IO dispatcher through the package-level fetch functions,
 * which receive this store. Each list has a flow with a replay of 1, so a page that starts
 * collecting later still gets the last list. Before the first emission, a collector waits. The
 * loads run in viewModelScope and stop when the ViewModel is cleared.
 */
package gallery

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.fetchDevicePhotos as loadDevicePhotos
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.fetchPhotoAlbums as loadPhotoAlbums
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import model.DevicePhoto
import model.PhotoAlbum

/**
 * The gallery sheet's device photos and albums, loaded off the main thread and shared by its two
 * pages through the host activity. The flows replay the last list to a page that starts later.
 */
class GalleryStore : ViewModel() {
    var devicePhotos = ArrayList<DevicePhoto>()
    var photoAlbums = ArrayList<PhotoAlbum>()
    val devicePhotosFlow = MutableSharedFlow<ArrayList<DevicePhoto>>(replay = 1)
    val photoAlbumsFlow = MutableSharedFlow<ArrayList<PhotoAlbum>>(replay = 1)
    /**
     * Other names for the same two flows, so collecting either name reads one stream.
     */
    val photos get() = devicePhotosFlow
    val albums get() = photoAlbumsFlow

    fun fetchDevicePhotos(context: Context) {
        // Every call starts a new load, so two calls in a row run two loads side by side.
        viewModelScope.launch(Dispatchers.IO) { loadDevicePhotos(this@GalleryStore, context) }
    }

    fun fetchPhotoAlbums(context: Context) {
        viewModelScope.launch(Dispatchers.IO) { loadPhotoAlbums(this@GalleryStore, context) }
    }
}
