/*
 * Saves analytics events to storage and uploads them in batches of ten. Each save reloads every
 * pending event from storage and sends only full batches; a partial batch stays stored until a
 * caller passes sendIncomplete. Events are converted from model to DTO for sending and back to
 * model for deletion. Only batches whose upload succeeded are deleted, so failed ones are retried
 * on a later send. Storage work runs on the storage's dispatcher and the upload on ioDispatcher.
 */
package zendesk.analyticskit.android.internal.data

import analytics.dto.AnalyticsEventDto
import analytics.dto.AnalyticsEventsDto
import analytics.dto.EventContextDto
import analytics.dto.ValueDto
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import analytics.model.AnalyticsEvent
import analytics.model.AnalyticsSettings
import analytics.model.EventContext
import analytics.model.Value
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage

/**
 * Stores analytics events and sends them in batches.
 */
internal class AnalyticsRepository @Inject constructor(
    private val analyticsSettings: AnalyticsSettings,
    private val analyticsService: AnalyticsService,
    val analyticsStorage: AnalyticsStorage,
    val coroutineScope: CoroutineScope,
    @Named private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Serialises saveEvent calls so two saves do not load and send the same pending events at
     * once; sendPendingBatches takes no lock of its own.
     */
    private val mutex = Mutex()

    companion object {
        private const val BATCH_SIZE = 10
    }

    suspend fun saveEvent(analyticsEvent: AnalyticsEvent) {
        mutex.withLock {
            withContext(analyticsStorage.dispatcher) {
                analyticsStorage.saveEvent(analyticsEvent)
            }

            val pendingEvents = withContext(analyticsStorage.dispatcher) {
                analyticsStorage.loadPendingEvents()
            }
            // With 23 pending events, chunks of 10, 10 and 3 are built and only the two full ones
            // are sent; the 3 stay in storage.
            sendPendingBatches(pendingEvents, false)
        }
    }

    /**
     * Sends the events in batches of [BATCH_SIZE]; an incomplete batch is only sent when
     * [sendIncomplete] is set. Events of a sent batch are removed from storage.
     */
    suspend fun sendPendingBatches(
        eventList: List<AnalyticsEvent>,
        sendIncomplete: Boolean
    ) {
        // Fields are copied in the order of the constructors
        val batchList = eventList.chunked(BATCH_SIZE).map { chunk ->
            AnalyticsEventsDto(
                chunk.map { event ->
                    val context = event.component7()
                    // Because componentN calls are positional, reordering fields in the model or
                    // DTO classes changes which value lands where, with no compile error when the
                    // types match.
                    val value = context.component4()
                    AnalyticsEventDto(
                        event.component1(), event.component2(), event.component3(),
                        event.component4(), event.component5(), event.component6(),
                        EventContextDto(
                            context.component1(), context.component2(), context.component3(),
                            ValueDto(
                                value.component1(), value.component2(), value.component3(),
                                value.component4(), value.component5(), value.component6()
                            )
                        )
                    )
                }
            )
        }.filter { batch -> batch.events.size >= BATCH_SIZE || sendIncomplete }

        // Batches are sent one after another; a failed result is ignored, so later batches are
        // still attempted.
        batchList.forEach { batch ->
            val result = sendBatch(batch)

            result.onSuccess { sentBatch ->
                val sentEvents = sentBatch.events.map { eventDto ->
                    val contextDto = eventDto.component7()
                    val valueDto = contextDto.component4()
                    AnalyticsEvent(
                        eventDto.component1(), eventDto.component2(), eventDto.component3(),
                        eventDto.component4(), eventDto.component5(), eventDto.component6(),
                        EventContext(
                            contextDto.component1(), contextDto.component2(), contextDto.component3(),
                            Value(
                                valueDto.component1(), valueDto.component2(), valueDto.component3(),
                                valueDto.component4(), valueDto.component5(), valueDto.component6()
                            )
                        )
                    )
                }
                withContext(analyticsStorage.dispatcher) {
                    analyticsStorage.deleteEvents(sentEvents)
                }
            }
        }
    }

    /**
     * Any exception from the call becomes a failure result instead of propagating; on success the
     * same batch is returned so the caller knows which events to delete.
     */
    suspend fun sendBatch(batch: AnalyticsEventsDto): Result<AnalyticsEventsDto> = withContext(ioDispatcher) {
        runCatching {
            analyticsService.sendAnalyticsEvents(analyticsSettings.clientId, batch)
            batch
        }
    }
}
