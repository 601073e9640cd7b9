/*
 * Forwards analytics events to the repository to be saved and sent. On construction it launches a
 * flush of all stored pending events, partial batch included. sendMutex orders that flush and each
 * handle call, so whichever takes the lock first finishes before the other starts.
 */
package zendesk.analyticskit.android.internal

import analyticskit.AnalyticsKit
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import analytics.model.AnalyticsEvent
import zendesk.analyticskit.android.internal.data.AnalyticsRepository

internal class DefaultAnalyticsKit @Inject constructor(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsKit {

    private val sendMutex = Mutex()

    init {
        analyticsRepository.coroutineScope.launch {
            sendMutex.withLock {
                val pendingEvents = withContext(analyticsRepository.analyticsStorage.dispatcher) {
                    analyticsRepository.analyticsStorage.loadPendingEvents()
                }
                analyticsRepository.sendPendingBatches(pendingEvents, true)
            }
        }
    }

    override suspend fun handle(event: AnalyticsEvent) {
        sendMutex.withLock {
            analyticsRepository.saveEvent(event)
        }
    }
}
