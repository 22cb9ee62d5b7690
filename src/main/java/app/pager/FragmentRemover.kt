package app.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Runs only after the adapter has raised this fragment's max lifecycle to at least RESUMED.
 */
class FragmentRemover(val fragment: Fragment): FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
	override fun onPost() {
		// Builds a transaction on the fragment's parent manager and commits it
		val transaction = fragment.parentFragmentManager.beginTransaction()
		transaction.setPrimaryNavigationFragment(fragment)
		transaction.commitNow()
	}
}
