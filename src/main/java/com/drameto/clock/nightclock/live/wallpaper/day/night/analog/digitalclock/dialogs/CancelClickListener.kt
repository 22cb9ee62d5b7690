/*
 * One shared instance serves every dialog: it keeps no state and cancels only the dialog passed
 * in.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.content.DialogInterface

/** "Cancel" of the location dialog: closes it. */
object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
