/*
 * Pairs a lap's value with its time, both kept as preformatted strings.
 */
package app.clock

data class LapModel(
    val lapValue: String,
    val lapTime: String
)
