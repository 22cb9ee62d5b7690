package app.flags

import android.content.Context
import androidx.activity.o_2
import androidx.window.layout.d_2

/** Reads the value of the `@DisableFragmentGetContextFix` flag.  */
object FragmentContextFixFlag {
    /** Provides the bound flag values.  */
    interface FlagProvider {
        fun getFlags(): Set<Boolean>
    }

    @JvmStatic
    fun disableForContext(context: Context): Boolean {
        val flagProvider =
            d_2.L(FlagProvider::class.java, o_2.E(context.applicationContext)) as FlagProvider
        val flags: Set<Boolean> = flagProvider.getFlags()
        // More than one bound value is rejected, so the set holds zero or one entry.
        o_2.v(flags.size <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.")
        // With no binding the result is true, meaning the fix is disabled by default.
        if (flags.isEmpty()) {
            // Flag not found... use the default.
            return true
        } else {
            return flags.iterator().next()
        }
    }
}
