/*
 * The settings screen binds a layout to SettingViewModel and wires its rows to navigation, rating,
 * sharing, email and link actions. It also turns the AOD, screen saver, digital AOD and
 * lock-screen switches into view model calls. Switch callbacks arrive through
 * SettingsClickListener, pass through ActivityUtils.startLockScreenService, and need the
 * draw-over-other-apps permission before any mode is turned on. When that permission is missing,
 * the system settings page is opened through an activity result launcher. onResume reconciles the
 * stored flags with the permission and republishes a SettingsState, so the bound switches match
 * storage. The binding exists only between onCreateView and onDestroyView, so every handler reads
 * it as nullable.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.setting_fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.SettingsBaseBinding
import app.clock.SettingsState
import app.ui.menu.SettingsClickListener
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.RateUsDialog
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.util2.AppUtils.logAnalyticsEvent
import app.util2.AppUtils.setClickAction
import app.prefs.PreferenceStore2
import tracking.ScreenTracker
import ui.listeners.ClickHandler

class SettingsFragment : Fragment(),
    SettingsClickListener {

    /**
     * Created on first access, which happens in onCreateView when the binding receives the view
     * model, and scoped to this fragment.
     */
    private  val viewModel:SettingViewModel by lazy { ViewModelProvider(this)[SettingViewModel::class.java] }
    private var binding: SettingsBaseBinding? =null
    private var rateDialog: RateUsDialog? =null
    var prefs: PreferenceStore2?  = null
    private var overlayPermissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Holds the switchName of the last switch touched in onSwitchChanged, such as "AOD", "BED" or
     * "SAVER". It stays empty until a switch is used, and then the when in onResume matches no
     * branch.
     */
    private var lastSwitchMode: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       // Without an activity, onCreate returns before rateDialog, prefs and the launcher are set,
       // so later ?. calls on them do nothing.
       val activity = activity?: return
        rateDialog = RateUsDialog(activity)

        val context = context?: return
        prefs =  PreferenceStore2(context)

        // Registered here, before the fragment starts, as the Activity Result API requires. The
        // callback ignores the result code and rechecks the permission directly.
        overlayPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { onOverlayPermissionResult(this) }
    }
    companion object {
        /**
         * Both switch callbacks act only when switchIndex equals this value and ignore every other
         * index.
         */
        const val SWITCH_ON_INDEX = 0

        /**
         * Only logs when the permission is granted. The switches are refreshed in onResume once
         * the user comes back from the system settings page.
         */
        fun onOverlayPermissionResult(j: SettingsFragment) {
                if (j.context?.let { context -> Settings.canDrawOverlays(context) } == true) {
                    Log.d("TAG", "onCreate: OverLay permission granted. ")
                }
        }

    }



    override fun onResume() {
        val context = context?: return
        ScreenTracker.trackScreen(context, "SettingsFragment")
        super.onResume()
        this.context?.let {

            // Overlay features cannot stay on without the overlay permission
            if(!Settings.canDrawOverlays(it)){
                viewModel.saveSettings(
                    aodEnabled = false,
                    screenSaverEnabled = false,
                    digitalAodEnabled = false
                )
            }else if(prefs?.get("firstTime", false) == false ){
                // Once, with the permission present, enable the mode that was last switched
                prefs?.put("firstTime", true)
                // "firstTime" is set to true before this when runs, so this branch runs at most
                // once. If lastSwitchMode is still empty at that point, the one run enables
                // nothing.
                when(lastSwitchMode){
                    "AOD"-> viewModel.saveSettings(true,false, false)
                    "BED"-> viewModel.saveSettings(false,false,true)
                    "SAVER"-> viewModel.saveSettings(false,true,false)
                }
            }

            // The stored flags may come back null, and each one falls back to false below.
            // SettingsState takes them in the order aod, saver, lock, bed, while saveSettings
            // takes aod, screen saver, digital AOD.
            val aod = viewModel.prefs.get("isAODEnable",false)
            val saver = viewModel.prefs.get("isScreenSaverEnable",false)
            val bed = viewModel.prefs.get("isDigitalAODEnable",false)
            val lock = viewModel.prefs.get("isLockScreenEnable",false)
            Log.d("switchWorking","present /prefAOD-> $aod /prefBed-> $bed /prefLock-> $lock /prefSaver-> $saver ")

            viewModel.mutableSettings.value = SettingsState(
                aod ?: false,
                saver ?: false,
                lock ?: false,
                bed ?: false
            )


           binding?.also {

               // When REMOVE_WALLPAPER is true, the switch is checked and shows the disable text;
               // when it is false or missing, the switch is unchecked and shows the enable text.
               val isRemoved = prefs?.get("REMOVE_WALLPAPER", false) ==true
               val tv = it.wallpaperText
               val switch = it.wallpaperSwitch

            if (isRemoved){
                switch.isChecked = true
                tv.text = getString(R.string.disable_wallpaper)
            }else{
                tv.text = getString(R.string.enable_wallpaper)
                switch.isChecked = false
            }



        }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click actions can be set here because onCreateView has already created the binding.
        binding?.also {
            it.backImg.setClickAction {
                findNavController().navigateUp()
            }


            it.langView.setClickAction { findNavController().navigate(R.id.action_global_language) }
            it.guideView.setClickAction { findNavController().navigate(R.id.action_global_intro_guide) }
            // takeUnless keeps a second tap from showing the dialog again while it is already
            // open.
            it.rateView.setClickAction { rateDialog?.takeUnless { dialog -> dialog.isShowing }?.show() }

            it.shareView.setClickAction {
                val context = context ?: return@setClickAction
                val shareSub = getString(R.string.app_name)
                val shareBody = getString(R.string.rate_content)
                try {
                    // The shared text is the store listing URL built from this app's package name.
                    // The subject carries rate_content, and the chooser title is the app name.
                    val shareMessage = "https://play.google.com/store/apps/details?id=" + context.packageName
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody)
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    context.startActivity(Intent.createChooser(sharingIntent, shareSub))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            it.feedbackView.setClickAction {

                val context = context?: return@setClickAction
                val shareSub = getString(R.string.app_name)
                val shareBody = getString(R.string.feedback)
                try {
                    // ACTION_SENDTO with a mailto: URI is answered only by email apps. If none is
                    // installed, the ActivityNotFoundException below is caught and printed.
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        data = "mailto:".toUri()
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.def_email)))
                        putExtra(Intent.EXTRA_SUBJECT, shareSub)
                        putExtra(Intent.EXTRA_TEXT, shareBody)
                    }

                    context.startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }



            }


            it.moreView.setClickAction {
                context?.also { ScreenTracker.openUrl(it, getString(R.string.def_account_url)) }
            }

            it.privacyView.setClickAction {
                context?.also { ScreenTracker.openUrl(it, getString(R.string.def_privacy_url)) }
            }

            // fBinding gives ClickHandler a non-null binding, together with this fragment and the
            // argument 5.
            val fBinding =binding?: return
             binding?.wallpaperSwitch?.setOnClickListener(ClickHandler(5,this,fBinding))
        }
    }


    override fun onDestroyView() {
        // The dialog is dismissed and the binding is dropped because the view is gone, while the
        // fragment itself may stay on the back stack.
        rateDialog?.dismiss()
        binding = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsBaseBinding.inflate(layoutInflater)
        // Using viewLifecycleOwner makes the bound observers stop with the view rather than with
        // the fragment.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        binding?.settingsHandler = this
        return binding?.root
    }

    override fun onSwitchChanged(
        switchTap: Boolean,
        switchIndex: Int,
        switchName: String,
        switchTwo: Boolean,
        switchThree: Boolean
    ) {

        // The event name is built from switchName; for example, "AOD" gives
        // mainScreen_navAODSwitch.
        logAnalyticsEvent("mainScreen_nav${switchName}Switch","mainScreen_nav${switchName}Switch->click")
        lastSwitchMode = switchName
        if (switchIndex == SWITCH_ON_INDEX) {

            // When the callback reports the lock as enabled, nothing is saved. If any of the three
            // modes is on, the permission must be present or it is requested instead of saving.
            // When all three are off, saveSettings(false, false, false) runs without a permission
            // check.
            ActivityUtils.startLockScreenService(activity ?: return) { isLockEnabled ->
                when{
                    isLockEnabled ==true->{

                    }
                    switchTap|| switchTwo|| switchThree-> {
                        if(Settings.canDrawOverlays(context ?: return@startLockScreenService)){
                            viewModel.saveSettings(switchTap,switchTwo,switchThree)}
                        else requestOverlayPermission()
                    }
                    else -> viewModel.saveSettings(switchTap,switchTwo,switchThree)
                }
            }


        }
    }

    private fun requestOverlayPermission() {
        // The package: URI opens the overlay permission page for this app specifically. The
        // outcome is handled by onOverlayPermissionResult.
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${context?.packageName.toString()}")
        )
        overlayPermissionLauncher?.launch(intent)
    }

    override fun onLockScreenSwitchChanged(switchIndex: Int, switchTap: Boolean) {
        logAnalyticsEvent("mainScreen_navLOCKSwitch", "mainScreen_navLOCKSwitch->click")

        if(switchIndex == SWITCH_ON_INDEX){
            val context = context ?: return

            // Unlike onSwitchChanged, this method checks the permission before starting the
            // service. Without the permission, isLockScreenEnable is not stored, and the switch is
            // corrected on the next onResume.
            if(Settings.canDrawOverlays(context)) {

                ActivityUtils.startLockScreenService(activity ?: return)  {
                val model = viewModel
                model.prefs.put("isLockScreenEnable",switchTap)

                val aod = model.prefs.get("isAODEnable",false)
                val saver = model.prefs.get("isScreenSaverEnable",false)
                val bed = model.prefs.get("isDigitalAODEnable",false)
                val lock = model.prefs.get("isLockScreenEnable",false)
                Log.d("switchWorking","present /prefAOD-> $aod /prefBed-> $bed /prefLock-> $lock /prefSaver-> $saver ")

                // The view model state is rebuilt from storage, as in onResume, so the bound
                // switches show the lock flag that was just stored.
                model.mutableSettings.value = SettingsState(
                    aod ?: false,
                    saver ?: false,
                    lock ?: false,
                    bed ?: false
                )
                }


            }else{
                requestOverlayPermission()
            }

        }


    }





}
