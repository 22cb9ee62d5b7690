/*
 * Shows a list of daily events and starts adding an alarm for the one the user taps. onCreateView
 * inflates the layout and wraps its root and RecyclerView in a SwitchableRootBinding2.
 * onViewCreated then reads the list back from that binding and fills it with an EventsAdapter, so
 * the binding must exist before that step. The adapter reports taps to onMenuItemSelected. A tap
 * needs overlay permission first and then the media permissions, requested through Dexter. Only
 * when both are granted does it navigate to the add-alarm screen, carrying the tapped item's
 * position and title and flagged as a daily event.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.d_2
import adapters.EventsAdapter
import app.binding.SwitchableRootBinding2
import app.clock.MenuItemModel
import app.ui.menu.MenuClickListener
import permission.PermissionErrorListener
import tracking.ScreenTracker
import app.util2.AppUtils
import com.karumi.dexter.Dexter
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.PermissionHelper
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.PermissionListener

class AlarmEventsFragment : Fragment(), MenuClickListener {
    /**
     * Set in onCreateView and null before it; onViewCreated reads the list back from its
     * secondaryView.
     */
    var binding: SwitchableRootBinding2?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_events_alarm, container, false)
        // findChildViewById returns null when the layout lacks this id, and the next lines turn
        // that into an exception naming the missing resource.
        val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rvEventAlarm)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.rvEventAlarm)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root becomes primaryView and the list becomes secondaryView; both are read back by
        // later methods.
        binding=SwitchableRootBinding2(view as ConstraintLayout, recyclerView, 1)
        Log.d("Logger","AlarmEventsFragment")

        AppUtils.logAnalyticsEvent("alarmClock_dailyEvent_opened", "openedForView")

        return binding?.primaryView as ConstraintLayout?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If binding is null the cast yields null, and the ?. calls below skip setting the
        // adapter.
        val data=binding?.secondaryView as RecyclerView?
        val dailyEventsList =d_2.X(requireContext())

        AppUtils.logAnalyticsEvent("AlarmEventsFragment_OnViewCreated", "AlarmEventsFragment_OnViewCreated-->Called")

        // Passing this as the listener routes every row tap into onMenuItemSelected.
        val eventsAdapter = EventsAdapter(dailyEventsList,this@AlarmEventsFragment)
        data?.adapter = eventsAdapter
        data?.setHasFixedSize(true)
    }

    override fun bindView(view: View) {}

    override fun onMenuItemSelected(item: MenuItemModel, position: Int, view: View) {
        // Spaces become underscores so the title fits in an event name, e.g. "Morning Walk" gives
        // "alarmClock_dailyEvent_Morning_Walk".
        val title=getString(item.title).replace(" ","_")

        AppUtils.logAnalyticsEvent("alarmClock_dailyEvent_$title", "alarmClock_dailyEvent_$title->click")

        // requireContext and requireActivity throw when the fragment is detached, so the
        // permission flow only runs while it is added.
        if (isAdded) {
            val context = requireContext()
            // Without overlay permission the user is sent to settings instead, and no media
            // permission request is made on this tap.
            if (Settings.canDrawOverlays(context)) {
                val fragmentActivity: FragmentActivity = requireActivity()
                val permissions = AppUtils.mediaPermissions
                val callback = object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        AppUtils.logAnalyticsEvent("AlarmEvents_onPermissionSuccess", "AlarmEvents_onPermissionSuccess-->Called")
                        Log.d("Logger","onPermissionSuccess")

                        val bundle = Bundle().apply {
                            putInt("itemPosition", position)
                            putString("itemTitle", getString(item.title))
                            putString("ALARM_ADD_SCREEN_TITLE", getString(R.string.daily_event))
                            putBoolean("isDailyEvent", true)
                        }
                        // The grant can arrive after the fragment has been detached, so it is
                        // checked again before using requireActivity.
                        if (isAdded) {
                            val navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                            navController.navigate(R.id.action_global_add_alarm, bundle)
                        }
                    }

                    override fun onDenied() {
                        AppUtils.logAnalyticsEvent("AlarmEvents_onPermissionError", "AlarmEvents_onPermissionError-->Called")
                        Log.d("Logger","onPermissionError")
                    }
                }
                PermissionHelper.context1 = fragmentActivity
                // Dexter reports the outcome to PermissionListener, which forwards it to the
                // callback above; request errors go to PermissionErrorListener.
                Dexter.withContext(fragmentActivity).withPermissions(*permissions).withListener(PermissionListener(callback))
                    .withErrorListener(PermissionErrorListener(callback, fragmentActivity)).check()
            } else {
                AppUtils.openOverlayPermissionSettings(requireContext())
            }
        }
        // Runs on every tap, whichever permission branch was taken and even when the fragment is
        // not added.
        MenuClickListener.MenuListenerDefaults.validateMenuItem(item, view)
    }

    override fun onResume() {
        // Returns early without calling super when the fragment has no context.
        val context = context ?: return
        ScreenTracker.trackScreen(context, "AlarmEventsFragment")
        super.onResume()
    }

    override fun applyMenuFlags(isChecked: Boolean, wasChecked: Boolean, isEnabled: Boolean, isVisible: Boolean, isSelected: Boolean, clickedView: View) {}

    override fun setViewState(clickedView: View, isChecked: Boolean, fromUser: Boolean) {}
}
