/*
 * Adds the owner's lifecycle observer to attaching child fragments whose tags the owner has
 * listed.
 */
package app.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

class ChildFragmentAttachListener(private val owner: ChildFragmentOwner): FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager : FragmentManager, childFragment : Fragment) {
        // Each listed tag is consumed, so only the first attach with that tag gets the observer.
        if(owner.childTags.remove(childFragment.tag)){
            childFragment.lifecycle.addObserver(owner.lifecycleObserver)
        }
    }
}
