/*
 * For 3 until 6, until gives 3..5; for Int.MIN_VALUE it gives an empty range, because to - 1 would
 * wrap. step keeps the progression's direction.
 */
package app.ranges

public infix fun Int.until(to: Int): IntRange {
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1)
}

public infix fun IntProgression.step(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}
