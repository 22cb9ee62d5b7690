package app.flags

import android.content.Context
import dagger.hilt.EntryPoints
import dagger.hilt.internal.Preconditions

/** Reads the value of the `@DisableFragmentGetContextFix` flag.  */
object FragmentContextFixFlag {
    /** Provides the bound flag values.  */
    interface FlagProvider {
        fun getFlags(): Set<Boolean>
    }

    @JvmStatic
    fun isFragmentContextFixDisabled(context: Context): Boolean {
        val flagProvider =
            EntryPoints.get(context.applicationContext, FlagProvider::class.java)
        val flags: Set<Boolean> = flagProvider.getFlags()
        // More than one bound value is rejected, so the set holds zero or one entry.
        Preconditions.checkState(flags.size <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.")
        // With no binding the result is true, meaning the fix is disabled by default.
        if (flags.isEmpty()) {
            // Flag not found... use the default.
            return true
        } else {
            return flags.iterator().next()
        }
    }
}
