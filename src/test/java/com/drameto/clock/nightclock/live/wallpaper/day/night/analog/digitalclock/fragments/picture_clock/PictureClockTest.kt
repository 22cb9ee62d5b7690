/*
 * Robolectric tests start the app, go through the wallpaper tab to the picture clock, open its
 * gallery sheet and check that a picked photo becomes the clock's background. openGallery does the
 * shared setup: it sets prefs, the media permission and a Wi-Fi network, then puts a fake media
 * store with two photos in two folders in front of the app's queries. The click helpers run the
 * main looper after each click, so navigation and fragment changes are done before the next
 * lookup. assertPictureClockOver checks the stored path and the drawn pixels, and each test ends
 * with AppUtils.lastTimestamp back at zero.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainFragmentBinding
import app.binding.RecyclerButtonBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.GalleryBottomSheet
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.album.AlbumFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.album.ViewAlbumDialog
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.photos.PhotosFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/** The picture clock from the wallpaper tab: a photo of the device's gallery becomes the clock's background. */
@RunWith(RobolectricTestRunner::class)
class PictureClockTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The device's media store: the rows the test inserts, answered with the columns asked for. */
    class MediaStoreRows : ContentProvider() {
        // Rows are kept in insertion order, and each row's id is its 1-based place in this list.
        private val rows = ArrayList<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows.add(ContentValues(values))
            // With two photos inserted, the first gets id 1 and the second gets id 2, appended to
            // the images URI.
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        // A null selection returns every row. Otherwise the first argument, minus its trailing '%'
        // signs, is a path prefix: "…/Camera/%" matches only the red photo. Asked-for columns that
        // a row never stored come back as null.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply {
                // "_data like ?" with "folder%": the rows under that folder.
                rows.filter { selection == null || it.getAsString(MediaStore.Images.Media.DATA).startsWith(args!![0].trimEnd('%')) }
                    .forEach { row -> addRow(projection!!.map { row.get(it) }) }
            }
        override fun getType(uri: Uri): String? = null
        // Deletes and updates change nothing and report zero rows affected.
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @After
    fun resetDebounce() { AppUtils.lastTimestamp = 0L }

    /**
     * The real sleep gives other threads time to post their results to the main looper. Each
     * idleFor then runs those tasks and moves the clock one second, so tasks delayed by up to
     * eight seconds also run.
     */
    private fun idle() = repeat(8) { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    private fun click(view: View) { view.performClick(); idle() }

    /**
     * A RecyclerView has no view holders until it is measured and laid out. The height is capped
     * at 4000 px, so the row at that position must bind within that height, or the !! throws.
     */
    private fun click(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.container).performClick()
        idle()
    }

    /**
     * Searches depth-first and checks the view itself before its children, so the first match in
     * child order wins.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Returns the first view, in pre-order, that has a click listener, or null if none has one.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    private fun outer(activity: LaunchAppActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The screen on show is the outer host's primary navigation fragment.
     */
    private fun shown(activity: LaunchAppActivity): Fragment = outer(activity).childFragmentManager.primaryNavigationFragment!!

    /** A solid photo of [colour] in the app's files. */
    private fun photo(name: String, colour: Int) = File(app.filesDir, name).also { file ->
        file.parentFile!!.mkdirs()
        // Solid 60×60 images. The folder part of each name becomes the album, so Camera and
        // Screenshots give two albums.
        val bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Draws the view at its laid-out size, saves a copy under target/screenshots, and returns the
     * set of distinct ARGB values. Asserts can then ask whether a colour shows up anywhere.
     */
    private fun pixels(view: View, name: String) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).let { bitmap ->
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }.toSet()
    }

    /**
     * Lazy, so each file is written on first use inside openGallery, under the test application's
     * files directory.
     */
    private val red by lazy { photo("Camera/red.png", Color.RED) }
    private val blue by lazy { photo("Screenshots/blue.png", Color.BLUE) }

    /**
     * Kept so a test can recreate the activity as if the device were turned.
     */
    private lateinit var screen: ActivityController<LaunchAppActivity>

    /** Two photos in two albums of the media store; from the start: the wallpaper tab, its picture clock row, "add from gallery". */
    private fun openGallery(): LaunchAppActivity {
        // commit() writes at once, so the activity reads both flags when it starts.
        app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The active network reports a Wi-Fi transport.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // The provider must be registered before the inserts, so they land in MediaStoreRows.
        Robolectric.setupContentProvider(MediaStoreRows::class.java, MediaStore.AUTHORITY)
        // Red is inserted first and blue second.
        for (file in listOf(red, blue)) app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DATA, file.path)
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.parentFile!!.name)
        })

        // From the start: the wallpaper tab, its picture clock row, then "add from gallery".
        screen = Robolectric.buildActivity(LaunchAppActivity::class.java).setup()
        val activity = screen.get()
        idle()
        // The button bound as navAlarm leads to the tab with the picture clock row.
        click(DataBindingUtil.getBinding<MainFragmentBinding>(shown(activity).requireView())!!.navAlarm)
        val inner = shown(activity).childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        // The first RecyclerView in the inner host's current page is the tab's menu.
        val menu = find(inner.childFragmentManager.primaryNavigationFragment!!.requireView(), RecyclerView::class.java)!!
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, 1080, menu.measuredHeight)
        // The row at adapter position 2 is expected to open the picture clock, which the next line
        // checks.
        click(clickable(menu.findViewHolderForAdapterPosition(2)!!.itemView)!!)
        assertEquals(R.id.pictureClock, outer(activity).navController.currentDestination?.id)
        // The picture clock screen's save button opens the gallery bottom sheet.
        click(DataBindingUtil.getBinding<RecyclerButtonBinding>(shown(activity).requireView())!!.saveButton)
        return activity
    }

    /** The picture clock's preview is open with [photo] behind the clock, and not [other]. */
    private fun assertPictureClockOver(activity: LaunchAppActivity, photo: File, colour: Int, other: Int, name: String) {
        assertEquals(R.id.applyAODWallpaperFragmentPicture, outer(activity).navController.currentDestination?.id)
        // The preference stores the photo's file path, not a content URI.
        assertEquals(photo.path, app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).getString("PICTURE_CLOCK_WALLPAPER_URI", null))
        // The red and blue photos are the only pure colours in play, so finding one and not the
        // other shows which photo was drawn.
        val drawn = pixels(shown(activity).requireView(), name)
        assertTrue(colour in drawn)
        assertFalse(other in drawn)
    }

    @Test
    fun aPhotoPickedInTheGallerySheetBecomesThePictureClocksBackground() {
        val activity = openGallery()
        // The sheet's photos page lists both photos; the second is picked.
        val photos = activity.supportFragmentManager.fragments.filterIsInstance<PhotosFragment>().single()
        val grid = photos.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, grid.adapter!!.itemCount)
        // Saves a screenshot only; the returned colours are not used.
        pixels(grid.rootView, "gallery_sheet")
        click(grid, 1)
        assertPictureClockOver(activity, blue, Color.BLUE, Color.RED, "picture_clock")
    }

    @Test
    fun aPhotoPickedInAnAlbumBecomesThePictureClocksBackground() {
        val activity = openGallery()
        // The albums page lists the two folders; the second album holds only its own photo.
        val photos = activity.supportFragmentManager.fragments.filterIsInstance<PhotosFragment>().single()
        // The albums button is searched from the root view because it sits outside the photos
        // page's own view.
        click(photos.requireView().rootView.findViewById(R.id.btnAlbums))
        val albumsPage = activity.supportFragmentManager.fragments.filterIsInstance<AlbumFragment>().single()
        val albums = albumsPage.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Two albums, one for each folder.
        assertEquals(2, albums.adapter!!.itemCount)
        click(albums, 1)
        val album = activity.supportFragmentManager.fragments.filterIsInstance<ViewAlbumDialog>().single()
        val grid = album.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Only one photo is listed, because the provider's folder-prefix filter drops the other
        // one.
        assertEquals(1, grid.adapter!!.itemCount)
        click(grid, 0)
        assertPictureClockOver(activity, blue, Color.BLUE, Color.RED, "picture_clock_album")
    }

    @Test
    fun turningTheDeviceWithAnAlbumOpenClosesTheGalleryOverThePictureClock() {
        val activity = openGallery()
        val photos = activity.supportFragmentManager.fragments.filterIsInstance<PhotosFragment>().single()
        click(photos.requireView().rootView.findViewById(R.id.btnAlbums))
        // Opens the second album, so its dialog is up when the activity is recreated.
        click(activity.supportFragmentManager.fragments.filterIsInstance<AlbumFragment>().single().requireView().findViewById(R.id.recyclerView), 1)
        // recreate() returns a new activity instance, so the lookups below use turned, not
        // activity.
        val turned = screen.recreate().get()
        idle()
        assertEquals(R.id.pictureClock, outer(turned).navController.currentDestination?.id)
        // After recreation, neither the album dialog nor the gallery sheet remains, and the
        // picture clock is still the destination.
        assertTrue(turned.supportFragmentManager.fragments.none { it is ViewAlbumDialog })
        assertTrue(shown(turned).childFragmentManager.fragments.none { it is GalleryBottomSheet })
    }
}
