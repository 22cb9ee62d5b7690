/*
 * Closes its dialog on any click; both kinds take the same path.
 */
package dialogs

import android.app.Dialog
import android.view.View

/**
 * The "no" button of a delete dialog (written from its callers: the alarm list's, kind 1, and the
 * reminder list's, kind 2): closes the dialog and deletes nothing.
 */
class DialogDismissListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
