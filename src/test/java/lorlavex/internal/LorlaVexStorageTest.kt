package lorlavex.internal

import androidx.test.core.app.ApplicationProvider
import conversation.model.ConversationCreateMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.KeyValueStore
import storage.StorageType

/** The store's persisted state: client id, visit type and push token survive a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LorlaVexStorageTest {
    private fun open() = LorlaVexStorage(
        KeyValueStore.create("lorlavex", ApplicationProvider.getApplicationContext(), StorageType.Basic),
        Dispatchers.Unconfined,
    )

    @Test
    fun stateIsKeptAcrossInstances() = runBlocking {
        val first = open()
        val clientId = first.getClientId()
        // A first visit reads as NEW and is saved as such.
        assertEquals(ConversationCreateMode.NEW, first.getVisitType())
        assertEquals("NEW", first.visitType)
        assertNull(first.getPushToken())

        first.setVisitType(ConversationCreateMode.REPEAT)
        first.setPushToken("token-1")
        first.setIntegrationId("integration-1")

        val second = open()
        // The client id is made once and then reused.
        assertEquals(clientId, second.getClientId())
        assertEquals(ConversationCreateMode.REPEAT, second.getVisitType())
        assertEquals("token-1", second.getPushToken())
        assertEquals("integration-1", second.integrationId)

        // A null token removes it.
        second.setPushToken(null)
        assertNull(open().getPushToken())
    }
}
