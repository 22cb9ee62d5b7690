/*
 * Topics manager built on the TopicsManager system service taken from the given context; its h
 * override maps each TopicsRequest field onto a platform GetTopicsRequest builder.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon

/** Concrete TopicsManager implementation that also passes the record-observation flag. */
@SuppressLint("NewApi", "ClassVerificationFailure")
class TopicsManagerImpl(context: Context) : TopicsManagerImplCommon(
  context.getSystemService(TopicsManager::class.java)
) {
  /**
   * Both fields are copied as given, with no check on the SDK name.
   */
  override fun h(request: TopicsRequest): GetTopicsRequest =
    GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName)
      .setShouldRecordObservation(request.shouldRecordObservation).build()
}
