/*
 * Navigates back when a screen's cancel button is clicked.
 */
package app.ui.listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * A screen's cancel button (written from its one caller, the alarm editor's cancel, kind 5): leaves
 * the screen for the one before it, as the editor's back arrow does.
 */
class FragmentClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A click that arrives after the fragment was removed is ignored, because
        // findNavController throws for a detached fragment.
        if (fragment.isAdded) NavHostFragment.findNavController(fragment).navigateUp()
    }
}
