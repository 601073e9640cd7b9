package app.payment2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.torvifen.cassanova.lite.common.AlroVioMachine
import com.torvifen.cassanova.storage.StorageHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The payment device form's field updates (AlroVioMachine.setDescription, setIp, ... ->
 * AlroVioUpdateTask): each form field is forwarded on its own background thread, and an update
 * keeps what another field's update wrote meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlroVioUpdateTaskTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun twoFieldsEditedAtOnceAreBothKept() {
        val machine = AlroVioMachine(StorageHandle(application), application)
        machine.load(null)
        machine.setDescription("Counter")

        val description = Thread { machine.setDescription("Bar terminal") }
        val ip = Thread { machine.setIp("192.168.1.20") }
        // Both updates arrive while the machine is busy with another one: each waits for it.
        synchronized(machine) {
            description.start()
            waitUntilBlocked(description)
            ip.start()
            waitUntilBlocked(ip)
        }
        description.join(10_000)
        ip.join(10_000)

        val data = machine.deviceData.value!!
        assertEquals("Bar terminal", data.description)
        assertEquals("192.168.1.20", data.ipAddress)
    }

    private fun waitUntilBlocked(thread: Thread) {
        val end = System.currentTimeMillis() + 10_000
        while (thread.state != Thread.State.BLOCKED) {
            check(System.currentTimeMillis() < end) { "${thread.name} never waited for the machine" }
            Thread.sleep(5)
        }
    }
}
