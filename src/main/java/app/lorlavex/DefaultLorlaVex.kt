package app.lorlavex

import actions.ActionFactory
import app.lorlavex.AnalyticsEvent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import model.AttachmentPayload
import model.ConversationStatus
import model.MessageContent
import model.User
import storage.DefaultStorage
import storage.Storage
import store.Action
import lorlavex.internal.AppAccess
import lorlavex.internal.LorlaVexStore
import store.UserAccess

/**
 * Facade that turns each public call into a store Action and hands it to the engine.
 */
internal class DefaultLorlaVex(
    private val engine: LorlaVexStore,
    private val storage: DefaultStorage
) : LorlaVex {

    /**
     * Guards createUser only; no other method here takes this lock.
     */
    private val mutex = Mutex()

    override suspend fun createUser(appUserId: Int?): ConversationFetchResult<User> {
        // Concurrent createUser calls on this instance run one at a time, so two user creations
        // never dispatch together.
        return mutex.withLock {
            val action = Action.CreateUser(appUserId)
            engine.dispatch(action) as ConversationFetchResult<User>
        }
    }

    override suspend fun setIdentity(externalId: String): ConversationFetchResult<Any?> {
        val action = Action.SetIdentity(externalId)
        return engine.dispatch(action)
    }

    override fun getConfig() = engine.config

    /**
     * Only a UserAccess holds a stored user; any other access state yields null.
     */
    override suspend fun getCurrentUser(): User? {
        val access = engine.access
        return when (access) {
            is UserAccess -> access.userRepository.userStore.userStorage.readUser() as User?
            else -> null
        }
    }

    override fun removeListener(listener: LorlaVexListener) {
        // removeAll matches by equality and removes every matching entry, so a listener registered
        // twice is fully removed.
        engine.listeners.removeAll { it == listener }
    }

    /**
     * The dispatch result is discarded, so callers of this method get no failure signal.
     */
    override suspend fun sendMessage(content: MessageContent, name: String?) {
        val action = Action.SendMessage(content, name)
        engine.dispatch(action)
    }

    override suspend fun sendMedia(
        payload: AttachmentPayload,
        displayName: String?
    ): ConversationFetchResult<Any?> {
        val action = Action.SendMedia(payload, displayName)
        return engine.dispatch(action)
    }

    override suspend fun sendAttachment(
        displayName: String?,
        payload: AttachmentPayload
    ) {
        // SendAttachment takes the payload first, the reverse of this method's parameter order.
        val action = Action.SendAttachment(payload, displayName)
        engine.dispatch(action)
    }

    override suspend fun sendTag(
        tagId: Int
    ): ConversationFetchResult<Any?> {
        val action = Action.SendTag(tagId)
        return engine.dispatch(action)
    }

    /**
     * With no else branch this compiles only while AppAccess and UserAccess cover every access
     * type.
     */
    override suspend fun getConversations() = when (val access = engine.access) {
        is AppAccess -> access.conversationRepository.getConversations()
        is UserAccess -> access.conversationRepository.getConversations()
    }

    override fun addListener(listener: LorlaVexListener) {
        engine.listeners.add(listener)
    }

    override suspend fun logoutUser(): ConversationFetchResult<Any?> {
        return engine.dispatch(Action.LogoutUser)
    }

    override suspend fun setConversationStatus(status: ConversationStatus) {
        engine.dispatch(Action.SetConversationStatus(status))
    }

    override suspend fun setMessageFlag(id: Int, flag: Boolean): ConversationFetchResult<Any?> {
        val action = Action.SetMessageFlag(id, flag)
        return engine.dispatch(action)
    }

    override suspend fun setCustomField(key: String, value: Double): ConversationFetchResult<Any?> {
        val action = Action.SetCustomField(key, value)
        return engine.dispatch(action)
    }

    override suspend fun setUserProperty(
        key: String,
        value: String?
    ): ConversationFetchResult<Any?> {
        val action = Action.SetUserProperty(key, value)
        return engine.dispatch(action)
    }

    override suspend fun setMetadata(id: Int?, metadata: String): ConversationFetchResult<Any?> {
        // SetMetadata takes metadata before id, the reverse of this method's parameter order.
        val action = Action.SetMetadata(metadata, id)
        return engine.dispatch(action)
    }

    override suspend fun setLocale(locale: String) {
        val action = Action.SetLocale(locale)
        engine.dispatch(action)
    }

    override suspend fun clearSession() {
        engine.dispatch(Action.ClearSession)
    }

    override suspend fun setUnreadCount(unreadCount: Int) {
        val action = Action.SetUnreadCount(unreadCount)
        engine.dispatch(action)
    }

    override suspend fun setPushToken(token: String): ConversationFetchResult<Any?> {
        val action = Action.SetPushToken(token)
        return engine.dispatch(action)
    }

    override suspend fun deleteMessage(id: Int?): ConversationFetchResult<Any?> {
        val action = Action.DeleteMessage(id)
        return engine.dispatch(action)
    }

    override suspend fun markAllRead() {
        engine.dispatch(Action.MarkAllRead)
    }

    override fun getStorage(): Storage = storage

    override fun logEvent(event: AnalyticsEvent) {
        val action = ActionFactory.fromEvent(event)
        // Analytics do not wait on the engine, so logEvent need not suspend and returns no result.
        engine.dispatchAsync(action)
    }
}
