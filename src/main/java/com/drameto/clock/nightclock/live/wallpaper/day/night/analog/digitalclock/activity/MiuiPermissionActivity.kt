/*
 * Shows a screen asking the user to grant a permission from the system app-settings page. onCreate
 * checks that four required views exist, wraps the root and two buttons in a LinearBinding, sets
 * the content view and logs an analytics event. The back icon and the system back press both log
 * and finish, while the allow button opens this app's details page in Settings.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import base.BaseActivity
import app.binding.LinearBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import app.util2.AppUtils

class MiuiPermissionActivity : BaseActivity() {

    /**
     * Any path that would leave this null throws first in onCreate, so the later safe calls always
     * find it set.
     */
    private var binding: LinearBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_miui_permision, null, false)

        val allowBtn: MaterialButton?
        val backBtn: ImageView?
        val relativeLayout: RelativeLayout?
        val textView: MaterialTextView?

        allowBtn = view.findViewById(R.id.allowBtn)
        // The lookups are nested so the first absent ID throws a NullPointerException naming that
        // resource; toolbarRelative and toolbarTitle are only checked for presence and never kept.
        if (allowBtn != null) {
        backBtn = view.findViewById(R.id.backBtn)
        if (backBtn != null) {
        relativeLayout = view.findViewById(R.id.toolbarRelative)
        if (relativeLayout != null) {
        textView = view.findViewById(R.id.toolbarTitle)
        if (textView != null) {
        // The cast requires the layout root to be a LinearLayoutCompat, otherwise it throws
        // ClassCastException.
        binding = LinearBinding(view as LinearLayoutCompat, allowBtn, backBtn)
        }
        else {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbarTitle)))
        }
        }
        else {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbarRelative)))
        }
        }
        else {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.backBtn)))
        }
        }
        else {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.allowBtn)))
        }

        // Reached only after every view check passes, so a broken layout fails before anything is
        // shown.
        setContentView(view)

        AppUtils.logAnalyticsEvent(
            "MiuiPermissionActivity_onCreate",
            "MiuiPermissionActivity_onCreate-->Called"
        )

        binding?.iconView?.let { backButton ->
            AppUtils.setClickAction(backButton) {
                AppUtils.logAnalyticsEvent(
                    "MiuiPermissionActivity_backBtn",
                    "MiuiPermissionActivity_backBtn->Click"
                )
                finish()
            }
        }


        // Registered with this activity as lifecycle owner and enabled from the start, so each
        // system back press is routed here and logged before finishing.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppUtils.logAnalyticsEvent(
                        "MiuiPermissionActivity_backPressed",
                        "MiuiPermissionActivity_backPressed-->Clicked"
                    )
                    finish()

                }
            }
        )


        binding?.actionButton?.let { allowButton ->
            AppUtils.setClickAction(allowButton) {
                AppUtils.logAnalyticsEvent(
                    "MiuiPermissionActivity_allowBtn",
                    "allowBtn->Click"
                )
                val context = this@MiuiPermissionActivity
                // The package URI built from this app's own package name makes Settings open its
                // details page; this activity is not finished, so returning from Settings lands
                // back here.
                val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", context.packageName, null)
                i.setData(uri)
                context.startActivity(i)

            }
        }
    }
}
