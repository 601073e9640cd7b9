package console.output

import app.printing2.PrinterException
import app.printing2.ReceiptPrinting

/**
 * A line-based [EscPosPrinter] that writes to a [UsbPrinterConnection].
 *
 * Each line of the text given to [writeText] is centered to [width] and sent to the
 * connection right away, prefixed with a run of ESC bytes.
 */
internal class LineWriter(private val width: Int) : EscPosPrinter() {
    private var listener: UsbPrinterConnection? = null
    private val escapeBuffer = ByteArray(64)

    override fun setConnection(connection: Any) {
        listener = connection as UsbPrinterConnection

        for (i in escapeBuffer.indices)
            escapeBuffer[i] = 27 // ESC

        if (listener?.requestUsbPermission() == false)
            throw PrinterException(8)
    }

    override fun close() {
        val l = listener
        if (l != null && l.thread != null) {
            l.running = false
            l.thread = null
        }
    }

    override fun readStatus(): Boolean? {
        val l = listener
        if (l != null && l.thread == null)
            // The read loop starts lazily, and only while no thread is recorded. Close clears the
            // thread, so the next status read starts a new one.
            Thread(l.readTask).also { l.thread = it }.start()

        // true once the connection has no pending received data
        val hasData = listener?.let { synchronized(it.lock) { it.receivedData.isNotEmpty() } }
        return !hasData!!
    }

    override fun writeText(input: String) {
        // Trailing empty lines are dropped, so "a\nb\n\n" gives two lines.
        val lines = input.split('\n').dropLastWhile { it.isEmpty() }.toTypedArray()
        // ESC prefix followed by a line feed
        val newline = escapeBuffer.copyOf(escapeBuffer.size + 1).also { it[escapeBuffer.size] = 10 }

        var i = 0
        for (line in lines) {
            val buffer = ReceiptPrinting.fitCentered(line, width).toByteArray(Charsets.UTF_8)

            // Only the first line is sent without a leading line feed, so line feeds separate
            // lines until this final one.
            if (i++ == 0) {
                listener?.write(escapeBuffer + buffer)
                continue
            }
            listener?.write(newline + escapeBuffer + buffer)
        }
        // Ends the last line. With empty input there are no lines, so this is the only write.
        listener?.write(newline)
    }

    override fun writeBytes(vararg bytes: Byte) {
        listener?.write(bytes)
    }

    override fun writeCommand(vararg operands: Int) {
        listener?.write(escapeBuffer + operands.map(Int::toByte))
    }
}
