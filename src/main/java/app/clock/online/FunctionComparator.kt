/*
 * Adapts a two-argument function into a Comparator; the function must return a Number.
 */
package app.clock.online

class FunctionComparator(private val comparison: (Any?, Any?) -> Any?) : java.util.Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int = (comparison(first, second) as Number).toInt()
}
