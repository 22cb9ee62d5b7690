package app.callback

/** A callback of four values (the clock part previews: drawable, part key, index, file name). */
typealias UnitCallback4<A, B, C, D, R> = (A, B, C, D) -> R
