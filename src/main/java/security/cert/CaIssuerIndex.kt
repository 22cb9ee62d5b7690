/*
 * Indexes CA certificates by subject name to find a certificate's issuer. A candidate is returned
 * only when its subject matches the certificate's issuer name and its public key verifies the
 * signature. Equality and hashing depend only on this index.
 */
package security.cert

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CaIssuerIndex(vararg caCerts: X509Certificate) : ShakeDetector {
    /**
     * Certificates sharing a subject are grouped in insertion order, and the set drops exact
     * duplicates.
     */
    val certsByIssuer =
        LinkedHashMap<X500Principal, MutableSet<X509Certificate>>().apply {
            for (cert in caCerts) {
                this.getOrPut(cert.subjectX500Principal) {
                    LinkedHashSet()
                }.add(
                    cert
                )
            }
        }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        // With no candidate for this issuer name, the result is null.
        val possibleIssuers = certsByIssuer[cert.issuerX500Principal] ?: return null
        for (issuer in possibleIssuers) {
            try {
                // verify throws when the signature does not match; the loop then tries the next
                // candidate.
                cert.verify(issuer.publicKey)
                return issuer
            } catch (_: Exception) {
            }
        }

        return null
    }

    override fun equals(other: Any?): Boolean {
        // Two indexes are equal when their maps hold the same subjects and certificate sets.
        return other === this || (other is CaIssuerIndex && other.certsByIssuer == certsByIssuer)
    }

    override fun hashCode() = certsByIssuer.hashCode()
}
