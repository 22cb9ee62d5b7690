/*
 * Shows the home screen: a circular menu of seven analog clock previews with a row of dots, a
 * native ad slot, a discount animation, and an exit dialog on back press. onCreate inflates the
 * layout itself, gathers its views into a NativeAdMediaBinding kept in binding, and fills the menu
 * in a lifecycleScope coroutine; onCreateView only returns that prebuilt root. onViewCreated uses
 * the dialogAdEnabled flag to pick an ad frame and placeholder, then hands them to NativeAdUtils,
 * whose callbacks hide the placeholder or the frame. The back-press callback and the exit dialog's
 * own callback share AdUtils.validationEnabled, setting it false and then true again.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.example.adssdk.native_ad.NativeAdType
import com.example.adssdk.native_ad.NativeAdUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.dialogAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.openAdPending
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.splashAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.wallpaperAdPending
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.DiscountedDealDialog
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.CircularListAdapter
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.CircularListView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.BottomDialogExit
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.center_clock_canvas.CenterClock

import androidx.core.content.ContextCompat as DrawableLoader
import home.HomeClockSelector
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore
import app.prefs.PreferenceStore2
import app.binding.NativeAdButtonTopBinding
import app.binding.NativeAdMediaBinding
import app.clock.MenuItemModel
import app.util2.AppUtils
import tracking.ScreenTracker
import app.ads2.AdUtils

/**
 * onCreate must finish before onCreateView and onViewCreated can do anything, since binding and
 * all view references are built there.
 */
class HomeFragment : BaseFragment() {

    /**
     * This is the name given to ScreenTracker when the exit dialog opens or its callback runs, and
     * the tag passed to NativeAdUtils.
     */
    val screenName = "HomeFragment"
    companion object {
        /**
         * This is the index of the dot marked active when the menu is first filled;
         * addDotsIndicator accepts 0 to 6.
         */
        const val START_INDEX = 0
    }

    /**
     * It is created in onCreate once an activity is present, shown from the discount animation's
     * click, and dismissed in onDestroyView.
     */
    var exitDialog2: DiscountedDealDialog? = null
    var selectedIndex = START_INDEX
    /**
     * It is assigned a PreferenceStore2 inside the onCreate coroutine, so it stays null until that
     * block has run.
     */
    var adHelper: PreferenceStore? = null


    /**
     * Holds the seven dot images, rebuilt by each addDotsIndicator call; reading it before the
     * first call's coroutine runs throws UninitializedPropertyAccessException. It is not the
     * LinearLayout local also named dots in onCreate.
     */
    lateinit var dots: Array<ImageView>
    /**
     * Holds the whole view tree built in onCreate. It stays null if onCreate returned early; then
     * onCreateView returns null and every binding?. access does nothing.
     */
    var binding: NativeAdMediaBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("tester", "onCreate: HomeFragment")
        AppUtils.logAnalyticsEvent(
            "HomeFragment_onCreate",
            "HomeFragment_onCreate-->Called"
        )
        // Without an activity, this returns before binding is built; onCreateView then yields null
        // and the fragment gets no view.
        activity ?: return
        exitDialog2 = DiscountedDealDialog(requireActivity())
        val layoutInflater: LayoutInflater = layoutInflater
        // The layout is inflated here with no parent, not in onCreateView, and the same root
        // object is handed back each time onCreateView runs for this instance.
        val rootView: View = layoutInflater.inflate(R.layout.fragment_home, null, false)
        val id: Int = R.id.adFrame
        // Each lookup falls back to missingView, so a layout lacking any of these ids fails right
        // here with that id's resource name.
        val adFrame: FrameLayout = (rootView.findViewById(id) ?: missingView(rootView, id))
        val id2: Int = R.id.adFrameTop
        val adFrameTop: FrameLayout = (rootView.findViewById(id2) ?: missingView(rootView, id2))
        val id3: Int = R.id.btn_set_wallpaper
        val btnSetWallpaper: MaterialButton =
            (rootView.findViewById(id3) ?: missingView(rootView, id3))
        val id4: Int = R.id.centerClockBG
        val centerClockBG: ImageView = (rootView.findViewById(id4) ?: missingView(rootView, id4))
        val id5: Int = R.id.commonClockView
        val clockView: CenterClock = (rootView.findViewById(id5) ?: missingView(rootView, id5))
        val id6: Int = R.id.discountAnimation
        val discountAnimation: LottieAnimationView =
            (rootView.findViewById(id6) ?: missingView(rootView, id6))
        val id7: Int = R.id.dots
        val dots: LinearLayout = (rootView.findViewById(id7) ?: missingView(rootView, id7))
        val id8: Int = R.id.my_circular_list
        val myCircularList: CircularListView =
            (rootView.findViewById(id8) ?: missingView(rootView, id8))
        val id9: Int = R.id.progressBar
        val progressBar: ProgressBar = (rootView.findViewById(id9) ?: missingView(rootView, id9))
        val id10: Int = R.id.shimmerLayout
        val shimmerLayout: View? = rootView.findViewById(id10) ?: missingView(rootView, id10)
        // Both shimmer placeholders are wrapped as NativeAdButtonTopBinding so onViewCreated can
        // toggle the visibility of their root.
        val bind: NativeAdButtonTopBinding = NativeAdButtonTopBinding.bind(shimmerLayout!!)
        val id11: Int = R.id.shimmerLayoutTop
        val shimmerLayoutTop: View? = rootView.findViewById(id11) ?: missingView(rootView, id11)
        val bind2: NativeAdButtonTopBinding = NativeAdButtonTopBinding.bind(shimmerLayoutTop!!)
        // The arguments go to the binding's constructor in this fixed order; reordering them would
        // attach views to the wrong properties.
        this.binding = NativeAdMediaBinding(
            rootView as ConstraintLayout,
            adFrame,
            adFrameTop,
            btnSetWallpaper,
            centerClockBG,
            clockView,
            discountAnimation,
            dots,
            myCircularList,
            progressBar,
            bind,
            bind2
        )


        // These catches cover only code run directly in this block; a throw inside the launched
        // coroutine goes to the coroutine's own exception handling rather than to them.
        try {
            val currentActivity = activity ?: return

            // This dialog is shown on back press. Its callback records this screen again and sets
            // AdUtils.validationEnabled back to true, undoing the false set just before show.
            exitDialog = BottomDialogExit(currentActivity) {
                ScreenTracker.currentScreenName = screenName
                AdUtils.validationEnabled = true
            }
            lifecycleScope.launch {
                ActivityUtils.setFragmentBarColors(
                    this@HomeFragment,
                    R.color.teal_200,
                    R.color.teal_200
                )
                adHelper = PreferenceStore2(requireContext())
                showExitDialog()
                val context = requireContext()
                val menulst = ArrayList<MenuItemModel>()
                // If a drawable load throws, the items added before it stay and the adapter gets a
                // shorter list; for example, a failure on the third preview leaves two items,
                // positions 1 and 2.
                try {
                    var imgmenu = DrawableLoader.getDrawable(context, R.drawable.bg_menu)
                    var imgmenu1 = DrawableLoader.getDrawable(context, R.drawable.preview_analog_1)
                    // Every entry shares bg_menu and the same two string ids; only the preview
                    // drawable and the position number (1 to 7) differ. CircularItemAdapter uses
                    // that number to index back into this list.
                    menulst.add(
                        MenuItemModel(
                            imgmenu,
                            imgmenu1,
                            R.string.alarm_clocks,
                            1,
                            R.string.menu_analog_clock
                        )
                    )
                    imgmenu = DrawableLoader.getDrawable(context, R.drawable.bg_menu)
                    imgmenu1 = DrawableLoader.getDrawable(context, R.drawable.preview_analog_2)
                    menulst.add(
                        MenuItemModel(
                            imgmenu,
                            imgmenu1,
                            R.string.alarm_clocks,
                            2,
                            R.string.menu_analog_clock
                        )
                    )
                    imgmenu = DrawableLoader.getDrawable(context, R.drawable.bg_menu)
                    imgmenu1 = DrawableLoader.getDrawable(context, R.drawable.preview_analog_3)
                    menulst.add(
                        MenuItemModel(
                            imgmenu,
                            imgmenu1,
                            R.string.alarm_clocks,
                            3,
                            R.string.menu_analog_clock
                        )
                    )
                    imgmenu = DrawableLoader.getDrawable(context, R.drawable.bg_menu)
                    imgmenu1 = DrawableLoader.getDrawable(context, R.drawable.preview_analog_4)
                    menulst.add(
                        MenuItemModel(
                            imgmenu,
                            imgmenu1,
                            R.string.alarm_clocks,
                            4,
                            R.string.menu_analog_clock
                        )
                    )
                    imgmenu = DrawableLoader.getDrawable(context, R.drawable.bg_menu)
                    imgmenu1 = DrawableLoader.getDrawable(context, R.drawable.preview_analog_5)
                    menulst.add(
                        MenuItemModel(
                            imgmenu,
                            imgmenu1,
                            R.string.alarm_clocks,
                            5,
                            R.string.menu_analog_clock
                        )
                    )
                    imgmenu = DrawableLoader.getDrawable(context, R.drawable.bg_menu)
                    imgmenu1 = DrawableLoader.getDrawable(context, R.drawable.preview_analog_6)
                    menulst.add(
                        MenuItemModel(
                            imgmenu,
                            imgmenu1,
                            R.string.alarm_clocks,
                            6,
                            R.string.menu_analog_clock
                        )
                    )
                    imgmenu = DrawableLoader.getDrawable(context, R.drawable.bg_menu)
                    imgmenu1 = DrawableLoader.getDrawable(context, R.drawable.preview_analog_7)
                    menulst.add(
                        MenuItemModel(
                            imgmenu,
                            imgmenu1,
                            R.string.alarm_clocks,
                            7,
                            R.string.menu_analog_clock
                        )
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This builds one item view per entry; setRadius gets 300f, and item clicks go to
                // a HomeClockSelector bound to this fragment.
                val itemAdapter = CircularItemAdapter(layoutInflater, menulst)
                (binding?.listView as CircularListView?)?.setAdapter(itemAdapter)
                (binding?.listView as CircularListView?)?.setRadius(300f)
                (binding?.listView as CircularListView?)?.setOnItemClickListener(HomeClockSelector(this@HomeFragment))
                // START_INDEX is 0, so the first of the seven dots starts active.
                addDotsIndicator(START_INDEX)
            }
            // A click logs the digital_clock string as an analytics event and navigates to
            // navigation_alarm_clocks through the activity's nav host.
            binding?.titleView?.setOnClickListener {
                val nameClock = getString(R.string.digital_clock)
                AppUtils.logAnalyticsEvent(nameClock, nameClock)
                activity(R.id.navigation_alarm_clocks)
            }

        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The callback is enabled from creation, so while registered it consumes every back press:
        // it shows the exit dialog if one exists, and otherwise nothing happens and the screen
        // stays.
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppUtils.logAnalyticsEvent(
                    "mainScreen_phoneBackPress",
                    "mainScreen_phoneBackPress->click"
                )

                val dialog = exitDialog
                if (dialog != null) {
                    ScreenTracker.currentScreenName = screenName
                    // validationEnabled stays false while the dialog is up, until the dialog's
                    // callback sets it true again.
                    AdUtils.validationEnabled = false
                    AdUtils.testAdIds
                    dialog.show()
                }
            }
        }
        // The callback is registered against this fragment's lifecycle, so the dispatcher routes
        // back presses to it only while the fragment is started and drops it on destroy. A host
        // that isn't a ComponentActivity registers no callback and keeps default back handling.
        val dispatcher = (activity as? ComponentActivity)?.onBackPressedDispatcher
        dispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppUtils.logAnalyticsEvent("HomeFragment_onViewCreated", "HomeFragment_onViewCreated-->Called")

        // dialogAdEnabled chooses the whole ad setup: when true, openAdPending, buttonView and
        // secondItemView are used; when false, wallpaperAdPending, frameView and firstItemView.
        val isNotificationFlow = dialogAdEnabled
        val screenTag = screenName

        run {
            // For example, dialogAdEnabled false with wallpaperAdPending true gives
            // native_main_bg3 as the frame background and the media layout for the ad view.
            val shouldUseMediaAd = if (isNotificationFlow) openAdPending else wallpaperAdPending

            val adFrame = (if (isNotificationFlow) binding?.buttonView else binding?.frameView) as FrameLayout?
            val shimmerLayout = (if (isNotificationFlow) binding?.secondItemView else binding?.firstItemView) as NativeAdButtonTopBinding?

            // Apply background styling; without a context no ad is loaded
            if (adFrame != null) {
                // return@run leaves only the ad block; the code after it then stops at its own
                // getContext() check, so the discount animation is not set up either.
                val context = getContext() ?: return@run
                adFrame.background = DrawableLoader.getDrawable(
                    context,
                    if (shouldUseMediaAd) R.drawable.native_main_bg3 else R.drawable.native_main_bg4
                )
            }

            // Inflate the appropriate ad layout
            val adView: NativeAdView = if (shouldUseMediaAd) {
                NativeAdMediaBinding.inflate(layoutInflater).rootView as NativeAdView
            } else {
                NativeAdButtonTopBinding.inflate(layoutInflater).root as NativeAdView
            }

            // Check if ad container is already populated
            if (adFrame != null) {
                // A frame that already has children keeps them and only hides the placeholder; an
                // empty frame shows both placeholder and frame while the load runs.
                if (adFrame.childCount != 0) {
                    shimmerLayout?.root?.visibility = View.GONE
                } else {
                    // Show ad container and shimmer layout
                    shimmerLayout?.root?.visibility = View.VISIBLE
                    adFrame.visibility = View.VISIBLE
                }
            }

            val application = activity?.getApplication()
            application?.let {
                // The asset views are looked up by id inside the inflated adView, and findViewById
                // returns null for any id the chosen layout lacks.
                val nativeAdUtils = NativeAdUtils(it, screenTag)

                val loadAdWithCallbacks = {
                    nativeAdUtils.loadNativeAd(
                        getString(R.string.native_main_l),
                        splashAdEnabled,
                        adFrame,
                        adView,
                        adView.findViewById(R.id.ad_app_icon),
                        adView.findViewById(R.id.ad_headline),
                        adView.findViewById(R.id.ad_body),
                        adView.findViewById(R.id.ad_call_to_action),
                        adLoaded = { tag ->
                            AppUtils.logAnalyticsEvent(tag, tag)
                            AppUtils.logAnalyticsEvent("native_home_loaded", "native_home->loaded")
                            shimmerLayout?.root?.let { ActivityUtils.hideView(it) }
                        },
                        adFailed = { errorCode, responseTime ->
                            AppUtils.logAnalyticsEvent(errorCode, errorCode)
                            AppUtils.logAnalyticsEvent(responseTime, responseTime)
                            val isEmpty = adFrame != null && adFrame.childCount == 0
                            if (isEmpty) {
                                // On failure, only an empty frame is collapsed; a frame with
                                // earlier children stays visible, and a null frame leaves
                                // everything untouched.
                                shimmerLayout?.root?.let { ActivityUtils.hideView(it) }
                                adFrame?.visibility = View.GONE
                            }
                            AppUtils.logAnalyticsEvent("native_home_fail", "native_home->failed")
                        },
                        onValidateCallback = {
                            val isEmpty = adFrame != null && adFrame.childCount == 0
                            if (isEmpty || MainApplication.inApp) {
                                // Besides the empty case, the ad area is also hidden whenever
                                // MainApplication.inApp is true.
                                shimmerLayout?.root?.let { ActivityUtils.hideView(it) }
                                adFrame?.visibility = View.GONE
                            }
                            AppUtils.logAnalyticsEvent("native_home_validate", "native_home->validated")
                        },
                        nativeAdType = NativeAdType.PRE_CACHE_AD
                    )
                }

                // The lambda is built and run at once, so the load starts during onViewCreated.
                loadAdWithCallbacks.invoke()
            }
        }
        val context = getContext() ?: return
        binding?.lottieView?.apply {
            // The discount animation is hidden when the default shared preferences hold inApp as
            // true; its click handler is attached either way.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("inApp", false)) {
                visibility = View.GONE
            }

            AppUtils.setClickAction(this) {
                // takeIf keeps a second click from showing the dialog while it is already open.
                exitDialog2?.takeIf { !it.isShowing }?.show()
            }
        }
    }
    /**
     * Rebuilds the dot row in a coroutine: it clears the layout, adds seven black dots, and turns
     * the one at position blue. The count is fixed at seven, matching the seven menu entries built
     * in onCreate; position must be 0 to 6, or indexing dots throws.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun addDotsIndicator(position: Int) {
        lifecycleScope.launch {
            // Clear any existing dots
            (binding?.bottomLayout as LinearLayout?)?.removeAllViews()

            // Create the seven dot views
            dots = Array(7) { ImageView(requireContext()) }

            // Initialize each dot and set it as an inactive dot
            for (i in dots.indices) {
                val dot = dots[i]
                // setPadding takes pixels, so the spacing is 4 px on every side regardless of
                // screen density.
                dot.setPadding(4, 4, 4, 4)
                dot.setImageDrawable(resources.getDrawable(R.drawable.ic_black_dot))
                (binding?.bottomLayout as LinearLayout?)?.addView(dot)

            }
            // Set the active dot
            if (dots.isNotEmpty()) {
                dots[position].setImageDrawable(resources.getDrawable(R.drawable.ic_blue_dot))
            }
        }
    }


    /**
     * Returns the root built in onCreate rather than inflating one; inflater and container are
     * ignored, and a null binding means no view and no onViewCreated call.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        AppUtils.logAnalyticsEvent("HomeFragment_onCreateView", "HomeFragment_onCreateView-->Called")

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the discount dialog is dismissed; the object itself is kept and can be shown again
        // when this instance's root is reused.
        exitDialog2?.dismiss()
        AppUtils.logAnalyticsEvent("HomeFragment_onDestroyView", "HomeFragment_onDestroyView-->Called")

    }

    /**
     * Stops the center clock's automatic updates when the system reports low memory.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Log.e("HomeFragment", "onLowMemory: ")
        AppUtils.logAnalyticsEvent("HomeFragment_onLowMemory", "HomeFragment_onLowMemory-->Called")
        (binding?.clockView as CenterClock?)?.setAutoUpdate(false)
    }

    override fun onResume() {
        val context = getContext() ?: return
        // The screen is reported to ScreenTracker on each resume.
        ScreenTracker.trackScreen(context, "HomeFragment")
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        AppUtils.logAnalyticsEvent(
            "HomeFragment_onSavedInstanceState",
            "HomeFragment_onSavedInstanceState-->Called"
        )

        // The bundle is cleared after super, so whatever the superclass wrote is dropped and none
        // of it reaches a later restore.
        outState.clear()
    }

    /** Opens the screen of destination [id] of the app's outer graph (written from its one use, the title's click). */
    fun activity(id: Int) {
        val activity = activity ?: return
        // Navigation.findNavController throws if the activity has no nav_host_fragment view or
        // that view holds no NavController, and navigate throws if id isn't reachable from the
        // current destination.
        androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(id)
    }

    /**
     * Typed Nothing so it can sit on the right side of ?: in the view lookups; the message carries
     * the resource name of the missing id.
     */
    private fun missingView(rootView: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(
            id
        )
        )

    /**
     * Inflates all item views up front and serves them by index; getCount and getView read the
     * same list, so position 0 is the first kept entry.
     */
    @SuppressLint("InflateParams")
    inner class CircularItemAdapter(
        val inflater: LayoutInflater, type: ArrayList<MenuItemModel>
    ) : CircularListAdapter() {
        val views: ArrayList<View> = ArrayList()

        init {
            for (m in type) {
                // Entries numbered 8 or higher get no view; the seven entries from onCreate,
                // numbered 1 to 7, all pass.
                if (m.position < 8) {
                    val view = inflater.inflate(R.layout.view_circular_item, null)
                    val imageButton = view.findViewById<ImageView>(R.id.bt_item)
                    // The icon is loaded in a coroutine and indexed by position - 1. The entry
                    // with position 3 reads index 2, which is itself while the list stays in 1 to
                    // 7 order; a position of 0, or one above the list size, would throw
                    // IndexOutOfBoundsException.
                    lifecycleScope.launch {
                        Glide.with(requireContext()).load(
                            type[m.position - 1].icon
                        ).centerCrop().into(imageButton)

                    }
                    views.add(view)
                }
            }
        }

        override fun getItemViews(): ArrayList<View> {
            return views
        }

        override fun getCount(): Int {
            return views.size
        }

        override fun getView(position: Int): View {
            return views[position]
        }
    }
}
