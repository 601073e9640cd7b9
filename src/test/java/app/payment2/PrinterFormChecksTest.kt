/*
 * Runs PrinterMachine.save on a machine built from the application and a StorageHandle, optionally
 * after pushing a PrinterData into its printerData stream. It checks the list of ValidationError
 * values that save returns. Every save builds a new machine, so no data carries over between
 * cases. The expected lists fix both which errors appear and their order.
 */
package app.payment2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.common.PrinterMachine.ValidationError
import com.torvifen.cassanova.storage.StorageHandle
import model.PrinterModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The printer form's save (PrinterMachine.save -> PrinterReadinessCheck): every missing datum is
 * reported at once, and nothing is stored while one is missing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrinterFormChecksTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()

    /**
     * With null data nothing is pushed, and save runs on whatever the machine starts with.
     */
    private fun save(data: PrinterData?): List<Any> {
        val machine = PrinterMachine(application, StorageHandle(application))
        if (data != null) machine.printerData.onNext(data)
        return machine.save()
    }

    @Test
    fun anEmptyFormReportsEachMissingDatum() {
        // With no data, only the model is reported missing.
        assertEquals(listOf(ValidationError.MODEL_MISSING), save(null))
        // With the required flags set and every field empty, each required field is reported in
        // the order description, model, IP, username, password.
        assertEquals(
            listOf(ValidationError.DESCRIPTION_MISSING, ValidationError.MODEL_MISSING, ValidationError.IP_MISSING,
                ValidationError.USERNAME_MISSING, ValidationError.PASSWORD_MISSING),
            save(PrinterData(ipAddressRequired = true, usernameRequired = true, passwordRequired = true)))
    }

    @Test
    fun aNetworkPrinterNeedsAValidAddress() {
        val printer = PrinterData(description = "Bar", model = PrinterModel.EPSON_FP81II, ipAddressRequired = true,
            ipAddress = "bar-printer")
        // Description and model are set, and a host name that is not an address gives IP_NOT_VALID
        // alone rather than IP_MISSING.
        assertEquals(listOf(ValidationError.IP_NOT_VALID), save(printer))
    }
}
