/*
 * Value object describing a topics request by SDK name and record-observation flag, compared field
 * by field.
 */
package ads.topics

/** The request of the [TopicsManager] to get relevant topics to a Sdk. */
class TopicsRequest(
  val adsSdkName: String = "",
  val shouldRecordObservation: Boolean = false
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TopicsRequest) return false
    return other.let {
      adsSdkName == it.adsSdkName && shouldRecordObservation == it.shouldRecordObservation
    }
  }

  /**
   * Name hash times 31 plus the flag's hash, so requests equal under equals always share a hash
   * code.
   */
  override fun hashCode(): Int {
    return adsSdkName.hashCode() * 31 +
      shouldRecordObservation.hashCode()
  }

  override fun toString(): String {
    return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
  }

  companion object;
}
