/*
 * Drives the app from LaunchAppActivity through its bottom tabs and menu rows into the screens
 * that fetch backgrounds, online clock packs and video wallpapers. A local StandInServer serves
 * the files under stubs/server/data at the URL placed in the clock.server.url property. Each test
 * gets a new server and has the intro and privacy flags already set, and @After clears the
 * property and the click debounce. Network work runs on real threads while the UI runs on the
 * paused main looper, so idle() and idleUntil() alternate real sleeps with advancing app time.
 * Results are checked by destination id, saved preferences, byte-for-byte file comparison with the
 * served files, and the toast shown when the server is gone.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.ApiService
import app.util2.AppUtils
import app.wallpaper.ui.WallpaperAdapter
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.adapters.OnlineClocksAdapter
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom.online_offline_clocks.OnlineClockFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.Dir
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainFragmentBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.HackerWallpaperService
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.VideoWPFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.video_wp_module.GLWallpaperService
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.io.File
import java.time.Duration

/** The online jobs from the program's start, served by the stand-in server (stubs/server) on this machine. */
@RunWith(RobolectricTestRunner::class)
class OnlineJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Relative to the working directory; the same files are both served and read back as the
     * expected bytes.
     */
    private val data = File("stubs/server/data")
    /**
     * Nullable so that stopServerNow() can drop it and stopServer() then skips a second stop.
     */
    private var server: StandInServer? = null

    @Before
    fun startServer() {
        server = StandInServer.start(0, data)
        // ApiService.BASE_URL follows this property (see addressesFollowTheServerSetting), so the
        // requests the app builds go to this server.
        System.setProperty("clock.server.url", server!!.url())
        // commit() writes at once, so the flags are in place before any test builds
        // LaunchAppActivity.
        app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
    }

    @After
    fun stopServer() {
        server?.stop()
        // Without the property, BASE_URL returns to its default, so no later test is sent to this
        // closed port.
        System.clearProperty("clock.server.url")
        // the click debounce's time stays in the app's static state, while the clock restarts with each test
        AppUtils.lastTimestamp = 0L
    }

    /** The server goes away; the setting still points at its (now closed) port. */
    private fun stopServerNow() {
        server!!.stop()
        server = null
    }

    /**
     * Callbacks already told that the network is up. add() returns false for those, so each
     * callback hears onAvailable once, however many rounds pass.
     */
    private val told = HashSet<ConnectivityManager.NetworkCallback>()

    /** Lets network calls (real time) and the main looper (app time) run; as the system does, a new network callback hears once that the network is up. */
    private fun idle() = repeat(10) {
        Thread.sleep(150)
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // Relies on the shadow ConnectivityManager having an active network; a callback registered
        // during one round is told in the next.
        shadowOf(manager).networkCallbacks.filter { told.add(it) }.forEach { it.onAvailable(manager.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** On a loaded machine the served answers take longer: idles until [done], for up to 20 s of real time. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        // done() is checked before each idle(). When time runs out it returns without failing, and
        // the assertions that follow report what is missing.
        while (!done() && System.currentTimeMillis() < end) idle()
    }

    /**
     * Depth-first: the view itself first, then each child in order. The first match wins, and null
     * means there is none in the tree.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Same order as find(): the first view in the tree with a click listener, since the tappable
     * part of a row may be a child rather than the row itself.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    private fun layout(list: RecyclerView) {
        // findViewHolderForAdapterPosition only sees laid-out rows. Measuring at exactly 1080 px
        // wide and at most 4000 px tall binds the rows that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }

    private fun outer(activity: LaunchAppActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The destination on screen in the outer graph; the !! fails the test if none is current.
     */
    private fun shown(activity: LaunchAppActivity): Fragment = outer(activity).childFragmentManager.primaryNavigationFragment!!

    /** From the start: the bottom tab, then its menu row [row] (the rows of d_2.X that the tab shows). */
    private fun openMenu(tab: (MainFragmentBinding) -> View, row: Int): LaunchAppActivity {
        val activity = Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get()
        idle()
        // The shown fragment's view carries a MainFragmentBinding, from which the caller picks the
        // tab to tap.
        tab(DataBindingUtil.getBinding(shown(activity).requireView())!!).performClick()
        idle()
        // The cast fails unless the tab has brought up MainAppFragment.
        val main = shown(activity) as MainAppFragment
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        // The inner graph's current page, whose first RecyclerView holds the menu rows.
        val menu = find(inner.childFragmentManager.primaryNavigationFragment!!.requireView(), RecyclerView::class.java)!!
        // Scrolled and then laid out, so the row's view holder exists even when the row starts off
        // screen.
        menu.scrollToPosition(row)
        layout(menu)
        clickable(menu.findViewHolderForAdapterPosition(row)!!.itemView)!!.performClick()
        idle()
        return activity
    }

    @Test
    fun backgroundsListServedCategoriesAndSetAPickedPicture() {
        // Row 7 of the alarm tab's menu leads to the background wallpapers.
        val activity = openMenu({ it.navAlarm }, 7)
        assertEquals(R.id.backgroundWallpaper, outer(activity).navController.currentDestination?.id)
        val screen = shown(activity)
        val tabs = find(screen.requireView(), TabLayout::class.java)!!
        // Waits until the served categories fill the tabs and the first page, tagged f0, has its
        // view.
        idleUntil { tabs.tabCount > 0 && screen.childFragmentManager.findFragmentByTag("f0")?.view != null }
        assertArrayEquals(arrayOf("Nature", "City", "Space"), Array(tabs.tabCount) { tabs.getTabAt(it)!!.text.toString() })

        val page = screen.childFragmentManager.findFragmentByTag("f0")!!
        val pictures = find(page.requireView(), RecyclerView::class.java)!!
        // The Nature category holds two pictures in the served data.
        idleUntil { pictures.adapter?.itemCount == 2 }
        layout(pictures)
        assertEquals(2, pictures.adapter!!.itemCount)
        clickable(pictures.findViewHolderForAdapterPosition(0)!!.itemView)!!.performClick()
        // The picked picture is downloaded and its local path saved under
        // BACKGROUND_WALLPAPER_PATH; waiting on the preference covers the download time.
        idleUntil { app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).getString("BACKGROUND_WALLPAPER_PATH", null) != null }
        val saved = app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).getString("BACKGROUND_WALLPAPER_PATH", null)!!
        // The saved file must match the served nature1.png byte for byte, so the first row is the
        // first picture of the first category.
        assertArrayEquals(File(data, "AutoWallpaperCategories/NatureWallpaper/nature1.png").readBytes(), File(saved).readBytes())
        assertEquals(R.id.applyAODWallpaperFragmentPicture, outer(activity).navController.currentDestination?.id)
        // Back on the list, its categories show again.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val back = find(shown(activity).requireView(), TabLayout::class.java)!!
        idleUntil { back.tabCount > 0 }
        // Three tabs again, the same count as the served categories.
        assertEquals(3, back.tabCount)
    }

    @Test
    fun backgroundsWithTheServerStoppedAskToCheckTheConnection() {
        stopServerNow()
        val activity = openMenu({ it.navAlarm }, 7)
        assertEquals(R.id.backgroundWallpaper, outer(activity).navController.currentDestination?.id)
        // With the port closed, no categories arrive and the tab strip stays empty.
        assertEquals(0, find(shown(activity).requireView(), TabLayout::class.java)!!.tabCount)
        assertEquals(activity.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onlineClocksListTheServedPacksAndOpenFromTheCacheWithoutTheServer() {
        // The first pass loads the list from the server. The second pass uses a new activity with
        // the server stopped and must show the same packs, which can only come from what the first
        // pass stored.
        for (served in listOf(true, false)) {
            if (!served) stopServerNow()
            // Row 2 of the settings tab's menu leads to the online clocks.
            val activity = openMenu({ it.navSettings }, 2)
            assertEquals(R.id.onlineClockFragment, outer(activity).navController.currentDestination?.id)
            val list = find(shown(activity).requireView(), RecyclerView::class.java)!!
            layout(list)
            assertEquals(listOf("Neon Clock", "Ruby Clock"), (0 until list.adapter!!.itemCount).map {
                (list.findViewHolderForAdapterPosition(it) as OnlineClocksAdapter.ViewHolder).binding.subtitleText.text.toString()
            })
        }
    }

    /** From the start: the settings tab's online clocks row, with its served list laid out. */
    private fun openOnlineClocks(): Pair<LaunchAppActivity, RecyclerView> {
        val activity = openMenu({ it.navSettings }, 2)
        val list = find(shown(activity).requireView(), RecyclerView::class.java)!!
        // The adapter is set once the served list has arrived.
        idleUntil { list.adapter != null }
        layout(list)
        return activity to list
    }

    @Test
    fun anOnlineClockDownloadsItsPartsIsChosenPreviewedAndApplied() {
        val (activity, list) = openOnlineClocks()
        (list.findViewHolderForAdapterPosition(0) as OnlineClocksAdapter.ViewHolder).binding.primaryButton.performClick()
        // Tapping the first pack's button downloads its parts, and the view screen opens only
        // after the download finishes.
        idleUntil { outer(activity).navController.currentDestination?.id == R.id.onlineClockViewFragment }
        assertEquals(R.id.onlineClockViewFragment, outer(activity).navController.currentDestination?.id)
        val view = shown(activity).requireView()
        val dials = view.findViewById<RecyclerView>(R.id.clockElementsRecycler)
        layout(dials)
        assertEquals(2, dials.adapter!!.itemCount)
        val prefs = app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)
        // The pack's first dial is chosen as soon as the screen opens and is stored under
        // dialFile.
        assertEquals("neon1_d.png", prefs.getString("dialFile", null))
        clickable(dials.findViewHolderForAdapterPosition(1)!!.itemView)!!.performClick()
        // The new choice is stored during the click itself, with no idling.
        assertEquals("neon2_d.png", prefs.getString("dialFile", null))

        view.findViewById<View>(R.id.applyBtn).performClick()
        idle()
        assertEquals(R.id.onlineClockPreviewFragment, outer(activity).navController.currentDestination?.id)
        shown(activity).requireView().findViewById<View>(R.id.mbApplyWallpaper).performClick()
        val sent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, sent.intent.action)
        // The live wallpaper requested for an online clock is HackerWallpaperService.
        assertEquals(ComponentName(activity, HackerWallpaperService::class.java),
            sent.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // Delivers an OK result, as the system picker would on apply; REMOVE_WALLPAPER is set only
        // after this result.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null)
        assertTrue(prefs.getBoolean("REMOVE_WALLPAPER", false))

        // back first leaves preview mode, then returns to the pack's parts
        idle()
        val preview = shown(activity).requireView()
        preview.findViewById<View>(R.id.mbPreview).performClick()
        // Preview mode hides the apply button.
        assertEquals(View.GONE, preview.findViewById<View>(R.id.mbApplyWallpaper).visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.mbApplyWallpaper).visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.onlineClockViewFragment, outer(activity).navController.currentDestination?.id)
        assertEquals("Neon Clock", shown(activity).requireView().findViewById<TextView>(R.id.tvTitle).text.toString())

        // A part named "<base>_h.png" whose base holds the letter s is an hour hand: the seconds list leaves it out.
        val parts = shown(activity)
        // The file goes into the pack's cache folder from getCacheFile. It is copied from a real
        // hour hand, so only its name decides which list it appears in.
        File((parts as BaseFragment).getCacheFile("5_NeonClocks"), "dash1_h.png").writeBytes(File(data, "TheNightClocks/5/5_NeonClocks/neon1_h.png").readBytes())
        val types = parts.requireView().findViewById<RecyclerView>(R.id.recyclerSelectElements)
        layout(types)
        // Row 3 of the element types opens the seconds list that the comment above refers to.
        clickable(types.findViewHolderForAdapterPosition(3)!!.itemView)!!.performClick()
        idle()
        // Still two parts, the same as before the copy, so dash1_h.png is not offered as a second
        // hand.
        assertEquals(2, parts.requireView().findViewById<RecyclerView>(R.id.clockElementsRecycler).adapter!!.itemCount)
    }

    @Test
    fun anOnlineClockWhoseDownloadBreaksOffClosesItsProgressAndIsOfferedAgain() {
        val (activity, list) = openOnlineClocks()
        stopServerNow() // the network drops after the list came
        (list.findViewHolderForAdapterPosition(0) as OnlineClocksAdapter.ViewHolder).binding.primaryButton.performClick()
        idle()
        val fragment = shown(activity) as OnlineClockFragment
        assertEquals(R.id.onlineClockFragment, outer(activity).navController.currentDestination?.id)
        // The progress dialog exists, so the download was started, and it has been closed again
        // after the failure.
        assertFalse(fragment.progressDialog!!.isShowing)
        assertEquals(app.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast())
        // No partly downloaded pack folder is left behind, so the pack is offered for download
        // again.
        assertFalse(fragment.getCacheFile("5_NeonClocks").exists())
    }

    @Test
    fun aVideoWallpaperDownloadsWithProgressAndIsApplied() {
        val activity = openMenu({ it.navAlarm }, 8)
        // Row 8 of the alarm tab's menu leads to the video wallpapers.
        assertEquals(R.id.videoWPFragment, outer(activity).navController.currentDestination?.id)
        val fragment = shown(activity) as VideoWPFragment
        val list = fragment.binding!!.recyclerView
        idleUntil { list.adapter != null }
        layout(list)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.downloadImage).performClick()
        // The progress dialog (exitDialog) opens at the tap, before any idling.
        assertTrue(fragment.exitDialog!!.isShowing)
        val video = File(activity.getExternalFilesDir(null), "SpeakingNightClock/v1.mp4")
        // The dialog closes when the download ends.
        idleUntil { !fragment.exitDialog!!.isShowing }
        // The video saved under the app's external files directory must equal the served v1.mp4.
        assertArrayEquals(File(data, "TheNightClocks/LiveWallpaper/v1.mp4").readBytes(), video.readBytes())

        row.findViewById<View>(R.id.imageHomeItem).performClick()
        // Tapping the picture stores the video's local path under video_uri in the default
        // preferences before asking for the live wallpaper.
        assertEquals(video.path, PreferenceManager.getDefaultSharedPreferences(activity).getString("video_uri", null))
        val sent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, sent.intent.action)
        // The live wallpaper requested for a video is GLWallpaperService.
        assertEquals(ComponentName(activity, GLWallpaperService::class.java),
            sent.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))

        // the dialog's close icon (ViewClickDispatcher's kind 8) stops the next download
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.downloadImage).performClick()
        fragment.dialogBinding!!.icon.performClick()
        assertFalse(fragment.exitDialog!!.isShowing)
    }

    @Test
    fun videoWallpapersWithTheServerStoppedAskToCheckTheConnection() {
        stopServerNow()
        val activity = openMenu({ it.navAlarm }, 8)
        assertEquals(R.id.videoWPFragment, outer(activity).navController.currentDestination?.id)
        // Without a served list, no adapter is ever set.
        assertEquals(null, (shown(activity) as VideoWPFragment).binding!!.recyclerView.adapter)
        assertEquals(activity.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addressesFollowTheServerSetting() {
        System.setProperty("clock.server.url", "http://127.0.0.1:1234/")
        // BASE_URL is read on each access, so setting the property changes the base at once.
        assertEquals("http://127.0.0.1:1234/", ApiService.BASE_URL)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: String? = null
        // Records the address that the adapter hands out when a row is tapped.
        val adapter = WallpaperAdapter(activity, "CityWallpaper") { _, url -> picked = url }
        adapter.items = arrayListOf(Dir("city1.png"))
        // A plain FrameLayout is enough as the parent for creating a row of view type 0.
        val holder = adapter.createViewHolder(FrameLayout(activity), 0)
        adapter.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        assertEquals("http://127.0.0.1:1234/AutoWallpaperCategories/CityWallpaper/city1.png", picked)
        System.clearProperty("clock.server.url")
        // With the property cleared, the base falls back to its default on port 8093.
        assertEquals("http://127.0.0.1:8093/", ApiService.BASE_URL)
    }

    @Test
    fun clockCacheGivesTheStoredClocksAndKeepsTheListWhenUnreadable() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BaseFragment()
        // commitNow attaches the fragment at once, so it is attached before loadCachedClocks runs.
        activity.supportFragmentManager.beginTransaction().add(fragment, "base").commitNow()
        val prefs = app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)
        // Seeds the cache with the served index.json, whose packs are 5_NeonClocks and
        // 5_RubyClocks, in that order.
        prefs.edit().putString("ONLINE_CLOCK_CACHE", File(data, "TheNightClocks/5/index.json").readText()).commit()
        assertEquals(listOf("5_NeonClocks", "5_RubyClocks"), fragment.loadCachedClocks().map { it.name })
        // Replaces the cache with text that is not a list of clocks; the call must still return
        // the two names read before.
        prefs.edit().putString("ONLINE_CLOCK_CACHE", "").commit()
        assertEquals(listOf("5_NeonClocks", "5_RubyClocks"), fragment.loadCachedClocks().map { it.name })
    }
}
