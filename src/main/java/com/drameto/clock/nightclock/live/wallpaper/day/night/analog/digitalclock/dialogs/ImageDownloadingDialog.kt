/*
 * Shows a non-cancelable dialog with a close icon, a circular progress view and a title. The
 * dialog is inflated from image_downloading_dialog. The view binding is built eagerly in the
 * constructor, so callers can reach binding before the dialog is shown. onCreate attaches the
 * binding and wires the close action. show resets the progress on every display. Closing runs the
 * caller's onCloseListener and then dismisses, so the caller can react before the dialog goes
 * away.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.app.Dialog
import android.app.Service
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import at.grabner.circleprogress.CircleProgressView
import app.binding.ConstraintRootBinding
import app.util2.AppUtils.setClickAction
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

class ImageDownloadingDialog(
    activity: FragmentActivity, val onCloseListener: () -> Unit
) : Dialog(activity) {
    val binding: ConstraintRootBinding

    /**
     * Inflation happens here, not in onCreate, because binding is a non-null val and must be set
     * during construction.
     */
    init {
        val root = (activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.image_downloading_dialog, null, false)

        // Each required child is looked up by ID; a missing view throws NullPointerException
        // naming the resource, so a broken layout fails at construction.
        val closeIcon = ViewBindings.findChildViewById<View>(root, R.id.closeIcon) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.closeIcon))
        )

        val progress = ViewBindings.findChildViewById<View>(root, R.id.progress) as CircleProgressView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.progress))
        )

        val title = ViewBindings.findChildViewById<View>(root, R.id.title) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.title))
        )
        binding = ConstraintRootBinding(root as ConstraintLayout, closeIcon, progress, title, 0)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // With both flags off, back and outside touches are ignored, and the binding's firstView
        // click is the way to close it from the UI.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The listener runs before dismiss, so any cleanup it does happens while the dialog is
        // still attached.
        binding.firstView.setClickAction {
            onCloseListener.invoke()
            dismiss()
        }
    }

    /**
     * The value is set after super.show(), so every display, including a reopened instance, starts
     * its progress at 0.
     */
    override fun show() {
        super.show()
        (binding.secondView as CircleProgressView).setValue(0.0f)
    }
}
