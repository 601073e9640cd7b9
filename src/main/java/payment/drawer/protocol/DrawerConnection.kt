package payment.drawer.protocol

/** One connection to the automatic drawer, used for a single command and its reply. */
interface DrawerConnection {
    fun open()

    fun write(data: ByteArray)

    /** Reads numBytes bytes, or with 0 up to the end-of-frame byte. */
    fun readBytes(numBytes: Int): ByteArray

    fun close()
}
