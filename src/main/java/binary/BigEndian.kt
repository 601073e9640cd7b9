/*
 * Reads and writes ints and longs in both byte orders over ByteBuffer2 and byte arrays. Many entry
 * points, such as getUInt64 or writeLong, only forward to one of the core loops. The object also
 * copies array ranges and converts customer-authenticator bindings and their filters into DAO and
 * SQL filter objects.
 */
package binary

import app.bytes.ByteBuffer2
import bindingfilter.SqlFilter
import com.torvifen.cassanova.bl.talrotix.entity.CustomerAuthenticatorBinding
import com.torvifen.cassanova.bl.talrotix.entity.impl.CustomerAuthenticatorBindingFilterImpl
import com.torvifen.cassanova.dal.talrotix.entity.DAOCustomerAuthenticatorBinding
import com.torvifen.cassanova.dal.talrotix.entity.impl.DAOCustomerAuthenticatorBindingImpl

/**
 * Byte-order helpers shared by the hash functions. readLong, readInt, getUInt64, getInt, putLong,
 * writeLong, putLongBE and putInt are little-endian, as the hashes read their input; intToBytes,
 * bytesToInt and writeInt are big-endian.
 */
object BigEndian {

    /**
     * Starts at the highest index and shifts left, so byte offset+7 ends up most significant.
     * Bytes 01 00 00 00 00 00 00 00 read as 1.
     */
    @JvmStatic
    fun readLong(buffer: ByteBuffer2, offset: Int): Long {
        var value = 0L
        for (i in 7 downTo 0) {
            value = (value shl 8) or (buffer.get(offset + i).toLong() and 0xffL)
        }
        return value
    }

    /**
     * Needs offset to offset+7 inside bytes, or indexing throws.
     */
    @JvmStatic
    fun readLong(offset: Int, bytes: ByteArray): Long {
        var value = 0L
        for (i in 7 downTo 0) {
            value = (value shl 8) or (bytes[offset + i].toLong() and 0xffL)
        }
        return value
    }

    /**
     * This one and the next three all return readLong(buffer, offset) unchanged.
     */
    @JvmStatic
    fun readLongRaw(buffer: ByteBuffer2, offset: Int): Long = readLong(buffer, offset)

    @JvmStatic
    fun readAlignedLong(buffer: ByteBuffer2, offset: Int): Long = readLong(buffer, offset)

    @JvmStatic
    fun getUInt64(buffer: ByteBuffer2, offset: Int): Long = readLong(buffer, offset)

    @JvmStatic
    fun getUInt64LittleEndian(buffer: ByteBuffer2, offset: Int): Long = readLong(buffer, offset)

    @JvmStatic
    fun readLongAt(offset: Int, bytes: ByteArray): Long = readLong(offset, bytes)

    /**
     * Bytes 78 56 34 12 give 0x12345678. The 0xff mask keeps negative bytes from sign-extending.
     */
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

    /**
     * Reverses all eight bytes, turning a value read little-endian into its big-endian reading.
     */
    @JvmStatic
    fun swapBytes(value: Long): Long = java.lang.Long.reverseBytes(value)

    /**
     * Lowest byte first, so readLong(offset, bytes) returns value again. 0x0102 writes 02 01 and
     * six zeros.
     */
    @JvmStatic
    fun putLong(value: Long, bytes: ByteArray, offset: Int) {
        for (i in 0 until 8) {
            bytes[offset + i] = (value ushr (8 * i)).toByte()
        }
    }

    @JvmStatic
    fun writeLong(value: Long, bytes: ByteArray, offset: Int) = putLong(value, bytes, offset)

    /** The t1ha2 stream's length word, which t1ha2 reads little-endian like its input: as putLong. */
    @JvmStatic
    fun putLongBE(value: Long, bytes: ByteArray, offset: Int) = putLong(value, bytes, offset)

    /**
     * Arguments go value, offset, bytes, unlike putLong's value, bytes, offset.
     */
    @JvmStatic
    fun putInt(value: Int, offset: Int, bytes: ByteArray) {
        for (i in 0 until 4) {
            bytes[offset + i] = (value ushr (8 * i)).toByte()
        }
    }

    /**
     * High byte first: 0x12345678 writes 12 34 56 78. bytesToInt reads it back.
     */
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
        // Parameters come in a different order from copyInto's. Ranges past either array make
        // copyInto throw.
        source.copyInto(destination, destinationOffset, start, end)
    }

    /** Copies source[start until end] into destination at destinationOffset. */
    @JvmStatic
    fun copyLongs(source: LongArray, destination: LongArray, destinationOffset: Int, start: Int, end: Int) {
        source.copyInto(destination, destinationOffset, start, end)
    }

    /** The binding as CustomerAuthenticatorBindingStore writes it (CustomerAuthenticatorBindingManager's update). */
    @JvmStatic
    fun toDao(binding: CustomerAuthenticatorBinding): DAOCustomerAuthenticatorBinding {
        // Ids are set as properties. Clock, lastUpdate and live go through chained setters, and
        // the cast gives the chain's result the declared return type.
        val impl = DAOCustomerAuthenticatorBindingImpl()
        impl.id = binding.id
        impl.idCustomer = binding.idCustomer
        impl.idAuthenticator = binding.idAuthenticator
        return impl.setClock(binding.clock).setLastUpdate(binding.lastUpdate)
            .setLive(binding.live) as DAOCustomerAuthenticatorBinding
    }

    /** field1..field8 in order, as CustomerAuthenticatorBindingFinder copies them for a search. */
    @JvmStatic
    fun toDaoFilter(filter: CustomerAuthenticatorBindingFilterImpl): SqlFilter {
        // field4 and field5 become two separate bounds, clockAfter and clockSince.
        val result = SqlFilter()
        result.ids = filter.field1
        result.idCustomers = filter.field2
        result.idAuthenticators = filter.field3
        result.clockAfter = filter.field4
        result.clockSince = filter.field5
        result.clockUntil = filter.field6
        result.clockEquals = filter.field7
        result.live = filter.field8
        return result
    }
}
