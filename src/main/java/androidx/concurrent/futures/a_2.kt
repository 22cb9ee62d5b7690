/*
 * Stateless helpers that fill the feature guide list and write debug logs.
 */
package androidx.concurrent.futures

import android.util.Log
import app.clock.IntroGuideModel

/**
 * App helpers (one class in the minified build, hence the short names).
 */
object a_2 {
    /** Adds one feature-guide entry (title, description, icon) to the list. */
    @JvmStatic
    fun h(title: Int, description: Int, icon: Int, list: ArrayList<IntroGuideModel>) {
        // Appends, so the guide keeps the order of the calls; duplicate entries are kept too.
        list.add(IntroGuideModel(title, description, icon))
    }

    /** Logs message + value under tag. */
    @JvmStatic
    fun k(message: String, value: Int, tag: String) {
        Log.d(tag, message + value)
    }
}
