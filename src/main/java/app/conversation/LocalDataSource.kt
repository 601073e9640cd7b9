package app.conversation

import app.di.Holder
import app.solsavel.GetProactiveMessageContinuation
import app.user.ClearStorageSuspendLambda
import app.user.GetConversationSuspendLambda
import app.user.SaveConversationSuspendLambda
import conversation.model.Conversation
import conversation.model.ProactiveMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import lorlavex.app.AppStorage
import lorlavex.internal.LorlaVexStorage
import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage

/**
 * The user repository's local side: the kit's own storage (client id, push token), the stored
 * user, the user's conversations (a storage whose first slot is its key-value store and whose
 * second is its dispatcher, as the first commit's UserStorage suspend lambdas read it) and the
 * proactive messages.
 */
internal class LocalDataSource(
    val store: LorlaVexStorage,
    val userStorage: AppStorage,
    val conversationStorage: Holder,
    val proactiveMessageStorage: ProactiveMessagingStorage,
) {
    suspend fun saveConversation(conversation: Conversation) {
        withContext(conversationStorage.dispatcher, asBlock<Any?>(SaveConversationSuspendLambda(conversationStorage, conversation, null)))
    }

    suspend fun fetchConversation(conversationId: String): Conversation? =
        withContext(conversationStorage.dispatcher, asBlock(GetConversationSuspendLambda(conversationStorage, conversationId, null)))

    /** Drops the stored conversations and the stored user. */
    suspend fun clear() {
        withContext(conversationStorage.dispatcher, asBlock<Any?>(ClearStorageSuspendLambda(conversationStorage, null)))
        userStorage.clearUser()
    }
}

/** The client id this install sends in its requests, under the name the user repository reads it. */
internal suspend fun LorlaVexStorage.getMessageId(): String = getClientId()

/** The push token sent with the client, under the name the user repository reads it. */
internal suspend fun LorlaVexStorage.getMessageText(): String? = getPushToken()

/** The dispatcher of the conversation storage: its second slot. */
internal val Holder.dispatcher: CoroutineDispatcher
    get() = second as CoroutineDispatcher

/** The stored proactive message under [id], or null. */
internal suspend fun ProactiveMessagingStorage.find(id: Int): ProactiveMessage? =
    kotlinx.coroutines.coroutineScope { asBlock<ProactiveMessage?>(GetProactiveMessageContinuation(this@find, id, null))(this) }

/** The first commit's storage suspend lambdas are (scope, continuation) functions: run them as blocks. */
@Suppress("UNCHECKED_CAST")
internal fun <T> asBlock(lambda: Any): suspend CoroutineScope.() -> T = lambda as suspend CoroutineScope.() -> T
