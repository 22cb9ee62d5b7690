/*
 * Shows the saved alarms in a recycler list and acts as the row listener for that list, handling
 * the options dialog, on/off toggles and opening the editor. The adapter is built in onCreate, the
 * view and the view model's list listener in onCreateView, and every onResume (and every reload
 * through the registered callback) asks for the list again and re-observes the view model's
 * LiveData. Each emission feeds the adapter and switches an empty-state layout. Week-day flags
 * kept as fields are rebuilt per alarm by toWeekDayFlags before an alarm is updated or handed to
 * the editor. PermissionCallback opens the same editor screen for a new alarm.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.lanrimex.smplr.smplralarm.models.AlarmItem
import com.lanrimex.smplr.smplralarm.models.IS_ALARM
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.PermissionHelper
import org.json.JSONObject
import app.ui.menu.AlarmActionListener
import androidx.navigation.Navigation
import com.google.gson.Gson
import app.clock.AlarmWeekInfo
import app.clock.ui.ViewClickDispatcher
import app.util2.AppUtils.isFragmentActive
import app.util2.AppUtils.logAnalyticsEvent
import dialogs.DialogDismissListener
import tracking.ScreenTracker
import adapters.AlarmAdapter
import app.binding.AlarmDeleteDialogBinding
import app.binding.RecyclerListBinding

class AlarmCustomFragment : BaseFragment(), AlarmActionListener {

    /**
     * Built in onCreate with this fragment as its row listener; stays null if onCreate ran without
     * a context, and then list emissions update nothing.
     */
    var adapter: AlarmAdapter? = null
    /**
     * Set in onCreateView; the list observer and empty-state switch reach views only through it.
     */
    var binding: RecyclerListBinding? = null

    /**
     * Scoped to this fragment, so it lives as long as the fragment and not only its view.
     */
    private val viewModel: AlarmMenuViewModel by viewModels()

    // The shared day flags that toWeekDayFlags clears and marks.
    var isMonSelected = false
    var isTueSelected = false
    var isWedSelected = false
    var isThuSelected = false
    var isFriSelected = false
    var isSatSelected = false
    var isSunSelected = false

    /** Told by the delete dialog's yes button before the alarm is cancelled; nothing more to do here. */
    fun onAlarmCancelConfirmed() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_custom_alarm, container, false
        )
        ActivityUtils.setFragmentBarColors(this, R.color.black_shade, R.color.teal_200)
        logAnalyticsEvent("alarmClock_alarmClock_opened", "openedForView")
        // Set to 1 before the list listener below is initialised.
        IS_ALARM = 1
        // With no activity this returns a null view and skips the listener, the reload callback
        // and the click setup.
        viewModel.initAlarmListListener(activity?.applicationContext ?: return null)
        // Registers a callback that reloads the alarm list.
        androidx.window.layout.d_2.p0 = { fetchAlarmList() }
        binding?.imageView?.setOnClickListener(ViewClickDispatcher(this, 1))

        return binding?.root
    }


    override fun onResume() {
        val context = context ?: return
        ScreenTracker.trackScreen(context, "AlarmCustomFragment")
        super.onResume()
        logAnalyticsEvent("AlarmCustom_onResume", "AlarmCustom_onResume-->Called")
        fetchAlarmList()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context ?: return
        // Runs before onCreateView, so the adapter exists by the time the first list emission
        // arrives.
        adapter = AlarmAdapter(this, context)
    }



    fun fetchAlarmList() {
       // Asks for a fresh list when the view model has a request object; the result is then
       // delivered through activeAlarmList.
       viewModel.listRequestApi?.requestAlarmList()
        if (isFragmentActive()) {
            val liveData = viewModel.activeAlarmList
            // The view lifecycle owner is null before onCreateView and after onDestroyView, and
            // then nothing is observed.
            val owner = viewLifecycleOwnerLiveData.value ?: return
            // Observed with the view lifecycle as owner; the earlier observer of this owner is
            // removed first, so each call (every onResume and every registered reload) keeps one.
            liveData.removeObservers(owner)
            liveData.observe(owner) {
                if (isFragmentActive()) {
                 adapter?.let { listAdapter ->
                     listAdapter.activeAlarmList = it
                     // The whole list is rebound on each emission.
                     listAdapter.notifyDataSetChanged()
                 }
                 // The adapter is set again on each emission, so the recycler shows it even on the
                 // first delivery.
                 binding?.recyclerView?.setAdapter(adapter)
                 Log.d("Logger", "it: ${it.alarmItems.size}")
                 val view = binding?.rootLayout
                 // rootLayout works as the empty state: 0 alarms makes it VISIBLE, 3 alarms makes
                 // it GONE.
                 if (it.alarmItems.isNotEmpty()) {
                  view?.visibility = View.GONE
                  } else {
                   view?.visibility = View.VISIBLE
                   }
                  }
                }
             }
          }


    // Marks the alarm's days in the shared day flags and returns them.
    fun AlarmItem.toWeekDayFlags(): AlarmWeekInfo {
        // All day flags are cleared for each alarm, so its week info starts from no selected
        // days and no day of an earlier call stays marked.
        isSunSelected = false
        isSatSelected = false
        isTueSelected = false
        isMonSelected = false
        isWedSelected = false
        isThuSelected = false
        isFriSelected = false
        // Day names other than the seven listed change nothing, and an empty weekDays leaves all
        // seven false; for example [MONDAY, FRIDAY] yields true only for Monday and Friday.
        for (day in weekDays) {
            when (day.name) {
                "MONDAY" -> isMonSelected = true
                "TUESDAY" -> isTueSelected = true
                "WEDNESDAY" -> isWedSelected = true
                "THURSDAY" -> isThuSelected = true
                "FRIDAY" -> isFriSelected = true
                "SATURDAY" -> isSatSelected = true
                "SUNDAY" -> isSunSelected = true
            }
        }
        // The constructor takes the flags by position, Monday first and Sunday last.
        return AlarmWeekInfo(
            isMonSelected,
            isTueSelected,
            isWedSelected,
            isThuSelected,
            isFriSelected,
            isSatSelected,
            isSunSelected
        )
    }

    /**
     * Builds a titleless, cancelable dialog from the delete layout only while the fragment is
     * active; the no button is wired to dismiss it and the yes button to the cancel listener for
     * this alarm.
     */
    override fun showOptionsDialog(position: Int, selectedAlarm: AlarmItem) {
        if (isFragmentActive()) {
            activity?.let { activity ->
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                val layoutInflater = this.activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding = AlarmDeleteDialogBinding.inflate(layoutInflater)
                dialog.setContentView(binding.rootGroup)
                // A transparent window background keeps the default dialog frame from showing
                // around the layout.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                binding.noButton.setOnClickListener(
                    DialogDismissListener(dialog, 1)
                )
                binding.yesButton.setOnClickListener(
                    AlarmCancelClickListener(dialog, this, selectedAlarm, 0)
                )
                dialog.show()
            }
        }

    }

    override fun toggleAlarm(selectedAlarm: AlarmItem, isActive: Boolean) {
        try {
            // infoPairs must be a JSON object holding key "a"; if parsing fails or the key is
            // missing, the exception is caught and the alarm is not updated.
            val jObj = JSONObject(selectedAlarm.infoPairs)
            val description: String = jObj.getString("a")
            // The last argument is true only for an alarm with no week days, which is then treated
            // as a date alarm using dateString; with no context the call returns before
            // updateAlarm runs.
            AlarmMenuViewModel.updateAlarm(
                selectedAlarm.requestId,
                selectedAlarm.hour,
                selectedAlarm.minute,
                selectedAlarm.toWeekDayFlags(),
                isActive,
                context ?: return,
                description,
                true,
                selectedAlarm.dateString,
                selectedAlarm.weekDays.isEmpty()
            )
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    override fun openAlarmEditor(position: Int, selectedAlarm: AlarmItem) {
        Log.d("Logger", "alarmClick: $position")
        // The alarm's days go to the editor as Gson JSON of the week info, under the week_info
        // key.
        val data = selectedAlarm.toWeekDayFlags()
        val json = Gson().toJson(data)
        // alarm_is_update is true here, so the editor opens in update mode with this alarm's
        // request id, time, state, info pairs and date.
        val bundle = bundleOf(
            getString(R.string.alarm_is_update) to true,
            "ALARM_ADD_SCREEN_TITLE" to getString(R.string.update_alarm),
            getString(R.string.alarm_request_id) to selectedAlarm.requestId,
            getString(R.string.week_info) to json,
            getString(R.string.hour_id) to selectedAlarm.hour,
            getString(R.string.minute_id) to selectedAlarm.minute,
            getString(R.string.is_active) to selectedAlarm.isActive,
            getString(R.string.info_pairs) to selectedAlarm.infoPairs,
            getString(R.string.date_alarm) to selectedAlarm.dateString,
            "isDateActive" to selectedAlarm.weekDays.isEmpty()
        )
        // Navigation happens only while the fragment is attached and has an activity.
        if (isAdded) {
            val activity = activity ?: return
            Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.alarmAddNewFragment, bundle)
        }
    }

    companion object {
        const val initialIndex = 0
    }

    /**
     * Handed to PermissionHelper; it holds the fragment and checks isAdded before using it.
     */
    class PermissionCallback(private val fragment: AlarmCustomFragment) :
        PermissionHelper.PermissionCallback {
        /**
         * On grant, opens the editor for a new alarm, with only a title and the update flag false.
         */
        override fun onGranted() {
            if (fragment.isAdded) {
                val bundle = Bundle().apply {
                    putString("ALARM_ADD_SCREEN_TITLE", fragment.getString(R.string.alarm))
                    putBoolean(fragment.getString(R.string.alarm_is_update), false) // For adding a new alarm
                }
                logAnalyticsEvent(
                    "AlarmCustom_onPermissionSuccess",
                    "AlarmCustom_onPermissionSuccess-->Called"
                )
                val activity = fragment.activity ?: return
                Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(
                    R.id.alarmAddNewFragment,
                    bundle
                )
            }
        }

        /**
         * A denial only logs, and the screen stays where it is.
         */
        override fun onDenied() {
            logAnalyticsEvent(
                "AlarmCustom_onPermissionError",
                "AlarmCustom_onPermissionError-->Called"
            )
            Log.d("Logger", "onPermissionError")
        }
    }
}
