/*
 * Passes the dialog's show event to the sheet along with the dialog it was built with, so the
 * sheet acts on that dialog.
 */
package gallery

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.GalleryBottomSheet

/** The gallery sheet's show listener (written from GalleryBottomSheet): the sheet opens at full height. */
class DialogShowListener(private val sheet: GalleryBottomSheet, private val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Runs on each showing; the interface argument is ignored in favour of the stored dialog.
        sheet.expandFullHeight(dialog)
    }
}
