/*
 * Shows a full-screen, transparent loading dialog that cannot be cancelled, built from the
 * loading_ads_dialog layout. The constructor inflates the layout and fetches the progress bar,
 * root layout and top text, throwing NullPointerException with the resource name if any is
 * missing, then holds them in an AnalogClockItemBinding. onCreate runs when the dialog is first
 * created or shown. It installs that root as content and attaches show and cancel listeners that
 * keep ScreenTracker and AdUtils.validationEnabled in step with the dialog.
 */
package app.util2

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.binding.AnalogClockItemBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

class LoadingAdDialog(context: FragmentActivity) : Dialog(context) {

    val binding: AnalogClockItemBinding

    val screenName = "LoadingAdDialog"

    init {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the root's own layout params are dropped; onCreate sizes the
        // window to match the parent instead.
        val root = inflater.inflate(R.layout.loading_ads_dialog, null)
        val progressBar = root.findViewById<ProgressBar>(R.id.progressBar2)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.progressBar2))
        val rootConstraintLayout = root.findViewById<ConstraintLayout>(R.id.root_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.root_view))
        val topText = root.findViewById<TextView>(R.id.topText)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.topText))
        this.binding = AnalogClockItemBinding(
            root as ConstraintLayout,
            progressBar,
            rootConstraintLayout, topText, 2
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.run {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            setLayout(width, height)
        }
        // With both cancel routes off, back presses and outside touches do nothing, so the cancel
        // listener fires only when code calls cancel().
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        this.setOnShowListener(LoadingDialogShowListener(this))
        this.setOnCancelListener(LoadingDialogCancelListener(this))
    }
}
