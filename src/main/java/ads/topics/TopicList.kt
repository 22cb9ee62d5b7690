/*
 * Holds a list of PocketDetector topics, with value equality that ignores element order.
 */
package ads.topics

import java.util.Objects

/**
 * The list of topics returned by the [TopicsManager].
 */
class TopicList(
  val topics: List<PocketDetector>
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is TopicList) {
      return false
    }

    // Lists must match in length and in distinct elements, so [x, y] equals [y, x].
    return run {
      if (topics.size != other.topics.size)
        return@run false

      HashSet(topics) == HashSet(other.topics)
      }
  }

  override fun hashCode(): Int = Objects.hash(topics)

  override fun toString(): String {
    return "Topics=$topics"
  }
}
