package cc

/**
 * Turns an ad unit id into the short part used in analytics event names: the digits after its
 * slash, with anything but letters, digits and underscores replaced by underscores.
 */
object AdIdUtils {
    @JvmStatic
    fun normalizeId(adUnitId: String?): String {
        return (adUnitId ?: "").substringAfterLast('/').replace(Regex("[^A-Za-z0-9_]"), "_")
    }
}
