/*
 * Confirms the cancellation of one alarm from a dialog, for two kinds of host fragment picked by
 * type. Each branch dismisses the dialog and tells the fragment the cancel was confirmed. It then
 * cancels the alarm by its requestId through smplrAlarmCancel with a CancelAlarmHandler, and posts
 * a follow-up task for the fragment to the main looper 100 ms later.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lanrimex.smplr.smplralarm.models.AlarmItem
import com.lanrimex.smplr.smplralarm.smplrAlarmCancel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderViewFragment

// type 0 expects an AlarmCustomFragment, any other type a ReminderViewFragment
class AlarmCancelClickListener(
    private val dialog: Dialog,
    private val fragment: BaseFragment,
    private val alarmItem: AlarmItem,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Throws ClassCastException if type is 0 but the fragment is not an
                // AlarmCustomFragment; the same holds for the other branch and
                // ReminderViewFragment.
                val customFragment = fragment as AlarmCustomFragment
                dialog.dismiss()
                customFragment.onAlarmCancelConfirmed()
                val requestId = alarmItem.requestId
                // If the fragment is detached, the dialog still closes and the fragment is
                // notified, but the alarm is not cancelled and nothing is posted.
                customFragment.context?.let {
                    smplrAlarmCancel(it, AlarmMenuViewModel.CancelAlarmHandler(requestId))
                    // The posted task keeps a reference to the fragment until it runs 100 ms later
                    // on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed(
                        androidx.activity.b_2(customFragment, 14),
                        100L,
                    )
                }
            }

            else -> {
                val reminderFragment = fragment as ReminderViewFragment
                dialog.dismiss()
                reminderFragment.onAlarmCancelConfirmed()
                val requestId = alarmItem.requestId
                // Unlike the other branch, requireContext throws IllegalStateException when the
                // fragment is detached.
                val context = reminderFragment.requireContext()
                smplrAlarmCancel(context, AlarmMenuViewModel.CancelAlarmHandler(requestId))
                Handler(Looper.getMainLooper()).postDelayed(
                    androidx.activity.b_2(reminderFragment, 15),
                    100L,
                )
            }
        }
    }
}
