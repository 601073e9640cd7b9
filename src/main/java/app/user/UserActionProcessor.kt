package app.user

import app.conversation.ConversationRepository
import app.conversation.ConversationStore
import attachment.AttachmentDownloadResult
import conversation.errors.ConversationNotFoundException
import conversation.model.ActivityData
import conversation.model.Conversation
import conversation.model.StaticSupplier
import lorlavex.internal.ChatAction
import lorlavex.internal.ChatCommand
import lorlavex.internal.ConversationFetchResult
import lorlavex.internal.Processor
import lorlavex.internal.UserAction
import metadata.TicketFieldsBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The conversation kit's user processor: what the realtime connection hands to the store (a
 * message received, an activity, a conversation updated) applied to the user's conversations in
 * memory, a conversation removed from the user's storage. Each event runs through its frame
 * (MessageReceivedContinuation, ActivityEventReceivedContinuation, ConversationUpdateContinuation,
 * ConversationRemovedContinuation), which keeps the event and the
 * step across the store's suspension and calls back in here when it resumes. The signed-in user's
 * own requests ([UserAction]) run through the user repository, by the first commit's bodies
 * (CreateConversationCoroutine, SendMessageCoroutine, getConversationsContinuation, ...).
 */
internal class UserActionProcessor(
    val dataSource: ConversationStore,
) : Processor {

    /** The user repository that the user's requests go through. */
    lateinit var conversationRepository: ConversationRepository
        private set

    /** The ticket fields that a new conversation carries. */
    lateinit var ticketFieldsBuilder: TicketFieldsBuilder
        private set

    /** The processor of a signed-in user, whose requests go through [conversationRepository]. */
    constructor(
        dataSource: ConversationStore,
        conversationRepository: ConversationRepository,
        ticketFieldsBuilder: TicketFieldsBuilder,
    ) : this(dataSource) {
        this.conversationRepository = conversationRepository
        this.ticketFieldsBuilder = ticketFieldsBuilder
    }

    override suspend fun process(action: ChatCommand): ChatAction = when (action) {
        is ChatCommand.MessageEventAction ->
            suspendCoroutineUninterceptedOrReturn { `access$processMessageReceived`(this, action, it) }
        is ChatCommand.ActivityEventAction ->
            suspendCoroutineUninterceptedOrReturn { `access$processActivityEventReceived`(this, action, it) }
        is ChatCommand.ConversationUpdatedAction ->
            suspendCoroutineUninterceptedOrReturn { `access$processConversationUpdate`(this, action, it) }
        is ChatCommand.ConversationRemovedAction ->
            suspendCoroutineUninterceptedOrReturn { `access$processConversationRemoved`(this, action, it) }
        is UserAction.CreateConversation -> CreateConversationCoroutine(this, action)()
        is UserAction.SendMessage -> SendMessageCoroutine(this, action)()
        is UserAction.SendPostback -> SendPostbackCoroutine(this, action)()
        is UserAction.GetConversationRequest -> ProcessGetConversationLambda(this, action)()
        is UserAction.GetConversations -> getConversationsContinuation(this, action)
        is UserAction.GetWaitTime -> getWaitTimeContinuation(this, action)
        is UserAction.LoadMoreMessagesRequest -> loadMoreMessagesContinuation(this, action)
        is UserAction.SendActivityData -> sendActivityDataContinuation2(this, action)
        is UserAction.UpdateConversationMetadata -> updateConversationMetadataContinuation(this, action)
        is UserAction.UpdateLocale -> updateLocaleContinuation(this, action)
        is UserAction.UpdateDownloadStatus -> when (action.status) {
            is AttachmentDownloadResult.DownloadAttachmentSuccess -> updateDownloadStatusContinuation(this, action)
            is AttachmentDownloadResult.DownloadAttachmentFailed -> downloadFailedStatusContinuation(this, action)
        }
        else -> ChatAction.Idle
    }

    companion object {

        /** The received message joins its conversation; the listeners get it with the conversation. */
        @JvmStatic
        fun `access$processMessageReceived`(
            processor: UserActionProcessor,
            action: ChatCommand.MessageEventAction?,
            continuation: Continuation<*>,
        ): Any? {
            val frame = if (continuation is MessageReceivedContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.apply { label -= Int.MIN_VALUE }
            } else {
                MessageReceivedContinuation(processor, completion(continuation))
            }
            val outcome = when (frame.label) {
                0 -> {
                    val event = action!!
                    frame.message = event
                    frame.label = 1
                    step(frame) { processor.dataSource.addMessage(event.message, event.conversationId) }
                        .also { if (it === COROUTINE_SUSPENDED) return it }
                }
                1 -> frame.result
                else -> throw IllegalStateException(RESUMED_TOO_EARLY)
            }
            val event = frame.message
            return ChatAction.MessageReceived(event.message, event.conversationId, valueOf<Conversation>(outcome))
        }

        /**
         * A read activity marks the conversation read by the user who read it, or by the business; a
         * routing activity moves its routing status; any other kind leaves the conversation as it is.
         */
        @JvmStatic
        fun `access$processActivityEventReceived`(
            processor: UserActionProcessor,
            action: ChatCommand.ActivityEventAction?,
            continuation: Continuation<*>,
        ): Any? {
            val frame = if (continuation is ActivityEventReceivedContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.apply { label -= Int.MIN_VALUE }
            } else {
                ActivityEventReceivedContinuation(processor, completion(continuation))
            }
            val outcome = when (frame.label) {
                0 -> {
                    val event = action!!
                    frame.activityEvent = event
                    frame.label = 1
                    val activity = event.activityEvent
                    val store = processor.dataSource
                    step(frame) {
                        when (activity.activityData) {
                            ActivityData.CONVERSATION_READ -> when (requireNotNull(activity.role) {
                                "Unable to process conversation read activity the activity role is null"
                            }) {
                                StaticSupplier.USER -> store.updateReadReceipt(
                                    activity.conversationId,
                                    requireNotNull(activity.userId),
                                    activity.lastRead,
                                )
                                StaticSupplier.BUSINESS -> store.updateLastActivity(activity.conversationId, activity.lastRead)
                            }
                            ActivityData.CONVERSATION_ROUTING_QUEUED,
                            ActivityData.CONVERSATION_ROUTING_ASSIGNED,
                            ActivityData.CONVERSATION_ROUTING_CLEARED ->
                                store.updateRoutingStatus(activity, activity.conversationId)
                            else -> store.getConversation(activity.conversationId)
                        }
                    }.also { if (it === COROUTINE_SUSPENDED) return it }
                }
                1 -> frame.result
                else -> throw IllegalStateException(RESUMED_TOO_EARLY)
            }
            return ChatAction.ActivityEventReceived(frame.activityEvent.activityEvent, valueOf<Conversation?>(outcome))
        }

        /** The conversation takes the status and the data the update carries. */
        @JvmStatic
        fun `access$processConversationUpdate`(
            processor: UserActionProcessor,
            action: ChatCommand.ConversationUpdatedAction?,
            continuation: Continuation<*>,
        ): Any? {
            val frame = if (continuation is ConversationUpdateContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.apply { label -= Int.MIN_VALUE }
            } else {
                ConversationUpdateContinuation(processor, completion(continuation))
            }
            val outcome = when (frame.label) {
                0 -> {
                    val update = action!!
                    frame.label = 1
                    val store = processor.dataSource
                    step(frame) {
                        val conversation = store.getConversation(update.conversationId) ?: throw ConversationNotFoundException()
                        @Suppress("UNCHECKED_CAST")
                        store.updateConversation(conversation.copy(status = update.status, metadata = update.data as Map<String, Any>))
                    }.also { if (it === COROUTINE_SUSPENDED) return it }
                }
                1 -> frame.result
                else -> throw IllegalStateException(RESUMED_TOO_EARLY)
            }
            return ChatAction.ConversationUpdatedResult(ConversationFetchResult.Found(valueOf<Conversation>(outcome)))
        }

        /** The removed conversation leaves the user's storage (the user repository's syncNotifications). */
        @JvmStatic
        fun `access$processConversationRemoved`(
            processor: UserActionProcessor,
            action: ChatCommand.ConversationRemovedAction?,
            continuation: Continuation<*>,
        ): Any? {
            val frame = if (continuation is ConversationRemovedContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.apply { label -= Int.MIN_VALUE }
            } else {
                ConversationRemovedContinuation(processor, completion(continuation))
            }
            val outcome = when (frame.label) {
                0 -> {
                    frame.conversationId = action!!.conversationId
                    frame.label = 1
                    val conversationId = frame.conversationId
                    step(frame) { processor.conversationRepository.syncNotifications(conversationId) }
                        .also { if (it === COROUTINE_SUSPENDED) return it }
                }
                1 -> frame.result
                else -> throw IllegalStateException(RESUMED_TOO_EARLY)
            }
            valueOf<Unit>(outcome)
            return ChatAction.ConversationRemovedResult(ConversationFetchResult.Found(frame.conversationId))
        }

        private const val RESUMED_TOO_EARLY = "call to 'resume' before 'invoke' with coroutine"

        /** The caller's continuation, as the frames take it (the frame kotlinc made for the caller). */
        @Suppress("UNCHECKED_CAST")
        private fun <T> completion(continuation: Continuation<*>): T = continuation as T

        /**
         * Runs one suspending step with [frame] as its continuation: its outcome now, or
         * COROUTINE_SUSPENDED, and then the frame resumes with it.
         */
        @Suppress("UNCHECKED_CAST")
        private fun step(frame: Continuation<*>, block: suspend () -> Any?): Any? =
            (suspend { runCatching { block() } }).startCoroutineUninterceptedOrReturn(frame as Continuation<Result<Any?>>)

        /** The value of a step's outcome, or its error thrown. */
        @Suppress("UNCHECKED_CAST")
        private fun <T> valueOf(outcome: Any?): T = (outcome as Result<T>).getOrThrow()
    }
}
