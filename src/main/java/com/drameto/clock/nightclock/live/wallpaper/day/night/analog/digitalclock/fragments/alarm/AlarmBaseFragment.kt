/*
 * Provides shared state and helpers for alarm editing screens built on a generic view binding.
 * onCreateView is final: it logs, asks the subclass for its binding through createBinding and
 * stores the result in binding, so subclasses must not read binding before that point. The public
 * alarm fields hold the alarm being edited. showSnoozeDialog writes snoozeMinutes and then calls
 * the subclass's setupViews to redraw, and onResume reports the concrete subclass's class name as
 * the screen.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import app.util2.AppUtils
import app.binding.SnoozeDialogBinding
import tracking.ScreenTracker
import androidx.viewbinding.ViewBinding

abstract class AlarmBaseFragment<VB : ViewBinding> : BaseFragment() {

    var alarmId: Int = 0
    var alarmHour: Int = 0
    var alarmMinute: Int = 0
    var isEnabled: Boolean = false
    var label: String = ""
    var isRepeating: Boolean = false
    var isVibrate: Boolean = false
    var isSnoozed: Boolean = false
    var ringtone: String = ""
    var snoozeMinutes: Int = 0
    var note: String = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * lateinit: reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    // Dialog with radio buttons for choosing the snooze interval.
    fun showSnoozeDialog() {
        // Returns without showing a dialog when the fragment has no activity.
        val activity = activity ?: return
        val dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
        }
        val layoutInflater = this.activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogLayout = SnoozeDialogBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(dialogLayout.root)
        // A transparent window background shows the layout without the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogLayout.cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialogLayout.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            snoozeMinutes = when (checkedId) {
                R.id.radioBtn5min -> 5
                R.id.radioBtn10Min -> 10
                R.id.radioBtn15min -> 15
                R.id.radioBtn20min -> 20
                R.id.radioBtn25min -> 25
                R.id.radioBtn30min -> 30
                else -> 0
            }
            // setupViews runs before dismiss, so the subclass redraws with the new snoozeMinutes.
            setupViews()
            dialog.dismiss()
        }

        dialog.show()
    }

    abstract fun setupViews()

    /**
     * Abstract method that should be implemented by subclasses to create their binding.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtils.logAnalyticsEvent(
            "AlarmBaseFragment_onCreateView",
            "AlarmBaseFragment_onCreateView-->Called"
        )
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupHideKeyboard(view: View) {
        // EditText views get no listener. The listener returns false, so touches still go on to
        // normal handling.
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                false
            }
        }
        // Recurses depth-first into every child, so one call on the root covers the whole tree.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setupHideKeyboard(view.getChildAt(i))
            }
        }
    }

    override fun onResume() {
        // Uses the runtime class, so each subclass is tracked under its own name.
        val screenName = this::class.java.simpleName
        context?.let {
            ScreenTracker.trackScreen(it, screenName)
        } ?: return
        super.onResume()
    }
}
