/*
 * Lets the user pick a world-clock city from every time zone id the platform reports, and stores
 * the choice in the world-clock database. onCreate builds the full city list on an IO coroutine,
 * keeps it in allCities and publishes it through a replaying flow. onViewCreated collects that
 * flow into the adapter and filters allCities as the search text changes. Tapping a row turns its
 * "City, Region" label back into a zone id and saves it unless that id is already stored, showing
 * a toast either way. citySelected records a successful save, so dismissing the dialog runs the
 * callback only in that case.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.world_clock

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager.LayoutParams
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ShimmerAdBinding
import citylist.CityAdapter
import citylist.CityItem
import app.ui.clicks.ViewClickListener
import tracking.ScreenTracker
import app.util2.AppUtils.logAnalyticsEvent
import app.util2.AppUtils.setClickAction
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.database.data_base_for_list.ModelEntity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.TimeZone

class SelectTimeZoneDialog(private val onDismissCallback: () -> Unit) : DialogFragment() {

    /**
     * Set only by onCreateView once every required child view is found; later code reads it
     * through safe calls.
     */
    var binding: ShimmerAdBinding? = null
    /**
     * Becomes true from the save callback on an IO coroutine and is read in onDismiss; nothing
     * resets it.
     */
    private var citySelected: Boolean = false

    private var cityAdapter: CityAdapter? = null
    /**
     * replay = 1 keeps the latest list, so the collector started in onViewCreated still receives a
     * list that was emitted before it began collecting.
     */
    private val cityFlow = MutableSharedFlow<ArrayList<CityItem>>(replay = 1)
    /**
     * Unfiltered master list: searches filter a copy of it, and an empty search over an empty
     * adapter restores it.
     */
    private val allCities = ArrayList<CityItem>()

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    // Builds a "City, Region" label and the current time in the given zone
    private fun formatCityLabel(timeZoneId: String): Pair<String, String> {
        // Ids are split on '/': "America/Argentina/Buenos_Aires" gives "Buenos_Aires, America"
        // with the middle part dropped, "Europe/Paris" gives "Paris, Europe", and a one-part id
        // such as "UTC" gives an empty label.
        val cityParts = TextUtils.split(timeZoneId, "/")
        val cityName = when (cityParts.size) {
            3 -> "${cityParts[2]}, ${cityParts[0]}"
            2 -> "${cityParts[1]}, ${cityParts[0]}"
            else -> ""
        }

        // The time is read at the moment of the call, so each list row shows the time from when
        // the list was built.
        val cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
        // HOUR_OF_DAY runs 0 to 23 and the marker comes from AM_PM, so 14:05 in the zone yields
        // "14:05PM" and 09:30 yields "09:30AM".
        val hour = String.format("%02d", cal.get(Calendar.HOUR_OF_DAY))
        val minute = String.format("%02d", cal.get(Calendar.MINUTE))
        val amPm = if (cal.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"

        return Pair(cityName, "$hour:$minute$amPm")
    }

    private suspend fun saveCity(
        label: String,
        time: String,
        onSaved: (Boolean) -> Unit,
        onExists: () -> Unit
    ) {
        try {
            val dao = MainApplication.database?.getWorldClockDao()
            // The lookup key is the zone id passed in as label; a match means the city is already
            // saved, and nothing is inserted.
            val city = dao?.findByTimeZone(label)
            if (city != null) {
                onExists()
            } else {
                // The time is stored without its AM/PM marker, which is kept separately
                val amPm = if (time.contains("AM", true)) "AM" else "PM"
                // For example, "14:05PM" is stored as "14:05" with "PM" in its own field.
                val cleanTime = time.replace(amPm, "")
                val model = ModelEntity(cleanTime, amPm, label)
                dao?.insert(model)
                onSaved(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The row-click callback runs on an IO coroutine, so the zone lookup and the database work
        // stay off the main thread.
        cityAdapter = CityAdapter(ArrayList()) {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // "Paris, Europe" splits into "Paris" and " Europe", which gives the zone id
                    // "Europe/Paris". When no such id exists, the three-part id with the same first
                    // and last parts is used. A label without a comma makes parts[1] throw, and the
                    // catch below ends the save.
                    val parts = it.label.split(",")
                    val label = parts[0]
                    val region = parts[1].trim()
                    val twoPartId = "$region/$label"
                    val availableIds = TimeZone.getAvailableIDs()
                    // When neither a two-part id nor a matching three-part id exists, the two-part
                    // string is saved as it is.
                    val selectedTimeZoneId = if (twoPartId in availableIds) twoPartId else
                        availableIds.firstOrNull { id ->
                            val idParts = id.split("/")
                            idParts.size == 3 && idParts[0] == region && idParts[2] == label
                        } ?: twoPartId
                    // The time saved is the one captured when the list was built, not one
                    // recomputed at tap time.
                    saveCity(selectedTimeZoneId, it.time, onSaved = { success ->
                        if (success) {
                            citySelected = true
                            // The callbacks run on the IO coroutine, so the toasts are launched on
                            // lifecycleScope, which dispatches to the main thread.
                            lifecycleScope.launch {
                                ActivityUtils.showFragmentToast(this@SelectTimeZoneDialog, getString(R.string.world_clock_added))
                            }
                        }
                    }, onExists = {
                        lifecycleScope.launch {
                            ActivityUtils.showFragmentToast(this@SelectTimeZoneDialog, getString(R.string.world_clock_already_added))
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val cities = ArrayList<CityItem>()
                // Null or empty ids are skipped; every other id adds one row, even when its label
                // comes out empty.
                val timeZoneIds: Array<String?>? = TimeZone.getAvailableIDs()

                if (timeZoneIds != null) {
                    for (tzId in timeZoneIds) {
                        if (!tzId.isNullOrEmpty()) {
                            val (city, time) = formatCityLabel(tzId)
                            cities.add(CityItem(city, time))
                        }
                    }
                }

                // allCities is filled before the emit, so searching already works on the full list
                // by the time the adapter shows it.
                allCities.clear()
                allCities.addAll(cities)

                withContext(Dispatchers.Main) {
                    cityFlow.emit(cities)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.dialog_select_time_zone, null, false)

        // id always holds the view being looked up, so the exception below names the first
        // required view that is missing.
        var id = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, id)
        if (divider != null) {
            id = R.id.edtSearch
            val edtSearch = ViewBindings.findChildViewById<EditText>(view, id)
            if (edtSearch != null) {
                id = R.id.ivBack
                val ivBack = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivBack != null) {
                    id = R.id.ivClearSearchText
                    val ivClearSearchText = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (ivClearSearchText != null) {
                        id = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (recyclerView != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(view, id)
                            if (toolbar != null) {
                                // The layout root must be a ConstraintLayout; the cast throws
                                // otherwise.
                                binding = ShimmerAdBinding(
                                    view as ConstraintLayout,
                                    divider,
                                    edtSearch,
                                    ivBack,
                                    ivClearSearchText,
                                    recyclerView,
                                    toolbar
                                )

                                return binding?.rootLayout!!
                            }
                        }
                    }
                }
            }
        }

        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (binding?.iconView as RecyclerView?)?.run {
            // The list gets its layout manager and adapter only when a context is available.
            this@SelectTimeZoneDialog.context?.let {
                layoutManager = LinearLayoutManager(it)
                adapter = cityAdapter
            }
        }

        // dismissAllowingStateLoss also works after the state has been saved, and onDismiss still
        // runs afterwards.
        binding?.buttonView?.setClickAction { dismissAllowingStateLoss() }

        lifecycleScope.launch {
            // Each replayed or newly emitted list replaces the adapter's rows.
            cityFlow.collect { cities ->
                cityAdapter?.apply {
                    this.cities = cities
                    notifyDataSetChanged()
                }

                cityAdapter?.notifyDataSetChanged()
            }
        }

        binding?.headlineView?.setOnClickListener(
            ViewClickListener(
                this@SelectTimeZoneDialog, 6
            )
        )

        (binding?.bodyView as EditText?)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                logAnalyticsEvent("WorldClockTxtWatcherBeforeTextChanged", "WorldClockTxtWatcherBeforeTextChanged-->Called")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isEmpty()) {
                    logAnalyticsEvent("WorldClockTxtWatcherOnTextChanged", "WorldClockTxtWatcherOnTextChanged-->Called")
                }

                // An empty query while the adapter shows nothing restores the full list at once on
                // the main thread. Any other empty query falls through to the filter below, and
                // since every label contains the empty string, it returns all cities.
                if (s != null && s.isEmpty() && cityAdapter?.cities?.isEmpty() == true) {
                    cityAdapter?.apply {
                        this.cities = allCities
                        notifyDataSetChanged()
                    }
                    return
                }

                // Each text change starts its own job. The job filters a copy of allCities by
                // case-insensitive substring, so "par" matches "Paris, Europe", and then posts the
                // result on the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val keyword = s.toString()
                    val cityList = ArrayList<CityItem>()
                    cityList.addAll(allCities)
                    val filteredCities = ArrayList<CityItem>()

                    for (city in cityList) {
                        if (city.label.contains(keyword, ignoreCase = true)) {
                            filteredCities.add(city)
                        }
                    }

                    withContext(Dispatchers.Main) {
                        cityAdapter?.apply {
                            cities = filteredCities
                            notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                logAnalyticsEvent("WorldClockTxtWatcherAfterTextChanged", "WorldClockTxtWatcherAfterTextChanged-->Called")
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        try {
            // Builds a title-less dialog with a transparent background that fills the screen; with
            // no activity, or on an error, it falls back to the default dialog.
            activity?.let {
                return Dialog(it).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    window?.apply {
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The callback runs only if a save succeeded while this dialog was alive; an already-added
        // city or a failed save leaves the flag false.
        if (citySelected) {
            onDismissCallback()
        }
    }

    override fun onResume() {
        context?.let {
            // Reports the screen under the class's simple name, "SelectTimeZoneDialog".
            ScreenTracker.trackScreen(it, SelectTimeZoneDialog::class.java.simpleName)
        } ?: return

        super.onResume()
    }

    override fun onStart() {
        super.onStart()

        try {
            // Repeats the full-screen size on every start, which also covers a dialog made by the
            // super fallback in onCreateDialog.
            dialog?.window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
