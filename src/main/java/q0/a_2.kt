/*
 * A suspend block that returns the topics response for the request it holds.
 */
package q0

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The block that b_2.b runs in its scope: asks the Topics manager for the topics. */
class a_2(
    private val owner: b_2,
    private val request: GetTopicsRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> GetTopicsResponse {
    /**
     * The scope is not used. The result is whatever owner.a returns for the stored request.
     */
    override suspend fun invoke(scope: CoroutineScope): GetTopicsResponse = owner.a.getTopics(request)
}
