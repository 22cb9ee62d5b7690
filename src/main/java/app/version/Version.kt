/*
 * Holds one fixed version, 1.9.20, packed into a single Int code that equality, hashing and
 * ordering all use, with CURRENT as a shared instance.
 */
package app.version

class Version : Comparable<Version> {
    val major: Int = 1
    val minor: Int = 9
    val patch: Int = 20
	val code: Int

	init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) { "Version components are out of range: $major.$minor.$patch" }
        // 1.9.20 packs to (1 shl 16) or (9 shl 8) or 20 = 65536 + 2304 + 20 = 67860.
        code = (major shl 16) or (minor shl 8) or patch
	}

    override fun compareTo(other: Version): Int {
        // Codes stay below 2^24 because of the range check, so this subtraction cannot overflow
        // Int.
        return code - other.code
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = other as? Version ?: return false
        return code == otherVersion.code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
	}

    companion object {
        val CURRENT = Version()
    }
}

/** The callbacks' "no result" type. */
typealias UnitValue = Unit
