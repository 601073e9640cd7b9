/*
 * Keeps conversations in memory, keyed by id, behind one coroutine Mutex, together with a user
 * value whose conversation list holds a short summary of each conversation. Each public suspend
 * method takes the lock, looks up the conversation (throwing ConversationNotFoundException when
 * the id is absent), builds a new Conversation with copy, and stores it through putConversation,
 * which sorts messages by ByTimeComparator. Most changing methods also call saveConversation, so
 * the user summary holds the conversation cut down to its last message. mergeConversation
 * reconciles an incoming conversation with the stored one, keeping local metadata and file paths.
 * The private helpers expect the lock to be held already.
 */
package app.conversation

import android.net.Uri
import conversation.errors.ConversationNotFoundException
import conversation.errors.DuplicateMessageException
import conversation.model.ActivityEvent
import conversation.model.Conversation
import conversation.model.ActivityData
import conversation.model.FileRecordModel
import conversation.model.FileRecordModel.FileRecord
import conversation.model.FileUtils2
import conversation.model.MessageContent.ImageContent
import conversation.model.MessageContent.FileContent
import conversation.model.MessageContent.LinkContent
import conversation.model.MessageContent
import conversation.model.Message2
import conversation.model.MessageContent.OtherContent
import conversation.model.Participant
import conversation.model.ResponseBody
import conversation.model.RoutingStatus
import conversation.model.MessageContent.TextContent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.Duration
import java.time.LocalDateTime

/**
 * user is replaced with a new copy by saveConversation and saveConversationMetadata on each
 * change, so getUser returns whichever copy was current when the lock was taken.
 */
internal class ConversationStore(var user: ResponseBody) {

  /**
   * HashMap is not synchronized; every read and write in this class happens inside lock.withLock.
   */
  private val conversations = HashMap<String, Conversation>()

  private var active: Boolean = false

  /**
   * kotlinx Mutex is not reentrant, so helpers called inside withLock must never lock again, or
   * the calling coroutine suspends forever.
   */
  private val lock = Mutex()

  suspend fun addMessage(message: Message2, conversationId: String): Conversation {
    return lock.withLock {
      val conversation = conversations[conversationId] ?: throw ConversationNotFoundException()
      val messages = conversation.messages
      // Update client id before checking duplicates
      val messageWithClientId = if (messages.any { it.id != it.clientId && it.clientId == message.clientId && it.id != message.id }) {
        // If another stored message, whose id differs from its clientId and from the incoming id,
        // already uses the incoming clientId, the incoming message takes its own id as clientId.
        // Example: stored id=A, clientId=C and incoming id=B, clientId=C gives incoming
        // clientId=B, so the clientId filter below keeps A.
        message.copy(clientId = message.id)
      } else {
        message
      }

      messages.forEach {
        // The duplicate check throws only when the matching stored message's content equals a
        // fresh ImageContent().
        if (FileUtils2.isSameMessage(it, messageWithClientId) && it.content == ImageContent()
        ) {
          throw DuplicateMessageException()
        }
      }
      // Add client metadata
      val messageWithMetadata = FileUtils2.withClientMetadata(messageWithClientId, conversation)

      // Removing every stored message with the same clientId makes a resend replace its earlier
      // copy; the new message is appended and putConversation re-sorts the list.
      val merged = conversation.copy(
          messages = messages
              .filter {
                // Delete same message
                it.clientId != messageWithMetadata.clientId
              } + messageWithMetadata
      )
      // saveConversation sees the list before sorting, so the user summary keeps the message just
      // appended.
      saveConversation(merged)
      putConversation(merged)
    }
  }

  suspend fun addOutgoingMessage(message: Message2, conversationId: String): Message2 {
    return lock.withLock {
      val conversation = conversations[conversationId] ?: throw ConversationNotFoundException()
      val messages = conversation.messages
      messages.forEach {
        // Here a match counts as a duplicate only when the stored message holds file or image
        // content.
        if (FileUtils2.isSameMessage(it, message)
        ) {
          if (it.content is FileContent || it.content is ImageContent) {
            throw DuplicateMessageException()
          }
        }
      }

      // The outgoing message is stamped 1 ms after the newest createdAt in the conversation, for
      // example 10:00:00.000 becomes 10:00:00.001, so it sorts after every stored message; in an
      // empty conversation the message's own createdAt plus 1 ms is used.
      val time = nextTimestamp(conversation, message.createdAt)
      // The author is rewritten as the current user; with lastName null the name is "firstName "
      // trimmed to "firstName", and with both null it is the empty string. The content is always
      // set to FileContent().
      val messageWithClientId = message.copy(
          updatedAt = time,
          createdAt = time,
          author = message.author.copy(
              userId = user.id,
              displayName = "${user.firstName ?: ""} ${user.lastName ?: ""}".trim()
          ),
          content = FileContent()
        )

      val merged = conversation.copy(
          messages = messages
              .filter {
                it.clientId != messageWithClientId.clientId
              } + messageWithClientId
      )
      // Only the map is updated here; the user summary is left unchanged, and the caller gets the
      // rewritten message.
      putConversation(merged)
      messageWithClientId
    }
  }

  suspend fun getConversation(id: String): Conversation? {
    return lock.withLock {
      conversations[id]
    }
  }

  suspend fun getConversations(): Collection<Conversation> {
    return lock.withLock {
      // toList copies the values, so later writes to the map do not change the returned
      // collection.
      conversations.values.toList()
    }
  }

  suspend fun getUser(): ResponseBody {
    return lock.withLock {
      user
    }
  }

  /**
   * Replaces every stored message whose clientId or pendingId equals originalMessageId with the
   * given message; a matching stored message with image content makes it throw instead.
   */
  suspend fun deleteMessage(
    conversationId: String,
    message: Message2,
    originalMessageId: String
  ): Conversation {
    return lock.withLock {
      val conversation = conversations[conversationId] ?: throw ConversationNotFoundException()
      val messages = conversation.messages
      messages.forEach {
        if (FileUtils2.isSameMessage(it, message)
        ) {
          if (it.content is ImageContent) {
            throw DuplicateMessageException()
          }
        }
      }
      val merged = conversation.copy(
          messages = messages.filter {
            it.clientId != originalMessageId && it.pendingId != originalMessageId
          } + message
      )
      saveConversation(merged)
      putConversation(merged)
    }
  }

  suspend fun updateConversation(conversation: Conversation): Conversation {
    return lock.withLock {
      mergeConversation(conversation)
    }
  }

  /**
   * Caller must hold the lock. The incoming conversation is written to the user summary before the
   * merge.
   */
  private fun mergeConversation(conversation: Conversation): Conversation {
    saveConversation(conversation)
    val existingMessages = conversations[conversation.id]?.messages ?: listOf()
    // Stored messages of these four content types survive even when the incoming list lacks them;
    // a stored message of another type, such as ImageContent, survives only if the incoming list
    // has it.
    val messagesToPreserve = existingMessages
        .filter {
          it.content is FileContent
              || it.content is LinkContent
              || it.content is TextContent
              || it.content is OtherContent
        }
    val otherMessagesToPreserve = existingMessages
        .filter {
          it.content is OtherContent
        }

    // Keep the local metadata (and a local file path) of messages that are already stored
    val messages = (conversation.messages + messagesToPreserve).distinctBy {
      it.id
    }.map { message ->
      // For equivalent message find one local version
      existingMessages
          .firstOrNull { it.id == message.id }?.let { extendingMessage ->
            when (message.fileRecord) {
              is FileRecord -> {
                // When the stored version has a Local file record, its localPath is copied into
                // the incoming FileRecord; in every matched case updatedAt and clientId come from
                // the stored version.
                if (extendingMessage.fileRecord is FileRecordModel.Local) {
                  // Preserve metadata & the local file path
                  message.copy(
                      updatedAt = extendingMessage.updatedAt,
                      clientId = extendingMessage.clientId,
                      fileRecord = message.fileRecord.copy(
                          localPath = (extendingMessage.fileRecord as FileRecordModel.Local).localPath
                      )
                  )
                } else {
                  // Preserve metadata only
                  message.copy(
                      updatedAt = extendingMessage.updatedAt,
                      clientId = extendingMessage.clientId
                  )
                }
              }
              else -> message.copy(
                  updatedAt = extendingMessage.updatedAt,
                  clientId = extendingMessage.clientId
              )
            }

          } ?: message
    }
    // Messages stored locally as OtherContent keep that content
    val otherMessages = messages.filter { webhookMessage ->
      otherMessagesToPreserve.any { webhookMessage.id == it.id }
    }.map {
      // A message whose stored version had OtherContent gets OtherContent() again, whatever
      // content the incoming version carried.
      it.copy(content = OtherContent())
    }
    // These reset messages replace their earlier entries; putConversation restores time order
    // afterwards.
    val pubnubConversation = conversation.copy(
        messages = messages.filter { messageToAdd ->
          otherMessages.none { messageToAdd.id == it.id }
        } + otherMessages
    )
    return putConversation(pubnubConversation)
  }

  suspend fun putConversations(conversations: List<Conversation>) {
    lock.withLock {
      conversations.forEach {
        // Messages already stored for a conversation win over the incoming ones
        val messages = this.conversations[it.id]?.messages ?: it.messages
        val consolidateConversation = it.copy(messages = messages)
        // All other fields come from the incoming conversation; this path neither sorts messages
        // nor updates the user summary.
        this.conversations[it.id] = consolidateConversation
      }
    }
  }

  suspend fun getActive(): Boolean {
    return lock.withLock {
      active
    }
  }

  /**
   * Caller must hold the lock. sortedWith is stable, so messages with equal sortTime keep their
   * list order.
   */
  private fun putConversation(conversation: Conversation): Conversation {
    val sortedConversation = conversation
        .copy(
            messages = conversation.messages.sortedWith(ByTimeComparator())
        )
    conversations[conversation.id] = sortedConversation
    return sortedConversation
  }

  suspend fun updateLastActivity(
    conversationModelId: String,
    timestamp: LocalDateTime?
  ): Conversation {
    return lock.withLock {
      val conversation = conversations[conversationModelId] ?: throw ConversationNotFoundException()
      // A null timestamp clears lastUpdatedAt; the stored conversation is merged with itself, so
      // its messages stay and the user summary is refreshed.
      mergeConversation(
          conversation.copy(
              lastUpdatedAt = timestamp
          )
      )
    }
  }

  suspend fun addParticipants(
    conversationId: String,
    participants: List<Message2>,
    hasPreviousMessages: Boolean
  ): Conversation {
    return lock.withLock {
      val conversation = conversations[conversationId] ?: throw ConversationNotFoundException()
      val messages = conversation.messages

      // Any id shared between a stored message and a given one throws before anything is stored.
      messages.forEach {
        participants.forEach { inserted ->
          if (it.id == inserted.id
          ) {
            throw DuplicateMessageException()
          }
        }
      }
      val mutatedParticipants = participants.map {
        // Add client metadata to append to the end
        FileUtils2.withClientMetadata(it, conversation)
      }
      // The given messages are appended and hasPrevious is overwritten with the flag passed in.
      val merged = conversation.copy(
          hasPrevious = hasPreviousMessages,
          messages = messages +
              mutatedParticipants
      )
      saveConversation(merged)
      putConversation(merged)
    }
  }

  suspend fun updateMetadata(
    model: Conversation,
    metadata: Map<String, Any>?
  ) {
    lock.withLock {
      saveConversationMetadata(model, metadata)
      // The model is stored as given, replacing the stored conversation without sorting, and the
      // user summary keeps the model's full message list.
      conversations[model.id] = model.copy(
          metadata = metadata
      )
    }
  }

  suspend fun updateReadReceipt(
    conversationId: String,
    userId: String,
    updatedAt: LocalDateTime?
  ): Conversation {
    return lock.withLock {
      val conversation = conversations[conversationId] ?: throw ConversationNotFoundException()
      // Only participants whose userId matches are passed to markAsRead; with no match the list is
      // unchanged.
      val newParticipants = conversation.participants.map {
        if (it.userId == userId) {
          Participant.markAsRead(it, updatedAt)
        } else {
          it
        }
      }
      mergeConversation(
          conversation.copy(
              myself = conversation.myself?.let {
                if (it.userId == userId) Participant.markAsRead(it, updatedAt) else it
              },
              participants = newParticipants
          )
      )
    }
  }

  suspend fun updateRoutingStatus(
    activity: ActivityEvent,
    conversationId: String
  ): Conversation {
    return lock.withLock {
      val conversation = conversations[conversationId] ?: throw ConversationNotFoundException()
      mergeConversation(
          conversation.copy(
              // Fallback to the current routing status
              routingStatus = when (activity.activityData) {
                ActivityData.CONVERSATION_ROUTING_QUEUED -> RoutingStatus.QUEUED
                ActivityData.CONVERSATION_ROUTING_ASSIGNED -> RoutingStatus.ASSIGNED
                // A cleared routing maps to UNKNOWN; any other activity maps to null, so the
                // current status is kept.
                ActivityData.CONVERSATION_ROUTING_CLEARED -> RoutingStatus.UNKNOWN
                else -> null
              } ?: conversation.routingStatus
          )
      )
    }
  }

  suspend fun updateMessageStatus(
    message: Message2,
    conversationId: String
  ): Conversation {
    return lock.withLock {
      val conversation = conversations[conversationId] ?: throw ConversationNotFoundException()
      // Content is always replaced with TextContent(); the returned conversation is the unsorted
      // one, while the map holds the sorted copy.
      val messageWithNewStatus = message.copy(content = TextContent())
      val messages = conversation.messages.filter {
        it.clientId != message.clientId
      } + messageWithNewStatus
      val mergedConversation = conversation.copy(messages = messages)
      putConversation(mergedConversation)
      mergedConversation
    }
  }

  suspend fun updateAttachmentStatus(
    fileName: String,
    newContent: MessageContent,
    messageId: String,
    key: String
  ): Conversation {
    return lock.withLock {
      // key is the conversation id.
      val conversation = conversations[key] ?: throw ConversationNotFoundException()
      val foundMessage = conversation.messages.find {
        if (it.fileRecord is FileRecordModel.Remote && it.id == messageId) {
          // The name comes from the last path segment with %20 turned into spaces, so
          // ".../a%20b.pdf" gives "a b.pdf"; a name query parameter overrides it.
          var extractedFileName = it.fileRecord.url.substringAfterLast("/").replace("%20", " ")
          try {
            Uri.parse(it.fileRecord.url).getQueryParameter("name")?.let { fromQuery ->
              extractedFileName = fromQuery
            }
          } catch (exception: NullPointerException) {
            // Keep the name taken from the path
          }
          // Names must match exactly, case included.
          extractedFileName == fileName
        } else {
          false
        }

      }
      if (foundMessage != null) {
        val updatedMessage = foundMessage.copy(content = newContent)
        val messages = conversation.messages.filter {
          it.clientId != updatedMessage.clientId
        } + updatedMessage
        val mergedConversation = conversation.copy(messages = messages)
        putConversation(mergedConversation)
        mergedConversation
      } else {
        // Without a match nothing is stored and the conversation is returned as it was.
        conversation
      }
    }
  }

  suspend fun setActive(isActive: Boolean) {
    lock.withLock {
      active = isActive
    }
  }

  suspend fun setUser(user: ResponseBody) {
    lock.withLock {
      this.user = user
    }
  }

  class ByTimeComparator<T> : Comparator<T> {
    override fun compare(
      o1: T,
      o2: T
    ): Int {
      // Both values are cast to Message2, so sorting any other type throws ClassCastException.
      return compareValues((o1 as Message2).sortTime(), (o2 as Message2).sortTime())
    }
  }

  private fun saveConversation(conversation: Conversation) {
    // Removing and re-appending moves this conversation to the end of the user's list; takeLast on
    // an empty message list stores no message.
    val conversations = user.conversations.filter {
      it.id != conversation.id
    }
    // The user keeps only the last message of each conversation
    user = user.copy(conversations = conversations + conversation.copy(
        messages = conversation.messages.takeLast(
            1
        )
    ))
  }

  private fun saveConversationMetadata(
    conversation: Conversation,
    metadata: Map<String, Any>?
  ) {
    // Unlike saveConversation, the full message list is kept here.
    val conversations = user.conversations.filter {
      it.id != conversation.id
    }
    user = user.copy(conversations = conversations + conversation.copy(
        metadata = metadata
    ))
  }

  companion object {

    /**
     * For messages created at 09:00 and 09:05 this returns 09:05 plus 1 ms; the original timestamp
     * is used only when the conversation has no messages.
     */
    private fun nextTimestamp(
      conversation: Conversation,
      originalTimestamp: LocalDateTime
    ) = (
      conversation.messages.maxByOrNull {
        it.createdAt
      }?.createdAt ?: originalTimestamp
    ).plus(
        Duration.ofMillis(1)
    )
  }
}
