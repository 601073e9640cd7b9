package binary

import app.bytes.ByteBuffer2

/**
 * Byte-order helpers shared by the hash functions. readLong, readInt, getUInt64, getInt, putLong,
 * writeLong and putInt are little-endian, as the hashes read their input; intToBytes, bytesToInt,
 * writeInt and putLongBE are big-endian.
 */
object BigEndian {

    @JvmStatic
    fun readLong(buffer: ByteBuffer2, offset: Int): Long {
        var value = 0L
        for (i in 7 downTo 0) {
            value = (value shl 8) or (buffer.get(offset + i).toLong() and 0xffL)
        }
        return value
    }

    @JvmStatic
    fun readLong(offset: Int, bytes: ByteArray): Long {
        var value = 0L
        for (i in 7 downTo 0) {
            value = (value shl 8) or (bytes[offset + i].toLong() and 0xffL)
        }
        return value
    }

    @JvmStatic
    fun readLongRaw(buffer: ByteBuffer2, offset: Int): Long = readLong(buffer, offset)

    @JvmStatic
    fun getUInt64(buffer: ByteBuffer2, offset: Int): Long = readLong(buffer, offset)

    @JvmStatic
    fun getUInt64LittleEndian(buffer: ByteBuffer2, offset: Int): Long = readLong(buffer, offset)

    @JvmStatic
    fun readLongAt(offset: Int, bytes: ByteArray): Long = readLong(offset, bytes)

    @JvmStatic
    fun readInt(buffer: ByteBuffer2, offset: Int): Int {
        var value = 0
        for (i in 3 downTo 0) {
            value = (value shl 8) or (buffer.get(offset + i).toInt() and 0xff)
        }
        return value
    }

    @JvmStatic
    fun readInt(offset: Int, bytes: ByteArray): Int {
        var value = 0
        for (i in 3 downTo 0) {
            value = (value shl 8) or (bytes[offset + i].toInt() and 0xff)
        }
        return value
    }

    @JvmStatic
    fun getInt(buffer: ByteBuffer2, offset: Int): Int = readInt(buffer, offset)

    @JvmStatic
    fun getUInt32(buffer: ByteBuffer2, offset: Int): Int = readInt(buffer, offset)

    @JvmStatic
    fun swapBytes(value: Long): Long = java.lang.Long.reverseBytes(value)

    @JvmStatic
    fun putLong(value: Long, bytes: ByteArray, offset: Int) {
        for (i in 0 until 8) {
            bytes[offset + i] = (value ushr (8 * i)).toByte()
        }
    }

    @JvmStatic
    fun writeLong(value: Long, bytes: ByteArray, offset: Int) = putLong(value, bytes, offset)

    @JvmStatic
    fun putLongBE(value: Long, bytes: ByteArray, offset: Int) {
        for (i in 0 until 8) {
            bytes[offset + i] = (value ushr (56 - 8 * i)).toByte()
        }
    }

    @JvmStatic
    fun putInt(value: Int, offset: Int, bytes: ByteArray) {
        for (i in 0 until 4) {
            bytes[offset + i] = (value ushr (8 * i)).toByte()
        }
    }

    @JvmStatic
    fun intToBytes(value: Int, offset: Int, bytes: ByteArray) {
        for (i in 0 until 4) {
            bytes[offset + i] = (value ushr (24 - 8 * i)).toByte()
        }
    }

    @JvmStatic
    fun writeInt(value: Int, offset: Int, bytes: ByteArray) = intToBytes(value, offset, bytes)

    @JvmStatic
    fun bytesToInt(offset: Int, bytes: ByteArray): Int =
        ((bytes[offset].toInt() and 0xff) shl 24) or ((bytes[offset + 1].toInt() and 0xff) shl 16) or
            ((bytes[offset + 2].toInt() and 0xff) shl 8) or (bytes[offset + 3].toInt() and 0xff)

    /** Copies source[start until end] into destination at destinationOffset. */
    @JvmStatic
    fun copyBytes(source: ByteArray, destinationOffset: Int, start: Int, destination: ByteArray, end: Int) {
        source.copyInto(destination, destinationOffset, start, end)
    }

    /** Copies source[start until end] into destination at destinationOffset. */
    @JvmStatic
    fun copyLongs(source: LongArray, destination: LongArray, destinationOffset: Int, start: Int, end: Int) {
        source.copyInto(destination, destinationOffset, start, end)
    }
}
