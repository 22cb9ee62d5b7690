/*
 * Orders comparables against natural order by swapping the arguments; reversing gives the
 * ascending singleton.
 */
package app.comparators

object DescendingComparator: Comparator<Comparable<Any>>{
    override fun compare(a : Comparable<Any>, b : Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingComparator
    }
}
