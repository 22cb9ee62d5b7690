package app.callback

/** A callback of one value (the clock part chosen in ClockElementAdapter). */
typealias OnClickHandler<A, R> = (A) -> R
