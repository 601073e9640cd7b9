/*
 * Encodes a string as an Aztec symbol and returns it as a bitmap scaled to the requested size.
 * encode works in stages. It converts the text to ISO-8859-1 bytes and searches encoder states for
 * the shortest token chain. It then picks the smallest layer count that fits the data plus error
 * correction, stuffs the bits into code words and adds check words. Finally it lays the data
 * around the core, draws the mode message, bullseye and reference grid, and scales the result. The
 * companion object holds separate static helpers for logging, text styling, row reading and
 * field-by-field copies from business entities and filters into their DAO counterparts.
 */
package app.barcode

import android.util.Log

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

import app.analytics.LogTag
import app.barcode.aztec.AztecUtil
import app.barcode.aztec.HighLevelEncoder
import app.barcode.aztec.State
import app.barcode.aztec.Token
import app.inventory.model.DenominationType
import app.logging.Logger2
import app.logging.LoggerFactory
import app.reader.RowReader
import app.selection.FieldFilter
import app.selection.FieldSelection
import app.storage.ItemListCriteria
import app.symbology.BarcodeWriter
import app.symbology.CoachEntrypoint
import app.text.Name
import app.text.Range
import app.transform.BitArray
import app.transform.BitMatrix
import app.value.ShiftFilterImpl

import com.bugsnag.android.p3_2
import com.torvifen.cassanova.bl.bill.entity.IncomingMovement
import com.torvifen.cassanova.bl.bill.entity.impl.IncomingMovementFilterImpl
import com.torvifen.cassanova.bl.reservation.entity.Shift
import com.torvifen.cassanova.bl.reservation.entity.ShiftFilter
import com.torvifen.cassanova.dal.bill.entity.DAOIncomingMovement
import com.torvifen.cassanova.dal.bill.entity.MovementType
import com.torvifen.cassanova.dal.bill.entity.impl.DAOIncomingMovementImpl
import com.torvifen.cassanova.dal.reservation.entity.DAOShift
import com.torvifen.cassanova.dal.reservation.entity.RepetitionType
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOShiftImpl
import com.torvifen.cassanova.alrovio.drawer.DenominationEntry
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory.InventoryDenomination

import java.math.BigDecimal
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Currency
import java.util.LinkedList

import kotlin.math.max
import kotlin.math.min

/**
 * Aztec 2D code writer.
 *
 * Also hosts assorted logging, styling and entity conversion helpers.
 */
class AztecWriter : BarcodeWriter {

    override fun encode(
        contents: String,
        format: CoachEntrypoint?,
        width: Int,
        height: Int
    ): BitMatrix {
        // String.toByteArray replaces characters outside ISO-8859-1 with '?', so such characters
        // are encoded as that byte rather than rejected.
        val charset: Charset = StandardCharsets.ISO_8859_1
        // Throws IllegalArgumentException for a null format as well as for any format other than
        // AZTEC.
        require(format == CoachEntrypoint.AZTEC) { "Can only encode AZTEC, but got $format" }

        // High-level encode
        val bytes = contents.toByteArray(charset)
        var state: List<State> = Collections.singletonList(State.initialState)
        var index = 0
        while (index < bytes.size) {
            val pairCode: Int
            // At the last byte the look-ahead is 0, so a trailing '\r', '.', ',' or ':' can never
            // start a pair and is handled as a single character.
            val nextChar = if (index + 1 < bytes.size) {
                bytes[index + 1].toInt()
            } else {
                0
            }
            // Only CR LF, ". ", ", " and ": " get a non-zero code (2, 3, 4, 5 respectively); every
            // other byte gets 0 and takes the single-character path.
            pairCode = when (bytes[index].toInt()) {
                '\r'.code -> if (nextChar == '\n'.code) 2 else 0
                '.'.code -> if (nextChar == ' '.code) 3 else 0
                ','.code -> if (nextChar == ' '.code) 4 else 0
                ':'.code -> if (nextChar == ' '.code) 5 else 0
                else -> 0
            }

            if (pairCode > 0) {
                // We have one of the four punctuation pairs. See if an (Upper/Lower/Digit/Mixed) state
                // can be treated with at least as high efficiency as Punct state.
                var newStates = LinkedList<State>()

                // Switch to punct (mode 4)
                for (sourceState in state) {
                    // Every source state yields a latch candidate. A shift candidate is added only
                    // when the state is not already in mode 4, because shifting to the current
                    // mode is meaningless.
                    val redSourceState = sourceState.withPosition(index)
                    newStates.add(redSourceState.latchTo(4, pairCode))
                    if (sourceState.mode != 4) {
                        newStates.add(redSourceState.shiftTo(4, pairCode))
                    }
                    if (pairCode == 3 || pairCode == 4) { // 2 bytes, via digit mode (2)
                        // Only ". " and ", " also get a mode-2 route: for ". " this latches with
                        // value 13 and then 1, and for ", " with 12 and then 1.
                        newStates.add(redSourceState.latchTo(2, 16 - pairCode).latchTo(2, 1))
                    }
                    if (sourceState.binaryShiftLength > 0) { // 2 bytes
                        // This uses the unrepositioned sourceState and shifts each of the two
                        // bytes separately, so a state already inside a binary shift can keep
                        // extending it across the pair.
                        newStates.add(sourceState.binaryShift(index).binaryShift(index + 1))
                    }
                }
                // All candidates for this step are passed through HighLevelEncoder.simplify before
                // the next position is processed.
                state = HighLevelEncoder.simplify(newStates)
                // The pair consumes two bytes
                index += 2
            } else {
                // We have no optimization for pairs. Handle as normal character
                var newStates = LinkedList<State>()
                for (sourceState in state) {
                    // Masking with 0xff turns the signed byte into 0..255. Without it, bytes at or
                    // above 0x80 would be negative and fail as charMap indexes.
                    val curByte = (bytes[index]).toInt() and 0xff
                    // True when the current mode can encode this byte directly. In that case the
                    // loop below keeps only latches to the same mode or to mode 2 and adds no
                    // shifts.
                    val canBeMoreEfficient = HighLevelEncoder.charMap[sourceState.mode][curByte] > 0
                    var redSourceState: State? = null
                    for (modeNext in 0..4) {
                        val u = HighLevelEncoder.charMap[modeNext][curByte]
                        if (u > 0) {
                            if (redSourceState == null) {
                                // The repositioned state is created lazily, only once some mode
                                // can encode the byte, and is then shared by all candidates for
                                // this source state.
                                redSourceState = sourceState.withPosition(index)
                            }
                            // Switch to new state (at least as efficient as the old state)
                            if (!canBeMoreEfficient || modeNext == sourceState.mode || modeNext == 2) {
                                newStates.add(redSourceState.latchTo(modeNext, u))
                            }
                            // Switch to new state, then handle this char (less efficient)
                            if (!canBeMoreEfficient && HighLevelEncoder.shiftTable[sourceState.mode][modeNext] >= 0) {
                                newStates.add(redSourceState.shiftTo(modeNext, u))
                            }
                        }
                    }
                    // A binary-shift candidate is added when the state is already shifting or when
                    // its current mode cannot encode the byte. This gives every byte at least one
                    // way forward even if no mode in charMap accepts it.
                    if (sourceState.binaryShiftLength > 0 || HighLevelEncoder.charMap[sourceState.mode][curByte] == 0) {
                        // Create a new state made using binaryShift
                        newStates.add(sourceState.binaryShift(index))
                    }
                }
                state = HighLevelEncoder.simplify(newStates)
                index++
            }
        }

        // Pick the state with the shortest encoding
        val minimalState: State = Collections.min(state, p3_2(1))

        // Tokens are linked backwards; collect them in forward order
        val bits = LinkedList<Token>()
        // The chain is read from the state moved to bytes.size, so the tokens cover the whole
        // input before they are reversed into forward order.
        var token: Token? = minimalState.withPosition(bytes.size).token
        while (token != null) {
            bits.addFirst(token)
            token = token.previous
        }

        val words = BitArray().apply {
            // Each token writes its bits into one BitArray; tokens receive the raw bytes so they
            // can copy binary-shifted data from them.
            bits.forEach { it.appendTo(this, bytes) }
        }
        val totalSymbolBits = words.size
        // Error-correction budget is a third of the data plus 11 bits; for example, 100 data bits
        // give 100*33/100 + 11 = 44, so 144 bits must fit.
        val ecc = totalSymbolBits * 33 / 100 + 11
        val bitsIncludingEcc = totalSymbolBits + ecc

        var layers = 0
        var totalCapacity = 0
        var parts: BitArray? = null
        var found = false
        var compact = false
        var wordSize = 0

        // Values 0..3 are tried as compact symbols with 1..4 layers, and 4..32 as full symbols
        // with 4..32 layers, so the first fit is the smallest symbol.
        for (compactNow in 0..32) {
            compact = compactNow <= 3

            layers = if (compact) {
                compactNow + 1
            } else {
                compactNow
            }

            // For example, a compact symbol with 1 layer holds (88 + 16) * 1 = 104 bits, while a
            // full symbol with 4 layers holds (112 + 64) * 4 = 704.
            totalCapacity = ((if (compact) 88 else 112) + (layers shl 4)) * layers

            if (bitsIncludingEcc > totalCapacity) {
                continue
            }

            val expectedWordSize = AztecUtil.WORD_SIZES[layers]
            // Stuffing depends only on the word size, so the stuffed array is rebuilt only when
            // the layer count moves to a different entry in WORD_SIZES and is reused otherwise.
            if (parts == null || (wordSize != expectedWordSize)) {
                wordSize = expectedWordSize
                // Stuff bits so that no code word is all zeros or all ones
                parts = BitArray().apply {
                    val writePos = words.size
                    // The mask has every bit set except the lowest; with wordSize 6 it is 62
                    // (binary 111110).
                    val stuffedMask = (1 shl wordSize) - 2
                    var wordPos = 0
                    while (wordPos < writePos) {
                        var stuffedWord = 0
                        for (bitInWord in 0..<wordSize) {
                            val rawBitPos = wordPos + bitInWord
                            // Positions past the end of the data count as ones, so the final
                            // partial word is padded with ones.
                            if (rawBitPos >= writePos || words.get(rawBitPos)) {
                                stuffedWord = stuffedWord or (1 shl (wordSize - 1 - bitInWord))
                            }
                        }
                        val maskedStuffedWord = stuffedWord and stuffedMask
                        // If all bits but the last are ones, the word is written with its last bit
                        // cleared. wordPos is stepped back one so the raw bit that was dropped
                        // starts the next word; the all-zeros case below does the same with its
                        // last bit set.
                        if (maskedStuffedWord == stuffedMask) {
                            appendBits(maskedStuffedWord, wordSize)
                            wordPos--
                        } else if (maskedStuffedWord == 0) {
                            appendBits(stuffedWord or 1, wordSize)
                            wordPos--
                        } else {
                            appendBits(stuffedWord, wordSize)
                        }
                        wordPos += wordSize
                    }

                }
            }

            // Pad to boundary of code-words
            val usableBitsForWords = totalCapacity - totalCapacity % wordSize

            // A compact symbol can describe at most 64 data words (6 bits of word count in the
            // mode message), so larger stuffed data moves on to the next size.
            if (compact && (parts.size > wordSize shl 6)) {
                continue
            }
            // The stuffed size is compared here, while ecc was computed from the unstuffed size,
            // so stuffing can push the data to a larger symbol.
            if (parts.size + ecc <= usableBitsForWords) {
                found = true
                break
            }
        }

        // Reached only when even 32 full layers cannot hold the data plus error correction.
        if (!found) {
            throw IllegalArgumentException("Data too large for an Aztec code")
        }
        val stuffedBits = parts!!

        // Generate the check words of the message and of the mode message
        val unstuffedMessage = AztecUtil.generateCheckWords(totalCapacity, wordSize, stuffedBits)
        // The mode message stores the word count minus one, hence the decrement before it is
        // appended.
        var messageWords = stuffedBits.size / wordSize
        val modeMessage = BitArray()
        val modeMessageBits: BitArray
        if (compact) {
            // Compact mode messages carry 2 + 6 = 8 bits and are extended to 28 bits of 4-bit
            // words. Full ones carry 5 + 11 = 16 bits and are extended to 40.
            modeMessage.appendBits(layers - 1, 2)
            messageWords--
            modeMessage.appendBits(messageWords, 6)
            modeMessageBits = AztecUtil.generateCheckWords(28, 4, modeMessage)
        } else {
            modeMessage.appendBits(layers - 1, 5)
            messageWords--
            modeMessage.appendBits(messageWords, 11)
            modeMessageBits = AztecUtil.generateCheckWords(40, 4, modeMessage)
        }

        // Build the alignment map from base positions to matrix positions
        val innerModuleSize = (if (compact) 11 else 14) + (layers shl 2)
        val context = IntArray(innerModuleSize)
        val matrixSize: Int
        if (compact) {
            val contextOffset = context.size
            for (index in 0..<contextOffset) {
                context[index] = index
            }
            matrixSize = innerModuleSize
        } else {
            val half = context.size shr 1
            // Full symbols grow by 2 modules for each 15 on either side of the center. For 8
            // layers the inner size is 46 and half is 23, so the matrix is 22/15*2 + 47 = 49.
            matrixSize = (half - 1) / 15 * 2 + (innerModuleSize + 1)
            val origCenter = matrixSize / 2
            for (counter in 0..<half) {
                // Every 15th step skips one extra module so data avoids the grid lines. For a 49
                // matrix (center 24), counter 0 maps to 23 and 25, and counter 15 maps to 7 and
                // 41, leaving 8, 24 and 40 free.
                val step = counter / 15 + counter
                context[half - counter - 1] = origCenter - step - 1
                context[half + counter] = step + origCenter + 1
            }
        }
        val matrix = BitMatrix(matrixSize, matrixSize)
        var rowOffset = 0
        for (nowLayer in 0..<layers) {
            // Precedence makes this ((layers - nowLayer) * 4) plus 9 or 12, so outer layers, drawn
            // first, are longest; for example, 17 for the outer layer of a compact 2-layer symbol.
            val rowSize = (layers - nowLayer shl 2) + (if (compact) 9 else 12)

            for (counterTop in 0..<rowSize) {
                val columnOffset = counterTop shl 1
                for (index in 0..1) {
                    // Each side of a layer reads 2 * rowSize bits from its own offset (0, 2, 4 and
                    // 6 times rowSize). Each pair of bits fills the two-module-thick band at one
                    // position along that side.
                    if (unstuffedMessage.get(rowOffset + columnOffset + index)) {
                        val cordTopX = nowLayer shl 1
                        matrix.set(context[cordTopX + index], context[cordTopX + counterTop])
                    }
                    if (unstuffedMessage.get(rowOffset + (rowSize shl 1) + columnOffset + index)) {
                        val cordRightX = nowLayer shl 1
                        val cordRightY = context.size - 1 - cordRightX
                        matrix.set(context[cordRightX + counterTop], context[cordRightY - index])
                    }
                    if (unstuffedMessage.get(rowOffset + (rowSize shl 2) + columnOffset + index)) {
                        val cordBottomX = context.size - 1 - (nowLayer shl 1)
                        val cordBottomY = context.size - 1 - (nowLayer shl 1)
                        matrix.set(context[cordBottomX - index], context[cordBottomY - counterTop])
                    }
                    if (unstuffedMessage.get(rowOffset + rowSize * 6 + columnOffset + index)) {
                        val cordLeftX = nowLayer shl 1
                        val cordLeftY = context.size - 1 - cordLeftX
                        matrix.set(context[cordLeftY - counterTop], context[cordLeftX + index])
                    }
                }
            }
            // A layer uses rowSize * 8 bits in total, four sides of 2 * rowSize each, so the next
            // layer starts right after it.
            rowOffset += rowSize shl 3
        }

        // Draw the mode message
        val matrixCenter = matrixSize / 2
        if (compact) {
            // The 28 compact mode bits go 7 per side at distance 5 from the center; bits 14..20
            // and 21..27 are read in reverse as the drawing goes around.
            for (bit2 in 0..<7) {
                val rowDelta = matrixCenter - 3 + bit2
                if (modeMessageBits.get(bit2)) {
                    matrix.set(rowDelta, matrixCenter - 5)
                }
                if (modeMessageBits.get(bit2 + 7)) {
                    matrix.set(matrixCenter + 5, rowDelta)
                }
                if (modeMessageBits.get(20 - bit2)) {
                    matrix.set(rowDelta, matrixCenter + 5)
                }
                if (modeMessageBits.get(27 - bit2)) {
                    matrix.set(matrixCenter - 5, rowDelta)
                }
            }
            // Draw inner bullseye
            AztecUtil.drawBullsEye(matrix, matrixCenter, 5)
        } else {
            for (bit2 in 0..<10) {
                // bit2 / 5 skips the center row: bits 0..4 land on center-5..center-1 and bits
                // 5..9 on center+1..center+5, leaving room for the grid line.
                val rowDelta = matrixCenter - 5 + bit2 + bit2 / 5
                if (modeMessageBits.get(bit2)) {
                    matrix.set(rowDelta, matrixCenter - 7)
                }
                if (modeMessageBits.get(bit2 + 10)) {
                    matrix.set(matrixCenter + 7, rowDelta)
                }
                if (modeMessageBits.get(29 - bit2)) {
                    matrix.set(rowDelta, matrixCenter + 7)
                }
                if (modeMessageBits.get(39 - bit2)) {
                    matrix.set(matrixCenter - 7, rowDelta)
                }
            }
            // Draw inner bullseye
            AztecUtil.drawBullsEye(matrix, matrixCenter, 7)

            // Draw the reference grid
            var bit2 = 0
            var i = 0
            // Grid lines are drawn at the center and every 16 modules out, while i advances 15 per
            // line through half the data area. For a 4-layer full symbol (inner 30) only the
            // center lines are drawn.
            while (i < innerModuleSize / 2 - 1) {
                // Starting at the center's parity and stepping by 2 sets every other module along
                // each line, with the center module itself set.
                var j = matrixCenter and 1
                while (j < matrixSize) {
                    matrix.set(matrixCenter - bit2, j)
                    matrix.set(matrixCenter + bit2, j)
                    matrix.set(j, matrixCenter - bit2)
                    matrix.set(j, matrixCenter + bit2)
                    j += 2
                }
                i += 15
                bit2 += 16
            }
        }

        // Scale the symbol into the requested output size, centered
        val outputWidth = max(width, matrix.width)
        val outputHeight = max(height, matrix.height)
        val xScale = outputWidth / matrix.width
        val yScale = outputHeight / matrix.height
        // The same integer scale is used on both axes to keep modules square. A 15-module symbol
        // in 100x80 gets scale min(6, 5) = 5, with offsets (100-75)/2 = 12 and (80-75)/2 = 2.
        val scale = min(xScale, yScale)

        var yOffset = (outputHeight - matrix.height * scale) / 2
        val xOffset = (outputWidth - matrix.width * scale) / 2
        val aztecResultMatrix = BitMatrix(outputWidth, outputHeight)
        var y = 0
        while (y < matrix.height) {
            var xOutput = xOffset
            var x = 0
            while (x < matrix.width) {
                if (matrix[x, y]) {
                    aztecResultMatrix.setRect(xOutput, yOffset, scale, scale)
                }
                x++
                xOutput += scale
            }
            y++
            yOffset += scale
        }

        return aztecResultMatrix
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_OPTIONS = 0

        @JvmStatic
        fun logger(name: String): Logger2 = LoggerFactory.getLogger(name)

        @JvmStatic
        fun includeFontPadding(style: TextStyle): TextStyle =
            style.copy(platformStyle = PlatformTextStyle(true))

        @JvmStatic
        fun logError(throwable: Throwable?) {
            // Logs at ERROR priority with no message, so the text is the throwable's message
            // followed by its stack trace.
            log(Log.ERROR, throwable, null)
        }

        @JvmStatic
        fun readRange(reader: RowReader, index: Int): Range =
            Range.of(reader.getLong(index), reader.getInt(index))

        @JvmStatic
        fun readName(reader: RowReader, index: Int): Name =
            Name.parse(reader.getString(index))

        /** Formats the message with the arguments and appends the stack trace of the throwable, if any. */
        @JvmStatic
        fun log(priority: Int, throwable: Throwable?, message: String?, vararg args: Any?) {
            var text = message
            if (args.isNotEmpty()) {
                // Formatting happens only when arguments are given, so a message containing '%'
                // with no arguments is printed as it stands.
                text = String.format(text!!, *args)
            }
            if (throwable != null) {
                if (text == null) {
                    text = throwable.message
                }
                // When a throwable is present, its stack trace is appended after a newline. A null
                // message falls back to the throwable's own message.
                text = String.format("%1\$s\n%2\$s", text, Log.getStackTraceString(throwable))
            }
            Log.println(priority, LogTag.TAG, text!!)
        }

        @JvmStatic
        fun toDaoMovement(movement: IncomingMovement?): DAOIncomingMovement? {
            // A null movement maps to null; otherwise a new DAO object receives every field.
            if (movement != null) {
                val impl = DAOIncomingMovementImpl()
                impl.id = movement.id
                impl.idStockStatus = movement.idStockStatus
                impl.idOrderIncomingMovement = movement.idOrderIncomingMovement
                impl.quantity = movement.quantity
                impl.quantityDelta = movement.quantityDelta
                impl.quantityDeltaSyncPending = movement.quantityDeltaSyncPending
                // The enum is converted by name, so valueOf throws IllegalArgumentException if
                // MovementType has no constant with that name; a null type stays null.
                impl.movementType = movement.movementType?.let { MovementType.valueOf(it.name) }
                impl.date = movement.date
                impl.datetime = movement.datetime
                // Clock, last update and live are set through chained setters whose result is cast
                // back to the DAO interface.
                return impl.setClock(movement.clock).setLastUpdate(movement.lastUpdate)
                    .setLive(movement.live) as DAOIncomingMovement
            }
            return null
        }

        @JvmStatic
        fun toDaoShift(shift: Shift): DAOShift {
            val impl = DAOShiftImpl()
            impl.id = shift.id
            impl.name = shift.name
            // Like movementType above, the repetition type is mapped by constant name, and a null
            // value stays null.
            impl.repetitionType = shift.repetitionType?.let { RepetitionType.valueOf(it.name) }
            impl.weeklyRepetition = shift.weeklyRepetition
            impl.start = shift.start
            impl.duration = shift.duration
            impl.reservationDefaultDuration = shift.reservationDefaultDuration
            impl.timeslotDuration = shift.timeslotDuration
            impl.capacity = shift.capacity
            return impl.setClock(shift.clock).setLastUpdate(shift.lastUpdate).setLive(shift.live) as DAOShift
        }

        /** Copies the selected incoming movement fields into a new selection. */
        @JvmStatic
        fun toDaoMovementSelection(selection: FieldSelection): FieldSelection {
            val daoSelection = FieldSelection()
            // Only fields selected in the source are put into the result, each as true. Unselected
            // fields are left absent rather than set to false.
            if (FieldFilter.isSelected("idStockStatus", selection)) {
                daoSelection.put("idStockStatus", true)
            }
            if (FieldFilter.isSelected("idOrderIncomingMovement", selection)) {
                daoSelection.put("idOrderIncomingMovement", true)
            }
            if (FieldFilter.isSelected("quantity", selection)) {
                daoSelection.put("quantity", true)
            }
            if (FieldFilter.isSelected("quantityDelta", selection)) {
                daoSelection.put("quantityDelta", true)
            }
            if (FieldFilter.isSelected("quantityDeltaSyncPending", selection)) {
                daoSelection.put("quantityDeltaSyncPending", true)
            }
            if (FieldFilter.isSelected("movementType", selection)) {
                daoSelection.put("movementType", true)
            }
            if (FieldFilter.isSelected("date", selection)) {
                daoSelection.put("date", true)
            }
            if (FieldFilter.isSelected("datetime", selection)) {
                daoSelection.put("datetime", true)
            }
            if (FieldFilter.isSelected("clock", selection)) {
                daoSelection.put("clock", true)
            }
            if (FieldFilter.isSelected("lastUpdate", selection)) {
                daoSelection.put("lastUpdate", true)
            }
            if (FieldFilter.isSelected("live", selection)) {
                daoSelection.put("live", true)
            }
            if (FieldFilter.isSelected("id", selection)) {
                daoSelection.put("id", true)
            }
            return daoSelection
        }

        @JvmStatic
        fun toDaoShiftFilter(filter: ShiftFilter): ShiftFilterImpl {
            val daoFilter = ShiftFilterImpl()
            daoFilter.id = filter.id
            daoFilter.name = filter.name
            // Unlike toDaoShift, repetitionType is assigned directly without converting by name.
            daoFilter.repetitionType = filter.repetitionType
            daoFilter.clock = filter.clock
            daoFilter.clockFrom = filter.clockFrom
            daoFilter.clockTo = filter.clockTo
            daoFilter.valraTec = filter.valraTec
            daoFilter.live = filter.live
            return daoFilter
        }

        @JvmStatic
        fun toDaoMovementFilter(filter: IncomingMovementFilterImpl): ItemListCriteria {
            val criteria = ItemListCriteria()
            // Only id, idStockStatus, idOrderIncomingMovement and live are set on the criteria;
            // nothing else from the filter is carried over.
            criteria.id = filter.id
            criteria.idStockStatus = filter.idStockStatus
            criteria.idOrderIncomingMovement = filter.idOrderIncomingMovement
            criteria.live = filter.live
            return criteria
        }
    }
}
