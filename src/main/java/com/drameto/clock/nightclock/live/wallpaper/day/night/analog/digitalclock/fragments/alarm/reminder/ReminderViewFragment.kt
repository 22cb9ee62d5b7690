/*
 * Shows the user's reminders in a list and lets each one be switched on or off, deleted or edited.
 * onCreateView inflates the layout, sets IS_ALARM to zero, starts the view model's alarm-list
 * listener and wires back handling. onResume then calls fetchAlarmList, which requests the list
 * and builds a new adapter on each emission. Toggling and editing both turn an item's weekdays
 * into an AlarmWeekInfo through getWeekInfo, which overwrites weekday flags shared with
 * BaseFragment, so every call recomputes them from scratch. Editing and a granted
 * PermissionCallback both navigate to reminderMenuFragment, with the update flag true and false
 * respectively.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder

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
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.lanrimex.smplr.smplralarm.models.ActiveAlarmList
import com.lanrimex.smplr.smplralarm.models.AlarmItem
import com.lanrimex.smplr.smplralarm.models.IS_ALARM
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmCancelClickListener
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmMenuViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.PermissionHelper
import app.binding.PreviewListBinding
import app.binding.AlarmDeleteDialogBinding
import adapters.ReminderListAdapter
import app.clock.AlarmWeekInfo
import app.clock.ui.ViewClickDispatcher
import app.util2.AppUtils
import org.json.JSONObject
import app.ui.menu.AlarmActionListener
import tracking.ScreenTracker
import dialogs.DialogDismissListener
import androidx.navigation.Navigation

/**
 * Passes itself to each ReminderListAdapter it builds; the AlarmActionListener overrides below are
 * the per-item actions.
 */
class ReminderViewFragment : BaseFragment(), AlarmActionListener {

    companion object {
        /**
         * Zero, written into the library's IS_ALARM in onCreateView before the alarm-list listener
         * starts.
         */
        const val NO_FLAGS = 0
    }

    /**
     * Set only in onCreateView; every access uses a safe call, so work against it is skipped while
     * it is null.
     */
    var binding: PreviewListBinding? = null
    private val viewModelDelegate by viewModels<AlarmMenuViewModel>()

    // Wednesday's flag for getWeekInfo; the other days' flags are BaseFragment's.
    var isVisibleToUser = false

    /** Told by the delete dialog's yes button before the reminder is cancelled; nothing more to do here. */
    fun onAlarmCancelConfirmed() {}

    /**
     * Observes through viewLifecycleOwner, so it needs a created view and the list stops updating
     * when the view is destroyed. If listRequestApi is null, no request is sent but the observer
     * is still attached.
     */
    fun fetchAlarmList() {
        getViewModel().listRequestApi?.requestAlarmList()
        // onResume calls this each time the screen resumes; clearing first keeps only one observer
        // on the LiveData instead of stacking one per resume.
        getViewModel().activeAlarmList.removeObservers(viewLifecycleOwner)
        getViewModel().activeAlarmList.observe(
            viewLifecycleOwner
        ) { activeAlarmList: ActiveAlarmList ->
            val alarmAdapter = ReminderListAdapter(
                activeAlarmList,
                this@ReminderViewFragment,
                requireContext()
            )
            // Each emission replaces the whole adapter rather than updating the old one.
            binding?.positionPageRecycler?.setAdapter(alarmAdapter)
            // rootView is visible only when the list has no items, for example after the last
            // reminder is cancelled.
            if (activeAlarmList.alarmItems.isNotEmpty()) {
                binding?.rootView?.visibility = View.GONE
            } else {
                binding?.rootView?.visibility = View.VISIBLE
            }
        }
    }

    fun getViewModel() = viewModelDelegate

    /**
     * Each weekday present sets its shared flag to true; the flags start cleared for each item.
     */
    fun getWeekInfo(alarmItem: AlarmItem):
            AlarmWeekInfo {
        Log.d("Logger", "getWeekInfoNow")
        // Reset the shared weekday flags before any week info is built
        isBackEnabled = false
        isDialogShown = false
        isRefreshing = false
        isLoading = false
        isVisibleToUser = false
        isCacheLoaded = false
        isNetworkAvailable = false
        // Names are matched as strings, and any other name sets nothing. For example, weekDays
        // MONDAY and FRIDAY leave only isLoading and isNetworkAvailable true.
        for (weekDay in alarmItem.weekDays) {
            when (weekDay.name) {
                "SATURDAY" -> isDialogShown = true
                "SUNDAY" -> isBackEnabled = true
                "MONDAY" -> isLoading = true
                "TUESDAY" -> isRefreshing = true
                "WEDNESDAY" -> isVisibleToUser = true
                "THURSDAY" -> isCacheLoaded = true
                "FRIDAY" -> isNetworkAvailable = true
            }
        }
        // Arguments run Monday through Sunday, so Saturday's isDialogShown and Sunday's
        // isBackEnabled come last even though they are matched first above.
        return AlarmWeekInfo(
            isLoading,
            isRefreshing,
            isVisibleToUser,
            isCacheLoaded,
            isNetworkAvailable,
            isDialogShown,
            isBackEnabled
        )
    }

    override fun toggleAlarm(alarmItem: AlarmItem, isChecked: Boolean) {
        try {
            // infoPairs must be a JSON object with key "a", which is used as the reminder title.
            val jsonObject = JSONObject(alarmItem.infoPairs)
            val title = jsonObject.getString("a")
            val alarmId: Int = alarmItem.requestId
            val hour: Int = alarmItem.hour
            val minute: Int = alarmItem.minute
            val alarmWeekInfo = getWeekInfo(alarmItem)
            // Only isChecked comes from the caller; id, time, title and weekdays are taken
            // unchanged from the item.
            AlarmMenuViewModel.updateAlarm(
                alarmId,
                hour,
                minute,
                alarmWeekInfo,
                isChecked,
                requireContext(),
                title,
                false,
                "alarmDateVal",
                false
            )
        } catch (e: Exception) {
            // Any failure above, such as infoPairs not being JSON or lacking "a", lands here
            // before updateAlarm runs, so the alarm is left as it was.
            e.stackTrace
        }
    }

    override fun showOptionsDialog(position: Int, alarmItem: AlarmItem) {
        Log.d("Logger", "position: $position")
        // requireActivity and getString would throw on a detached fragment, so the dialog is
        // skipped instead.
        if (!isAdded) {
            return
        }
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        val dialogBinding: AlarmDeleteDialogBinding =
            AlarmDeleteDialogBinding.inflate(inflater)
        dialog.setContentView(dialogBinding.rootGroup)
        val message = dialogBinding.messageView
        message.text = getString(R.string.do_you_want_delete_this_reminder)
        // Clears the dialog window's own background so only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.noButton.setOnClickListener(DialogDismissListener(dialog, 2))
        // The yes listener receives this fragment and the item, and onAlarmCancelConfirmed is the
        // fragment's hook for it.
        dialogBinding.yesButton.setOnClickListener(
            AlarmCancelClickListener(
                dialog,
                this,
                alarmItem,
                1
            )
        )
        dialog.show()
    }

    override fun openAlarmEditor(position: Int, alarmItem: AlarmItem) {
        val alarmWeekInfo = getWeekInfo(alarmItem)
        // Weekdays travel to the editor as a JSON string of AlarmWeekInfo, not as a parcelable.
        val jsonWeekInfo = Gson().toJson(alarmWeekInfo)
        val bundle = bundleOf(
            getString(R.string.alarm_is_update) to true,
            "ALARM_ADD_SCREEN_TITLE" to getString(R.string.update_reminder),
            getString(R.string.alarm_request_id) to alarmItem.requestId,
            getString(R.string.week_info) to jsonWeekInfo,
            getString(R.string.hour_id) to alarmItem.hour,
            getString(R.string.minute_id) to alarmItem.minute,
            getString(R.string.is_active) to alarmItem.isActive,
            getString(R.string.info_pairs) to alarmItem.infoPairs,
            getString(R.string.date_alarm) to alarmItem.dateString
        )
        // Navigation needs the activity, so a click arriving after detach is dropped.
        if (isAdded) {
            Navigation.findNavController(
                requireActivity(), R.id.nav_host_fragment
            ).navigate(R.id.reminderMenuFragment, bundle)
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_reminder_view, viewGroup, false
        )
        ActivityUtils.setFragmentBarColors(
            this,
            R.color.black_shade,
            R.color.teal_200
        )
        // Must run before initAlarmListListener below.
        IS_ALARM = NO_FLAGS
        // Uses the application context so the listener does not hold the activity.
        getViewModel().initAlarmListListener(requireActivity().applicationContext)

        AppUtils.logAnalyticsEvent("alarmClock_reminder_opened", "openedForView")
        // Registered with viewLifecycleOwner, so the callback is removed with the view and does
        // not pile up when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as LaunchAppActivity).popChildFragments()
                if (listAdEnabled) {
                    activity?.run {
                        loadCappingAd("onBackPress")
                    }
                }
            }
        })
        // Behaves like the system back press, plus its own analytics event and an isAdded check
        // before touching the activity.
        binding?.contentView?.let {
            AppUtils.setClickAction(
                it
            ) {
                AppUtils.logAnalyticsEvent(
                    "alarmClock_reminder_arrowBackPress",
                    "alarmClock_reminder_arrowBackPress->click"
                )

                if (isAdded) {
                    (requireActivity() as LaunchAppActivity).popChildFragments()
                    if (listAdEnabled) {
                        activity?.run {
                            loadCappingAd("onBackPress")
                        }
                    }
                }
            }
        }

        // Clicks go through ViewClickDispatcher with this fragment and the value 3.
        binding?.navBarView?.setOnClickListener(ViewClickDispatcher(this, 3))

        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // context is null only when detached; in that case nothing is tracked and the list is not
        // fetched.
        context?.let {
            ScreenTracker.trackScreen(it, "ReminderViewFragment")
            AppUtils.logAnalyticsEvent(
                "ReminderViewFragment_nResume",
                "ReminderViewFragment_nResume-->Called"
            )
            fetchAlarmList()
        }
    }


    /**
     * A nested rather than inner class, so it reaches the fragment only through the reference
     * passed in.
     */
    class PermissionCallback(private val fragment: ReminderViewFragment) :
        PermissionHelper.PermissionCallback {
        override fun onGranted() {
            // The permission result can arrive after the fragment has left its activity, so
            // navigation is skipped then.
            if (fragment.isAdded) {
                val bundle = Bundle().apply {
                    putString("ALARM_ADD_SCREEN_TITLE", fragment.getString(R.string.reminder))
                    // false marks a new reminder; openAlarmEditor passes true with the existing
                    // item's fields under the same keys.
                    putBoolean(fragment.getString(R.string.alarm_is_update), false)
                }
                Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.reminderMenuFragment, bundle)
            }
        }

        /**
         * A denial only logs; the user stays on the list.
         */
        override fun onDenied() {
            Log.d("Logger", "onPermissionError")
        }

    }
}
