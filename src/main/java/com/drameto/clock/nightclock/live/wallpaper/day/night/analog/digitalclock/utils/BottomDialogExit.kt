/*
 * Shows a full-screen bottom sheet that confirms leaving the app. The layout is inflated and bound
 * by hand when the dialog is built, and onCreate attaches it and wires the exit button. show marks
 * this screen as current and turns off AdUtils validation while the dialog is up. Pressing exit
 * turns validation back on, runs AdUtils.exitCallback if one is set, and finishes this activity
 * together with those under it in its task.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import tracking.ScreenTracker
import app.ads2.AdUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import app.binding.AlarmDeleteDialogBinding
import app.binding.NativeAdButtonTopBinding
import app.util2.AppUtils
import app.util2.BottomDialogDismissListener

class BottomDialogExit(activity: FragmentActivity, val onExit: (() -> Unit)?) :
    BottomSheetDialog(activity, R.style.YourBottomSheetDialogStyle) {
    val activity: Activity = activity
    val screenName: String = "BottomDialogExit"
    val binding: AlarmDeleteDialogBinding = run {
        val view = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.bottom_dialog_exit, null, false)
        // Each required child view must exist; a missing one fails with its resource name
        var missingId = R.id.btn_exit
        val button = ViewBindings.findChildViewById<View>(view, R.id.btn_exit) as AppCompatButton?
        if (button != null) {
            missingId = R.id.frameLayout
            val layout = ViewBindings.findChildViewById<View>(view, R.id.frameLayout) as FrameLayout?
            if (layout != null) {
                missingId = R.id.shimmerLayout
                val shimmerView = ViewBindings.findChildViewById<View>(view, R.id.shimmerLayout)
                if (shimmerView != null) {
                    val shimmerBinding = NativeAdButtonTopBinding.bind(shimmerView)
                    missingId = R.id.topBar
                    val topBar = ViewBindings.findChildViewById<View>(view, R.id.topBar)
                    if (topBar != null) {
                        return@run AlarmDeleteDialogBinding(view as ConstraintLayout, button, layout, shimmerBinding, topBar, 1)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootGroup)

        // The window is made transparent and stretched to full size, and the sheet starts
        // expanded, so the layout appears without a peek state.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        val btnExit = binding.messageView
        // The exit action sets the screen name again and restores the validation flag that show
        // cleared, then closes the activities.
        AppUtils.setClickAction(btnExit) {
            ScreenTracker.currentScreenName = screenName
            AdUtils.validationEnabled = true
            AdUtils.exitCallback?.invoke()
            activity.finishAffinity()
        }
        setOnShowListener(BottomDialogExitShowListener(this))
        setOnDismissListener(BottomDialogDismissListener(this))
    }

    override fun show() {
        super.show()
        ScreenTracker.currentScreenName = screenName
        // Within this class, only the exit action turns validation back on.
        AdUtils.validationEnabled = false
    }
}
