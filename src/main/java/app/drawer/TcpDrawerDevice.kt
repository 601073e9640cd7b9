/*
 * Sends cash-drawer payment and refund requests over TCP and turns the device's replies into
 * AutomaticDrawerStatus objects. Each operation asks the protocol's connection factory for a
 * SocketConnection, then opens it, writes one request, reads one reply and closes it. The reply is
 * parsed by DrawerProtocol into a Response2. Its success flag and payload decide the
 * DrawerOperationResult and the amounts copied into the status. Listeners are notified only when a
 * usable payload arrives.
 */
package app.drawer

import app.util5.DeviceLicenseUtils
import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus
import com.torvifen.cassanova.bl.payment.device.entity.impl.AutomaticDrawerStatusImpl
import com.torvifen.cassanova.manager.CurrentOperatorManager
import device.DrawerStatusMapper
import drawerstatus.AutomaticDrawerOperation
import drawerstatus.DrawerOperationResult
import formatting.toAmountString
import model2.DocumentPayload
import model2.DrawerProtocol
import model2.Response2
import model2.TextStorage
import model2.Withdraw
import java.io.IOException
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.Socket

class TcpDrawerDevice(mIp: String, port: Int?) : DrawerStatusMapper() {

    /**
     * TextStorage over a single java.net.Socket that is created once per instance, so each
     * instance serves one open/close cycle.
     */
    class SocketConnection(ip: String, port: Int?) : TextStorage {

        /**
         * A null port falls back to 31416.
         */
        private val address = InetSocketAddress(ip, port ?: 31416)

        private val socket = Socket()

        @Throws(IOException::class)
        override fun open() {
            // Both timeouts are in milliseconds, so connect and read can block for about 23 days
            // before a SocketTimeoutException is thrown.
            socket.soTimeout = 2000000000
            socket.connect(address, 2000000000)
        }

        @Throws(IOException::class)
        override fun read(): String {
            // Only what one read call returns is decoded, at most 4096 bytes. If the stream has
            // already ended, bytesRead is -1 and the String constructor throws, which the callers'
            // catch blocks turn into a failed response.
            val buffer = ByteArray(4096)
            val bytesRead = socket.getInputStream().read(buffer)
            return String(buffer, 0, bytesRead, Charsets.UTF_8)
        }

        @Throws(IOException::class)
        override fun write(data: String) {
            // Kotlin's toByteArray() encodes as UTF-8, matching the decoding in read().
            socket.getOutputStream().write(data.toByteArray())
            socket.getOutputStream().flush()
        }

        @Throws(IOException::class)
        override fun close() {
            socket.close()
        }

    }

    /**
     * The lambda builds a new SocketConnection, and so a new Socket, each time it runs.
     */
    private val protocol = DrawerProtocol { SocketConnection(mIp, port) }

    override fun startPayment(amount: BigDecimal): AutomaticDrawerStatus {
        val deviceStatus = AutomaticDrawerStatusImpl()
        deviceStatus.setAutomaticDrawerOperation(AutomaticDrawerOperation.PAYMENT)
        val scaledAmount = toMinorUnits(amount)
        val identifier = DeviceLicenseUtils.newUuid()
        val operator = CurrentOperatorManager.getInstance().currentOperator.username
        // The connection is created outside the try, so a failure here propagates to the caller
        // instead of becoming a FAILURE status.
        val connection = protocol.connectionFactory()
        val response = try {
            connection.open()
            connection.write(
                DrawerProtocol.serialize(
                    DrawerProtocol.buildCharge(scaledAmount, identifier, operator)
                )
            )
            val answer = connection.read()
            connection.close()
            DrawerProtocol.parseResponse(answer, DrawerProtocol.Operation.CHARGING_PAYMENT)
        } catch (t: Throwable) {
            runCatching { connection.close() }
            Response2(false, null)
        }
        if (!response.isSuccess) {
            val failedPayload = response.payload
            if (failedPayload is DocumentPayload) {
                // Only the first payment is inspected. If its status equals the lowercased DELETED
                // value, the payment is reported as CANCELED rather than FAILURE.
                when (failedPayload.payments?.get(0)?.status) {
                    DrawerProtocol.Status.DELETED.value.lowercase() ->
                        deviceStatus.setAutomaticDrawerResponse(DrawerOperationResult.CANCELED)
                    else ->
                        deviceStatus.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
                }
            } else {
                deviceStatus.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
            }
        } else {
            val payload = response.payload
            // On a successful response, fields are filled only when the first payment is
            // COMPLETED. Otherwise the status is returned with just its operation set and no
            // listener is called.
            if (payload is DocumentPayload && payload.payments?.get(0)?.status == DrawerProtocol.Status.COMPLETED.value.lowercase()) {
                deviceStatus.setAutomaticDrawerResponse(
                    when (payload.error) {
                        null -> DrawerOperationResult.OK
                        else -> DrawerOperationResult.FAILURE
                    }
                )
                // The amount may stay null if missing or unparsable, while paid, change and
                // missing change fall back to zero.
                deviceStatus.setAmount(payload.amount?.toBigDecimalOrNull())
                deviceStatus.setPaid(payload.payments?.get(0)?.paid?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                deviceStatus.setChange(payload.payments?.get(0)?.change?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                deviceStatus.setMissingChange(payload.payments?.get(0)?.addedChange?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                // The drawer counts as open only when the device reported no error, the same test
                // that chose OK above.
                deviceStatus.setOpen(payload.error == null)
                listeners.forEach { listener ->
                    listener.onDrawerStatusChanged(deviceStatus)
                }
            }

        }
        return deviceStatus
    }

    override fun refund(amount: BigDecimal): AutomaticDrawerStatus {
        val deviceStatus = AutomaticDrawerStatusImpl()
        deviceStatus.setAutomaticDrawerOperation(AutomaticDrawerOperation.WITHDRAWAL)
        val scaledAmount = toMinorUnits(amount)
        val withdrawRequest = Withdraw(scaledAmount.toAmountString())
        val operation = DrawerProtocol.Operation.WITHDRAW
        // Nullable and assigned inside the try, so the catch can still close whatever was created
        // before a failure.
        var connection: TextStorage? = null
        val response = try {
            connection = protocol.connectionFactory()
            connection.open()
            connection.write(
                when (operation) {
                    // With the operation fixed to WITHDRAW, the request text comes from
                    // buildWithdraw.
                    DrawerProtocol.Operation.WITHDRAW -> DrawerProtocol.buildWithdraw(withdrawRequest)
                    else -> DrawerProtocol.buildRequest(withdrawRequest, operation)
                }
            )
            val answer = connection.read()
            connection.close()
            DrawerProtocol.parseResponse(answer, operation)
        } catch (t: Throwable) {
            runCatching { connection?.close() }
            Response2(false, null)
        }
        if (!response.isSuccess) {
            // setAutomaticDrawerResponse returns the status, so every failure path returns it
            // directly without notifying listeners.
            return deviceStatus.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
        } else {
            val payload = response.payload
            if (payload != null) {
                if (payload is Withdraw) {
                    deviceStatus.setAutomaticDrawerResponse(
                        when (payload.error) {
                            null -> DrawerOperationResult.OK
                            else -> DrawerOperationResult.FAILURE
                        }
                    )
                    deviceStatus.setAmount(payload.amount.toBigDecimalOrNull())
                    // Paid carries the amount the device says it returned and may be null. Change
                    // and missing change are always zero for a withdrawal.
                    deviceStatus.setPaid(payload.amountReturned?.toBigDecimalOrNull())
                    deviceStatus.setChange(BigDecimal.ZERO)
                    deviceStatus.setMissingChange(BigDecimal.ZERO)
                    deviceStatus.setOpen(payload.error == null)
                    listeners.forEach { listener ->
                        listener.onDrawerStatusChanged(deviceStatus)
                    }
                } else {
                    return deviceStatus.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
                }
            } else {
                return deviceStatus.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
            }
        }
        return deviceStatus
    }

    companion object

}
