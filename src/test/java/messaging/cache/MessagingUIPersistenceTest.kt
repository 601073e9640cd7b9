/*
 * Checks MessagingStorage's per-conversation UI state on a Basic key-value store. Each update
 * passes the stored value through a copy function and writes the result back. Reading a
 * conversation that was never written gives its default.
 */
package messaging.cache

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.KeyValueStore
import storage.StorageType
import zendesk.messaging.android.internal.conversationscreen.cache.MessagingStorage

@RunWith(RobolectricTestRunner::class)
class MessagingUIPersistenceTest {

    /** A conversation's composer text is kept and read back by conversation, the others untouched. */
    @Test
    fun anUpdateKeepsTheConversationsDocumentAndLeavesOthersAlone() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val storage = MessagingStorage(KeyValueStore.create("messaging_ui", context, StorageType.Basic), Dispatchers.Unconfined)

        storage.updateMessagingUIPersistence("c1") { it.copy(composerText = "Hello") }
        // The second update starts from what the first stored, so Hello plus ! gives Hello!.
        storage.updateMessagingUIPersistence("c1") { it.copy(composerText = it.composerText + "!") }

        assertEquals("Hello!", storage.getMessagingUIPersistence("c1").composerText)
        // c2 was never written, so it reads back with empty composer text.
        assertEquals("", storage.getMessagingUIPersistence("c2").composerText)
    }
}
