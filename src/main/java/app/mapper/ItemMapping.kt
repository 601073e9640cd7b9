/*
 * Collects static helpers that share no state: SQL fragment and projection builders for item
 * queries, a charset decoder and encoder that walk buffer Segments, label lookups for numeric
 * connection states and GATT statuses, mappers from business entities and filters to DAO types, an
 * attribute copier and a short reader. The clause builders return text with ? placeholders and
 * append the matching values to the caller's argument list in placeholder order. The decoder and
 * encoder move through Segments with SegmentOps, asking for more bytes or room when a character
 * does not fit, and both end with a pass that drains what the coder still holds.
 */
package app.mapper

import android.support.v4.media.StringConcatHelpers
import androidx.collection.QueryArgAndTextOutlines
import androidx.collection.MixedOutlines
import attributes.AttributeStore
import attributes.StoreKey
import buffer.Segment
import buffer.SegmentOps
import com.torvifen.cassanova.bl.customerdisplay.entity.Image
import com.torvifen.cassanova.bl.items.entity.StockMovement
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementFilterImpl
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOImage
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOImageImpl
import com.torvifen.cassanova.dal.items.entity.DAOStockMovement
import com.torvifen.cassanova.dal.items.entity.impl.DAOStockMovementImpl
import criteria.ItemFilter
import app.criteria.impl.SearchFilter
import filters.StockMovementCriteria
import app.criteria.impl.TextFilter
import memory.MemorySlices
import packet.ByteInput
import packet.ByteOutput
import packet.Checks
import packet.PacketBuilder
import packet.ReadPacket
import selection.FieldSelection
import stock.MovementType
import stock.UserType
import app.util.StringUtils2
import java.io.EOFException
import java.nio.CharBuffer
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.nio.charset.CoderResult
import java.util.Arrays
import java.util.LinkedList

/**
 * Has no properties; all behaviour lives in the companion's static functions.
 */
class ItemMapping() {

    constructor(ignored: Int) : this()

    companion object {

        // Returns the visibility condition, or a single space when the filter has neither
        // inItemList nor local set; those two only decide whether the fixed condition appears, and
        // their values are not written into the SQL. categoryFilter must be a SearchFilter, and
        // visibilitySupported must be non-null because of the !! check; true prefixes AND.
        @JvmStatic
        fun getCategoryFilterClause(visibilitySupported: Boolean?, categoryFilter: ItemFilter): String {
            val filter = categoryFilter as SearchFilter
            val inItemList = filter.inItemList
            val blank = " "
            if (inItemList == null && filter.local == null) {
                return " "
            }
            return StringUtils2.concat(
                (if (visibilitySupported!!) "  AND " else blank) + " (item.local = 1 OR item.inItemList = 1 OR ",
                "item.idCategory IN ( SELECT id FROM category WHERE inItemList = 1 AND live = 1 ))"
            )
        }

        // Emits one ? per id and appends the ids to args in the same order. Example: ids [4, 9]
        // with visibilitySupported true give "  AND ( position.idCategory IN (?,?) OR position.id
        // IS NULL)", and args gains 4, then 9. A null id list yields a single space. A non-null
        // empty list still yields the clause, with an empty IN list.
        @JvmStatic
        fun getPositionCategoryClause(visibilitySupported: Boolean?, criteria: ItemFilter, args: LinkedList<Any?>): String {
            val filter = criteria as SearchFilter
            val categoryIds = filter.categoryIds
            val blank = " "
            if (categoryIds != null) {
                var clause = (if (visibilitySupported!!) "  AND " else blank) + "( position.idCategory IN ("
                var i = 0
                while (i < filter.categoryIds.size) {
                    if (i > 0) {
                        clause = StringUtils2.concat(clause, ",")
                    }
                    clause = StringUtils2.concat(clause, "?")
                    // adds the category id to the arguments and advances the index
                    i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.categoryIds[i], args, i, 1)
                }
                return StringUtils2.concat(clause, ") OR position.id IS NULL)")
            }
            return " "
        }

        // Works on a copy, so the caller's array is untouched: it adds position.position when
        // position is selected, then drops the first item.position entry. Example: [item.id,
        // item.position] with position selected becomes [item.id, position.position].
        @JvmStatic
        fun buildProjection(selection: FieldSelection?, columns: Array<String>): Array<String> {
            val list = ArrayList<String>()
            list.addAll(Arrays.asList(*columns))
            if (Checks.isSelected("position", selection)) {
                list.add("position.position")
            }
            val iterator = list.iterator()
            var found: String?
            do {
                if (!iterator.hasNext()) {
                    found = null
                    break
                }
                found = iterator.next()
            } while (found != "item.position")
            if (found != null) {
                list.remove(found)
            }
            return list.toTypedArray()
        }

        // Decodes all readable bytes into a String. size is how many bytes the next read needs. It
        // starts at 1, grows by one after each underflow that leaves bytes unread, and returns to
        // 1 once a decode step ends otherwise. Output is capped at Int.MAX_VALUE chars: when that
        // room is used up, size becomes 0 and the loop ends. Malformed or unmappable input is
        // raised through CharsetHelpers.throwFrom, after the chars already decoded have been
        // appended.
        @JvmStatic
        fun decode(decoder: CharsetDecoder, input: ByteInput): String {
            // A ReadPacket's remaining count is used as is, while other inputs get at least 16.
            // Either value is clamped to Int.MAX_VALUE before toInt. Example: a non-packet input
            // with 5 bytes left gives capacity 16.
            val capacity = minOf(
                Int.MAX_VALUE.toLong(),
                if (input is ReadPacket) input.remaining() else maxOf(input.remaining(), 16L)
            ).toInt()
            val builder = StringBuilder(capacity)
            val charBuffer = CharBuffer.allocate(8192)
            var decoded = 0
            // A null first segment skips the loop, leaving only the flush pass.
            val first = input.prepareRead(1)
            if (first != null) {
                var segment: Segment = first
                var size = 1
                var nextSize = 1
                var total = 0
                var releaseAtEnd = false
                while (true) {
                    var remaining: Int
                    try {
                        remaining = segment.writePosition - segment.readPosition
                        if (remaining >= size) {
                            val room = Int.MAX_VALUE - total
                            if (room == 0) {
                                size = 0
                            } else {
                                val bytes = MemorySlices.slice(segment.memory, segment.readPosition, remaining)
                                charBuffer.clear()
                                if (room < 8192) {
                                    charBuffer.limit(room)
                                }
                                // endOfInput is false because more segments may follow, so an
                                // incomplete trailing sequence stays in bytes instead of being
                                // reported as malformed.
                                val result = decoder.decode(bytes, charBuffer, false)
                                charBuffer.flip()
                                total += charBuffer.remaining()
                                builder.append(charBuffer)
                                if (result.isMalformed || result.isUnmappable) {
                                    CharsetHelpers.throwFrom(result)
                                }
                                // an underflow with bytes left means a character spans the segment end
                                if (result.isUnderflow && bytes.hasRemaining()) {
                                    nextSize++
                                } else {
                                    nextSize = 1
                                }
                                // The decoder may move the slice's position but not its limit,
                                // because only the position decides how many bytes discard
                                // consumes.
                                if (bytes.limit() != remaining) {
                                    throw IllegalStateException("Buffer's limit change is not allowed")
                                }
                                segment.discard(bytes.position())
                                size = nextSize
                            }
                            remaining = segment.writePosition - segment.readPosition
                        }
                    } catch (e: Throwable) {
                        SegmentOps.completeRead(input, segment)
                        throw e
                    }
                    // An emptied segment is replaced by nextRead. A segment that still holds size
                    // bytes and has at least 8 between capacity and limit is decoded again, for
                    // example after the char buffer filled up. Any other segment is completed, and
                    // prepareRead(size) fetches the next one.
                    val next: Segment? = if (remaining == 0) {
                        SegmentOps.nextRead(input, segment)
                    } else if (remaining >= size && segment.capacity - segment.limit >= 8) {
                        segment
                    } else {
                        SegmentOps.completeRead(input, segment)
                        input.prepareRead(size)
                    }
                    // A null next means the input is exhausted. With size 0 the char room is used
                    // up, so the fetched segment is completed without being read.
                    if (next != null) {
                        if (size > 0) {
                            segment = next
                            continue
                        }
                        releaseAtEnd = true
                        segment = next
                    }
                    if (releaseAtEnd) {
                        SegmentOps.completeRead(input, segment)
                    }
                    decoded = total
                    break
                }
            }
            // flush whatever the decoder still holds
            var result: CoderResult
            do {
                charBuffer.clear()
                val room = Int.MAX_VALUE - decoded
                if (room == 0) {
                    break
                }
                if (room < 8192) {
                    charBuffer.limit(room)
                }
                // An empty input with endOfInput true makes the decoder emit or reject any bytes
                // it kept, and the loop repeats while the output overflows the 8192-char buffer.
                result = decoder.decode(CharsetHelpers.emptyByteBuffer, charBuffer, true)
                charBuffer.flip()
                decoded += charBuffer.remaining()
                builder.append(charBuffer)
                if (result.isUnmappable || result.isMalformed) {
                    CharsetHelpers.throwFrom(result)
                }
            } while (result.isOverflow)
            return builder.toString()
        }

        // If encoding throws, the builder is closed before the exception propagates.
        @JvmStatic
        fun encodeToPacket(encoder: CharsetEncoder, input: CharSequence, start: Int, end: Int): ReadPacket {
            val builder = PacketBuilder(null)
            try {
                encodeTo(encoder, builder, input, start, end)
                return builder.build()
            } catch (e: Throwable) {
                builder.close()
                throw e
            }
        }

        // Writes input[start, end) in two phases; an empty range returns before either phase. The
        // first phase encodes into the current segment. written counts the chars consumed, and the
        // next request is 0 when done, 8 bytes when nothing fit, or 1 otherwise. Example: "abc"
        // from 0 to 3 that fits gives written 3, position 3, size 0, and the loop stops. The
        // second phase calls encodeComplete on fresh segments until it reports true, so the
        // encoder's trailing output is written.
        @JvmStatic
        fun encodeTo(encoder: CharsetEncoder, destination: ByteOutput, input: CharSequence, start: Int, end: Int) {
            var position = start
            if (position >= end) {
                return
            }
            var segment: Segment = SegmentOps.prepareWrite(destination, 1, null)
            try {
                while (true) {
                    val written = CharsetHelpers.encodeChars(encoder, input, position, end, segment)
                    check(written >= 0)
                    position += written
                    val size = if (position >= end) 0 else if (written == 0) 8 else 1
                    if (size <= 0) {
                        break
                    }
                    segment = SegmentOps.prepareWrite(destination, size, segment)
                }
            } finally {
                destination.afterWrite()
            }
            var tail: Segment = SegmentOps.prepareWrite(destination, 1, null)
            var size = 1
            try {
                while (true) {
                    size = if (CharsetHelpers.encodeComplete(encoder, tail)) 0 else size + 1
                    if (size <= 0) {
                        return
                    }
                    tail = SegmentOps.prepareWrite(destination, 1, tail)
                }
            } finally {
                destination.afterWrite()
            }
        }

        // Returns a STATE_ label for 0, 1, 2 or 3; for example, 2 gives STATE_CONNECTED.
        @JvmStatic
        fun connectionStateName(state: Int): String {
            if (state == 2) {
                return "STATE_CONNECTED"
            }
            if (state == 0) {
                return "STATE_DISCONNECTED"
            }
            if (state == 3) {
                return "STATE_DISCONNECTING"
            }
            if (state == 1) {
                return "STATE_CONNECTING"
            }
            // Values other than 0 to 3 get an UNKNOWN_ label built by StringConcatHelpers.prefixed.
            return StringConcatHelpers.prefixed(state, "UNKNOWN_")
        }

        // Returns only for 10, 11 or 12. Any other value throws IllegalArgumentException, with a
        // message built by StringConcatHelpers.prefixed.
        @JvmStatic
        fun checkState(state: Int) {
            when (state) {
                10, 11, 12 -> return
                else -> throw IllegalArgumentException(StringConcatHelpers.prefixed(state, "Unkown state "))
            }
        }

        // Labels 0, 2, 3, 5, 6, 7, 13, 15 and 257. Every other status, including 1, 4 and 8, gets
        // an UNKNOWN_ label.
        @JvmStatic
        fun gattStatusName(status: Int): String {
            if (status == 0) {
                return "GATT_SUCCESS"
            }
            if (status == 2) {
                return "GATT_READ_NOT_PERMITTED"
            }
            if (status == 3) {
                return "GATT_WRITE_NOT_PERMITTED"
            }
            if (status == 5) {
                return "GATT_INSUFFICIENT_AUTHENTICATION"
            }
            if (status == 6) {
                return "GATT_REQUEST_NOT_SUPPORTED"
            }
            if (status == 15) {
                return "GATT_INSUFFICIENT_ENCRYPTION"
            }
            if (status == 7) {
                return "GATT_INVALID_OFFSET"
            }
            if (status == 13) {
                return "GATT_INVALID_ATTRIBUTE_LENGTH"
            }
            if (status == 257) {
                return "GATT_FAILURE"
            }
            return StringConcatHelpers.prefixed(status, "UNKNOWN_")
        }

        @JvmStatic
        fun <T> arrayIterator(array: Array<T>): Iterator<T> {
            return array.iterator()
        }

        // Copies id, imageUrl, clock, lastUpdate and live onto a new DAOImageImpl, and the chain's
        // result is cast to DAOImage.
        @JvmStatic
        fun toDaoImage(image: Image): DAOImage {
            return DAOImageImpl().setId(image.id).setImageUrl(image.imageUrl)
                .setClock(image.clock).setLastUpdate(image.lastUpdate).setLive(image.live) as DAOImage
        }

        // Returns null for null input. The enums are converted by constant name through valueOf,
        // so any name missing from the stock enums throws IllegalArgumentException, and null enums
        // stay null.
        @JvmStatic
        fun toDaoStockMovement(movement: StockMovement?): DAOStockMovement? {
            val noUserType: UserType? = null
            if (movement != null) {
                val impl = DAOStockMovementImpl()
                impl.id = movement.id
                impl.idStockStatus = movement.idStockStatus
                impl.idUserApp = movement.idUserApp
                impl.idUserFo = movement.idUserFo
                impl.quantity = movement.quantity
                impl.quantityDelta = movement.quantityDelta
                impl.quantityDeltaSyncPending = movement.quantityDeltaSyncPending
                impl.movementType = if (movement.movementType != null) MovementType.valueOf(movement.movementType.name) else null
                impl.userType = if (movement.userType != null) UserType.valueOf(movement.userType.name) else noUserType
                impl.date = movement.date
                impl.datetime = movement.datetime
                impl.note = movement.note
                impl.cost = movement.cost
                return impl.setClock(movement.clock).setLastUpdate(movement.lastUpdate)
                    .setLive(movement.live) as DAOStockMovement
            }
            return null
        }

        // Sets true for each of the sixteen listed fields that Checks.isSelected reports, and
        // drops every other name. Example: if only quantity and cost are reported, the result
        // holds just those two. Null input gives null.
        @JvmStatic
        fun toDaoFieldSelection(selection: FieldSelection?): FieldSelection? {
            if (selection != null) {
                val result = FieldSelection()
                if (Checks.isSelected("idStockStatus", selection)) {
                    result.put("idStockStatus", true)
                }
                if (Checks.isSelected("idUserApp", selection)) {
                    result.put("idUserApp", true)
                }
                if (Checks.isSelected("idUserFo", selection)) {
                    result.put("idUserFo", true)
                }
                if (Checks.isSelected("quantity", selection)) {
                    result.put("quantity", true)
                }
                if (Checks.isSelected("quantityDelta", selection)) {
                    result.put("quantityDelta", true)
                }
                if (Checks.isSelected("quantityDeltaSyncPending", selection)) {
                    result.put("quantityDeltaSyncPending", true)
                }
                if (Checks.isSelected("movementType", selection)) {
                    result.put("movementType", true)
                }
                if (Checks.isSelected("userType", selection)) {
                    result.put("userType", true)
                }
                if (Checks.isSelected("date", selection)) {
                    result.put("date", true)
                }
                if (Checks.isSelected("note", selection)) {
                    result.put("note", true)
                }
                if (Checks.isSelected("datetime", selection)) {
                    result.put("datetime", true)
                }
                if (Checks.isSelected("cost", selection)) {
                    result.put("cost", true)
                }
                if (Checks.isSelected("clock", selection)) {
                    result.put("clock", true)
                }
                if (Checks.isSelected("lastUpdate", selection)) {
                    result.put("lastUpdate", true)
                }
                if (Checks.isSelected("live", selection)) {
                    result.put("live", true)
                }
                if (Checks.isSelected("id", selection)) {
                    result.put("id", true)
                }
                return result
            }
            return null
        }

        // Fields that are not assigned here keep whatever StockMovementCriteria(0) gives them.
        @JvmStatic
        fun toDaoFilter(impl: StockMovementFilterImpl): StockMovementCriteria {
            val criteria = StockMovementCriteria(0)
            criteria.id = impl.id
            criteria.idStockStatus = impl.idStockStatus
            criteria.idUserApp = impl.idUserApp
            criteria.idUserFo = impl.idUserFo
            criteria.movementType = impl.movementType
            criteria.userType = impl.userType
            criteria.dateFrom = impl.dateFrom
            criteria.dateTo = impl.dateTo
            criteria.datetimeFrom = impl.datetimeFrom
            criteria.quantity = impl.quantity
            criteria.datetimeTo = impl.datetimeTo
            criteria.live = impl.live
            return criteria
        }

        // Puts each key of other into store with other's value; the unchecked cast lets keys of
        // any value type pass to put.
        @JvmStatic
        fun putAll(store: AttributeStore, other: AttributeStore) {
            for (key in other.keys()) {
                @Suppress("UNCHECKED_CAST")
                store.put(key as StoreKey<Any>, other.get(key))
            }
        }

        // When the head holds strictly more than two bytes, the short is read there and
        // headPosition moves by 2. Otherwise prepareRead(2) supplies a segment: a null segment
        // goes to Checks.prematureEndOfStream, and fewer than two readable bytes raise
        // EOFException. Example: a head with exactly 2 bytes left takes the prepareRead path.
        @JvmStatic
        fun readShort(packet: ReadPacket): Short {
            val end = packet.headEndExclusive
            val position = packet.headPosition
            if (end - position > 2) {
                packet.headPosition = position + 2
                return packet.headMemory.getShort(position)
            }
            val segment = packet.prepareRead(2)
            if (segment == null) {
                Checks.prematureEndOfStream(2)
                throw NullPointerException()
            }
            val memory = segment.memory
            val readPosition = segment.readPosition
            if (segment.writePosition - readPosition < 2) {
                throw EOFException("Not enough bytes to read a short integer of size 2.")
            }
            val value = memory.getShort(readPosition)
            // Consumes the two bytes before completeRead returns the segment to the packet.
            segment.discard(2)
            SegmentOps.completeRead(packet, segment)
            return value
        }
    }
}
