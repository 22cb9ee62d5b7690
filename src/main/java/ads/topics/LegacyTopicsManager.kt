package ads.topics

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon

/** Concrete TopicsManager implementation using the common request conversion. */
@SuppressLint("NewApi", "ClassVerificationFailure")
class LegacyTopicsManager(context: Context) : TopicsManagerImplCommon(
  context.getSystemService(TopicsManager::class.java)
)
