/*
 * Declares the contract for sending one analytics session as a pingback and returning a Future.
 */
package analytics.pingback

import com.giphy.sdk.core.network.api.CompletionHandler as PingbackCallback
import com.giphy.sdk.analytics.models.Session
import com.giphy.sdk.analytics.network.response.PingbackResponse
import java.util.concurrent.Future

interface PingbackSender {
    fun sendPingback(
        session: Session,
        completionHandler: PingbackCallback<in PingbackResponse>
    ): Future<*>
}
