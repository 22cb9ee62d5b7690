/*
 * Holds a layout's display features with value equality: instances are equal only if they share
 * the exact class and have equal, same-order feature lists.
 */
package androidx.window.layout

class WindowLayoutInfo(
    val displayFeatures: List<DisplayFeature>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WindowLayoutInfo
        return displayFeatures == other.displayFeatures
    }

    override fun hashCode(): Int {
        return displayFeatures.hashCode()
    }

    override fun toString(): String {
        // An empty list prints as "WindowLayoutInfo{ DisplayFeatures[] }".
        return displayFeatures.joinToString(separator = ", ", prefix = "WindowLayoutInfo{ DisplayFeatures[", postfix = "] }")
    }
}
