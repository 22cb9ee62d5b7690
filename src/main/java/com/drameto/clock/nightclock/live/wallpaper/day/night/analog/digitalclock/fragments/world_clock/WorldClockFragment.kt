/*
 * Shows a world clock screen with a header date and clock, plus a list of saved time zones read
 * from the app database. onCreate creates the adapter and starts a load on an IO coroutine. Each
 * load pushes its rows into a state flow, which onViewCreated collects through RecordCollector so
 * the rows reach the adapter. When no rows are read, the device's default zone is saved under the
 * KEY_CURRENT_TIME preference and shown in the header. The add button opens a zone picker whose
 * callback reloads the rows along the same path.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.world_clock

import adapters.WorldClockAdapter
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding
import callbacks.AodSettingsModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.database.data_base_for_list.ModelEntity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.WorldClockView
import app.util2.AppUtils.getCurrentDateString
import app.util2.AppUtils.logAnalyticsEvent
import app.util2.AppUtils.setClickAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.MenuClickListener
import app.di.MultiColorClickListener
import app.clock.CustomDigitalClockItemModel
import tracking.ScreenTracker
import java.util.TimeZone

class WorldClockFragment : BaseFragment(), MultiColorClickListener, MenuClickListener,
    AodSettingsModel {


    /**
     * Null until onCreateView builds it; later code reads it only through safe calls and type
     * checks.
     */
    private var binding: ListItemBinding? = null
    /**
     * Public so RecordCollector can reach it; it is created in onCreate, before any view exists.
     */
    var adapter: WorldClockAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = WorldClockAdapter()
        // The load may finish before the view exists; because records keeps the latest list, the
        // collector started in onViewCreated still receives it.
        lifecycleScope.launch(Dispatchers.IO) {
            fetchAllRecords()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logAnalyticsEvent("WorldClockFragment_onCreateView","WorldClockFragment_onCreateView-->Called")
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_world_clock_new, container, false)
        // Id of the first required view missing from the layout
        val id = when {
            // The order of these checks decides which id is reported when several views are
            // missing.
            rootView.findViewById<WorldClockView>(R.id.analogClock1) == null -> R.id.analogClock1
            rootView.findViewById<ImageView>(R.id.btnAddTimeZone) == null -> R.id.btnAddTimeZone
            rootView.findViewById<TextView>(R.id.dateTime) == null -> R.id.dateTime
            rootView.findViewById<ImageFilterView>(R.id.ifvBackArrow) == null -> R.id.ifvBackArrow
            rootView.findViewById<TextClock>(R.id.onlyTime) == null -> R.id.onlyTime
            rootView.findViewById<RecyclerView>(R.id.recyclerView) == null -> R.id.recyclerView
            rootView.findViewById<TextView>(R.id.tvTitle) == null -> R.id.tvTitle
            else -> {
                // The binding is built only when every required view was found; the cast throws if
                // the layout's root is not a ConstraintLayout.
                binding = ListItemBinding(
                    rootView as ConstraintLayout,
                    rootView.findViewById<ImageView>(R.id.btnAddTimeZone),
                    rootView.findViewById<TextView>(R.id.dateTime),
                    rootView.findViewById<ImageFilterView>(R.id.ifvBackArrow),
                    rootView.findViewById<TextClock>(R.id.onlyTime),
                    rootView.findViewById<RecyclerView>(R.id.recyclerView)
                )
                logAnalyticsEvent(
                    "alarmClock_worldClock_opened",
                    "openedForView"
                )
                ActivityUtils.setFragmentBarColors(
                    this,
                    R.color.black_shade,
                    R.color.black_shade
                )
                // Returning here skips the throw below, so the computed id is used only when a
                // view is missing.
                return binding?.rootLayout
            }
        }
        // getResourceName gives the full name, such as package:id/recyclerView, so the message
        // identifies the missing view.
        val name = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (binding?.fourthView is RecyclerView){
           // This return leaves onViewCreated entirely, which also skips the adapter, header, back
           // handling and flow collection below.
           val ctxt = context?:return
            (binding?.fourthView as RecyclerView).layoutManager = LinearLayoutManager(ctxt)
        }

        if (binding?.fourthView is RecyclerView) {
            (binding?.fourthView as RecyclerView).adapter = adapter
        }

        // The saved value is a zone id split on "/": "UTC" gives 1 part, "America/New_York" gives
        // 2 and "America/Argentina/Buenos_Aires" gives 3.
        val parts = TextUtils.split(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("KEY_CURRENT_TIME", "").toString(), "/"
        )
        // With nothing saved, the split is empty and the header keeps its layout text; ids with
        // more than three parts also fall through unchanged.
        when (parts.size) {
            0 -> {}
            1,2,3 -> {
                if (binding?.titleView is TextView) {
                    (binding?.titleView as TextView).text = getCurrentDateString()
                }
                if (binding?.thirdView is TextClock) {
                    (binding?.thirdView as TextClock).setTimeZone(
                        PreferenceManager.getDefaultSharedPreferences(context)
                            .getString("KEY_CURRENT_TIME", "").toString()
                    )
                }

            }
        }


        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; it
        // repeats onBackClick's steps except the analytics event.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as LaunchAppActivity).popChildFragments()
                if (listAdEnabled) {
                    activity?.let {
                        loadCappingAd(it,"onBackPress")
                    }
                }
            }
        })

        if (binding?.secondView is ImageFilterView){
            (binding?.secondView as ImageFilterView).setClickAction {
                onBackClick(it)
            }
        }

        // The collector first receives the flow's current value, which is null until the first
        // load finishes, and then gets each new list on the main thread.
        lifecycleScope.launch {
            records.collect(RecordCollector(fragment = this@WorldClockFragment))
        }

        if (binding?.firstView is ImageView){
            (binding?.firstView as ImageView).setClickAction {
                // The dialog's callback reloads every row on IO, so a newly chosen zone reaches
                // the list through the same flow.
                var fragment: SelectTimeZoneDialog? = SelectTimeZoneDialog {
                    lifecycleScope.launch(Dispatchers.IO) {
                        fetchAllRecords()
                    }
                }
                // Showing is skipped if the fragment has no activity at click time.
                fragment?.show(activity?.supportFragmentManager ?: return@setClickAction, null)
            }
        }

    }

    /**
     * Runs from the back arrow's click action: it pops child fragments, loads a capping ad when
     * listAdEnabled is set, and then logs the event.
     */
    override fun onBackClick(view: View) {
        (requireActivity() as? LaunchAppActivity)?.popChildFragments()
        if (listAdEnabled) {
            activity?.let {
                loadCappingAd(it,"onBackPress")
            }
        }
        logAnalyticsEvent(
            "alarmClock_worldClock_arrowBack_OnBack",
            "alarmClock_worldClock_arrowBack->click"
        )
    }

    /**
     * This override and the listener overrides below have empty bodies, so those events change
     * nothing on this screen.
     */
    override fun onViewPositioned(view: View, moveDirection: Int) {

    }

    override fun onCountChanged(buttonCount: Int) {
    }

    override fun onViewToggled(view: View, isChecked: Boolean, position: Int) {
    }

    override fun onViewClick(view: View) {
    }

    override fun onViewOptionChanged(view: View, checked: Boolean, isDragging: Boolean) {
    }

    override fun onTextChanged(pos: Int, text: String?){
    }
    override fun onLabelChanged(pos: Int, text: String?) {
    }

    override fun onIndexTextChanged(pos: Int, text: String?) {
    }

    override fun onValueChanged(pos: Int, text: String?) {
    }

    override fun onItemClicked(item: CustomDigitalClockItemModel?, position: Int) {
    }

    override fun onItemLongClicked(item: CustomDigitalClockItemModel?, position: Int) {
    }

    override fun onPositionSelected(pos: Int) {
    }

    override fun onRefreshRequested() {
    }

    override fun onSettingsChanged(aodState: Boolean, showSeconds: Boolean, showBattery: Boolean, showNotifications: Boolean, timeSensitiveNotifications: Boolean, rootView: View) {
    }
    /**
     * Copies user_time, country_name and city_name from each stored row into a ModelEntity; if the
     * database or its DAO is null, the list stays empty.
     */
    private suspend fun fetchAllRecords() {
        val list = mutableListOf<ModelEntity>()
        MainApplication.database?.getWorldClockDao()?.getAll()?.forEach {
            list.add(
                ModelEntity(
                    it.user_time,
                    it.country_name,
                    it.city_name
                )
            )
        }
        // Preferences, views and the flow are touched on the main thread.
        withContext(Dispatchers.Main) {
            // An empty list means no saved zones, so the device default zone becomes the header
            // zone; saving it lets the next onViewCreated split find it.
            if (list.isEmpty()) {
                val pref = PreferenceManager.getDefaultSharedPreferences(
                    context ?: return@withContext
                )
                pref.edit().putString(
                    "KEY_CURRENT_TIME",
                    TimeZone.getDefault().id
                ).apply()
                (binding?.titleView as? TextView)?.text = getCurrentDateString()
                (binding?.thirdView as? TextClock)?.setTimeZone(TimeZone.getDefault().id)
            }
            // A state flow ignores a value equal to its current one, so reloading identical rows
            // does not resubmit them to the adapter.
            records.emit(list)
        }
    }

    companion object {
        // Fragment constants
        private const val DEFAULT_INDEX = 0
    }
    /**
     * Shared between fetchAllRecords, which writes to it, and the collector in onViewCreated; it
     * holds null until the first load.
     */
    private val records = MutableStateFlow<List<ModelEntity>?>(null)


    override fun onResume() {
        ScreenTracker.trackScreen(context?:return, "WorldClockFragment")
        super.onResume()
    }
}
