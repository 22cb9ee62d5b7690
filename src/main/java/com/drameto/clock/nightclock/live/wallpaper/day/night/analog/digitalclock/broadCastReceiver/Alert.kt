/*
 * Plays a sound and opens a non-cancelable dialog as soon as the activity is created. The dialog
 * shows a reminder title and message read from the "mypref" preferences. The dialog's button
 * finishes the activity, and onDestroy then stops and releases the player and dismisses the dialog
 * if it is still showing.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadCastReceiver

import android.app.Activity
import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import activity.BaseActivity

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

class Alert: BaseActivity(){
    var mediaPlayer: MediaPlayer? = null
    companion object {
        const val defaultFlag = 0
    }
    var dialog: Dialog? = null
    /**
     * The dialog is kept in the field so onDestroy can dismiss it. The title goes into text_dialog
     * and the message into eventTitleText.
     */
    fun showDialog(activity: Activity, title: String, actualmsg: String) {
        dialog = Dialog(activity)
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.custom_dilaoge)
        val text_Dialog = dialog?.findViewById<View>(R.id.text_dialog) as TextView
        val eventTitleText = dialog?.findViewById<View>(R.id.eventTitleText) as TextView
        text_Dialog.text = title
        eventTitleText.text = actualmsg
        val btn_Dilog = dialog?.findViewById<View>(R.id.btn_dialog) as TextView
        // Because the dialog is not cancelable, this button is the way out that is offered.
        btn_Dilog.setOnClickListener { finish() }
        dialog?.show()
    }


    var soundId = R.raw.chec
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MediaPlayer.create returns null if the sound cannot be prepared, so start is a safe
        // call.
        mediaPlayer = MediaPlayer.create(applicationContext, soundId)
        mediaPlayer?.start()

        val prefs = getSharedPreferences("mypref", MODE_PRIVATE)
        val name = prefs.getString("ReminderTitle", "No name defined") //"No name defined" is the default value.
        val msg = prefs.getString("ReminderMSG", "No name defined") //"No name defined" is the default value.

        if (name != null) {
            showDialog(
                this,
                name,
                msg ?: ""
            )
        } else {
            showDialog(this, "Title", "Smart Events")
        }
    }


    public override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
        // Dismissing here keeps the dialog's window from outliving the destroyed activity.
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }



}
