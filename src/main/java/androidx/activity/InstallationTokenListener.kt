package androidx.activity

/**
 * Readable name for the integer helper m_2.a (m_2 itself needs the Firebase Installations classes).
 */
object InstallationTokenListener {
    /** value / divisor in integers (value must not be null). */
    @JvmStatic
    fun divideInteger(value: Int?, divisor: Int): Int = value!! / divisor
}
