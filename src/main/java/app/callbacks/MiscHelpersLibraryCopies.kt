/*
 * Gathers standalone helpers, a Data Matrix barcode writer and a logger that prints
 * java.util.logging levels through Android's Log. The helpers cover list compaction, whitespace
 * scanning over a TextBuffer range, UTF-8 validation of a byte range and the Level-to-priority
 * mapping that both log methods share. encode runs one fixed pipeline: encode the text into
 * codewords, pad them to the chosen symbol's capacity, append error correction codewords,
 * interleaved when the symbol has several blocks, place the bits on a module grid with a diagonal
 * walk, frame each data region with border lines, and scale the result into a BitMatrix. Nothing
 * here keeps state between calls.
 */
package app.callbacks

import android.util.Log
import app.reconciliation.EntityConverters
import app.payment.ReceiptHelper
import app.support.BillUtils
import app.transform.BitMatrix
import ascii.AsciiEncoder
import barcode.BarcodeFormat
import barcode.Writer
import datamatrix.DefaultPlacement
import datamatrix.Encoder
import datamatrix.EncoderContext
import datamatrix.ErrorCorrection
import datamatrix.SymbolInfo
import datamatrix.SymbolShapeHint
import datamatrix.TextEncoder
import datamatrix.X12Encoder
import eventbus.Logger
import grid.ByteMatrix
import hash2.C40Encoder
import io.ktor.utils.io.a_2
import java.util.AbstractCollection
import java.util.logging.Level
import parsing.MutableRange
import parsing.TextBuffer
import serialization.KSerializer
import serialization.internal.InlineClassDescriptor
import serialization.internal.InlinePrimitiveSerializer
import util.BooleanHolder

/**
 * Library code R8 merged into app.callbacks.MiscHelpers: ZXing's Data Matrix writer, ktor/kotlinx-serialization
 * and UTF-8 helpers, and the event bus's Android logger. The libraries stand on the class path; nothing in the app calls
 * these copies. Kept out of the build.
 */
class MiscHelpersLibraryCopies : Writer, Logger {

    companion object {
        const val EMPTY_FLAGS = 0
        const val EMPTY_MASK = 0
        const val EMPTY_SHIFT = 0

        @JvmStatic
        fun createChannel(): a_2 {
            return a_2(false)
        }

        @JvmStatic
        fun inlinePrimitiveDescriptor(name: String, primitiveSerializer: KSerializer<*>): InlineClassDescriptor {
            return InlineClassDescriptor(name, InlinePrimitiveSerializer(primitiveSerializer))
        }

        /**
         * Null elements are skipped; any other element is added, duplicates included if the
         * collection allows them.
         */
        @JvmStatic
        fun <T> addIfNotNull(collection: AbstractCollection<T>, element: T?) {
            if (element != null) {
                collection.add(element)
            }
        }

        /**
         * Sizes 0 and 1 return new read-only lists, so only for two or more elements does the
         * caller get the same ArrayList back, trimmed to its size and still mutable.
         */
        @JvmStatic
        fun <T> compactList(list: ArrayList<T>): List<T> {
            val size = list.size
            if (size == 0) {
                return emptyList()
            }
            if (size != 1) {
                list.trimToSize()
                return list
            }
            return listOf(list.first())
        }

        @JvmStatic
        fun throwNotImplemented() {
            throw RuntimeException("Deep equal is not yet fully implemented.")
        }

        /**
         * Returns the index of the first whitespace at or after range.start, or range.end when
         * there is none, and leaves the range unchanged; for "ab c" with range 0..4 it returns 2,
         * and a range starting on whitespace returns its start.
         */
        @JvmStatic
        fun findNextWhitespace(text: TextBuffer, range: MutableRange): Int {
            var index = range.start
            val end = range.end
            if (index < end && !BillUtils.isWhitespaceOrSpace(text[index])) {
                index++
                while (index < end && !BillUtils.isWhitespaceOrSpace(text[index])) {
                    index++
                }
            }
            return index
        }

        /**
         * Returns -1, the malformed marker, unless b1 is at most -12 and b2 at most -65; otherwise
         * it combines b1 with b2 shifted left by 8 using xor.
         */
        @JvmStatic
        fun combineTwoBytes(b1: Int, b2: Int): Int {
            if (b1 > -12 || b2 > -65) {
                return -1
            }
            return b1 xor (b2 shl 8)
        }

        // Packs the bytes of an incomplete trailing sequence, or returns -1 if they are malformed
        @JvmStatic
        fun decodeTrailingBytes(index: Int, limit: Int, bytes: ByteArray): Int {
            // index points just past the lead byte, so bytes[index - 1] is the lead and remaining
            // counts the bytes after it before limit.
            val first = bytes[index - 1].toInt()
            val remaining = limit - index
            if (remaining == 0) {
                if (first > -12) {
                    return -1
                }
                return first
            } else if (remaining == 1) {
                return combineTwoBytes(first, bytes[index].toInt())
            } else {
                if (remaining == 2) {
                    val second = bytes[index].toInt()
                    val third = bytes[index + 1].toInt()
                    if (first > -12 || second > -65 || third > -65) {
                        return -1
                    }
                    // Three bytes combine as the lead, the second shifted by 8 and the third
                    // shifted by 16.
                    return (third shl 16) xor ((second shl 8) xor first)
                }
                // findMalformedUtf8 never passes more than two trailing bytes, since it calls this
                // only when fewer than a full sequence remains.
                throw AssertionError()
            }
        }

        /**
         * Maps Level.intValue into five bands: below 500 gives 2, 500 to 799 gives 3, 800 to 899
         * gives 4, 900 to 999 gives 5 and 1000 or more gives 6, the values of Log.VERBOSE through
         * Log.ERROR; Level.WARNING, with intValue 900, becomes 5.
         */
        @JvmStatic
        fun toAndroidLogPriority(level: Level): Int {
            val intValue = level.intValue()
            if (intValue >= 800) {
                return if (intValue < 900) 4 else if (intValue < 1000) 5 else 6
            } else {
                return if (intValue < 500) 2 else 3
            }
        }

        // Returns 0 when the range is well-formed UTF-8, -1 when it is malformed,
        // or the packed bytes of an incomplete sequence at the end
        @JvmStatic
        fun findMalformedUtf8(start: Int, limit: Int, bytes: ByteArray): Int {
            // The first loop skips the leading run of non-negative bytes; a range made only of
            // them, or an empty one, returns 0 without entering the sequence checks.
            var index = start
            while (index < limit && bytes[index] >= 0) {
                index++
            }
            if (index >= limit) {
                return 0
            }
            while (index < limit) {
                val next = index + 1
                val lead = bytes[index].toInt()
                if (lead < 0) {
                    // Leads below -32 begin a two-byte sequence: a lead that is the last byte is
                    // returned as is, and a lead below -62 or a second byte above -65 is rejected.
                    if (lead < -32) {
                        if (next >= limit) {
                            return lead
                        }
                        if (lead >= -62) {
                            index += 2
                            if (bytes[next] <= -65) {
                                continue
                            }
                        }
                    } else if (lead < -16) {
                        if (next >= limit - 1) {
                            return decodeTrailingBytes(next, limit, bytes)
                        }
                        val thirdIndex = index + 2
                        val second = bytes[next].toInt()
                        if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                            index += 3
                            if (bytes[thirdIndex] <= -65) {
                                continue
                            }
                        }
                    } else {
                        // Leads of -16 and above need three following bytes, with fewer left
                        // handed to decodeTrailingBytes.
                        if (next >= limit - 2) {
                            return decodeTrailingBytes(next, limit, bytes)
                        }
                        val thirdIndex = index + 2
                        val second = bytes[next].toInt()
                        if (second <= -65) {
                            // Folds the lead and second byte into one sign test: lead -16 shifted
                            // left by 28 is 0, so second -112 gives 0 + 0 = 0, whose shift by 30
                            // is 0 and passes, while second -128 gives -16, whose shift is -1 and
                            // fails.
                            if ((second + 112 + (lead shl 28)) shr 30 == 0) {
                                val fourthIndex = index + 3
                                if (bytes[thirdIndex] <= -65) {
                                    index += 4
                                    if (bytes[fourthIndex] <= -65) {
                                        continue
                                    }
                                }
                            }
                        }
                    }
                    // Every failed check in the three branches falls through to this return.
                    return -1
                }
                // A non-negative byte after the first sequence advances one position.
                index = next
            }
            return 0
        }

        /**
         * Advances range.start past a run of whitespace and leaves it as is when the range is
         * empty or starts on a non-whitespace character; range.end never changes, so two spaces
         * before "ab" with range 0..4 move start to 2.
         */
        @JvmStatic
        fun skipWhitespace(text: TextBuffer, range: MutableRange) {
            var index = range.start
            val end = range.end
            if (index < end && BillUtils.isWhitespaceOrSpace(text[index])) {
                index++
                while (index < end && BillUtils.isWhitespaceOrSpace(text[index])) {
                    index++
                }
                range.start = index
            }
        }

    }

    /**
     * Arguments are checked in order, empty contents, then a format other than DATA_MATRIX
     * including null, then a negative width or height, each throwing IllegalArgumentException from
     * the else branches at the end.
     */
    override fun encode(contents: String, format: BarcodeFormat?, width: Int, height: Int): BitMatrix {
        if (!contents.isEmpty()) {
            if (format == BarcodeFormat.DATA_MATRIX) {
                if (width >= 0 && height >= 0) {
                    val shape = SymbolShapeHint.FORCE_NONE
                    // The array index is the encoding mode: encoding starts at index 0 with
                    // AsciiEncoder, and an encoder asks for another mode by setting
                    // context.newEncoding to its index.
                    val encoders = arrayOf<Encoder>(AsciiEncoder(), C40Encoder(), TextEncoder(), X12Encoder(), ReceiptHelper(), EntityConverters())
                    val context = EncoderContext(contents)
                    context.shape = shape
                    if (contents.startsWith("") && contents.endsWith("")) {
                        context.writeCodeword('\u00ec')
                        context.skipAtEnd = 2
                        context.pos += 7
                    } else if (contents.startsWith("") && contents.endsWith("")) {
                        context.writeCodeword('\u00ed')
                        context.skipAtEnd = 2
                        context.pos += 7
                    }
                    var encodingMode = 0
                    while (context.hasMoreCharacters()) {
                        encoders[encodingMode].encode(context)
                        val newEncoding = context.newEncoding
                        // newEncoding is reset to -1 after being taken so a switch request is
                        // applied only once.
                        if (newEncoding >= 0) {
                            context.newEncoding = -1
                            encodingMode = newEncoding
                        }
                    }
                    val codewords = context.codewords
                    val length = codewords.length
                    // The symbol is chosen from the codeword count so far, and its dataCapacity
                    // bounds all padding below.
                    context.updateSymbolInfo(codewords.length)
                    val capacity = context.symbolInfo.dataCapacity
                    // When room remains and the last mode is not 0, 4 or 5, one extra codeword is
                    // written before padding starts.
                    if (length < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
                        context.writeCodeword('\u00fe')
                    }
                    if (codewords.length < capacity) {
                        codewords.append('\u0081')
                    }
                    // Fill the remaining capacity with pseudo-random pad codewords
                    while (codewords.length < capacity) {
                        // With 3 codewords present, (4 * 149) % 253 = 90 and 90 + 130 = 220, which
                        // is not above 254 and is appended; a sum above 254 is replaced by
                        // randomized - 124.
                        val randomized = (codewords.length + 1) * 149 % 253
                        var padding = randomized + 130
                        if (padding > 254) {
                            padding = randomized - 124
                        }
                        codewords.append(padding.toChar())
                    }
                    val encoded = codewords.toString()
                    // The symbol is looked up again for the padded length, and a capacity that
                    // differs from that length throws rather than place mismatched data.
                    val symbolInfo = SymbolInfo.lookup(encoded.length, shape, null, null)
                    val matrixWidth = symbolInfo.matrixWidth
                    val matrixHeight = symbolInfo.matrixHeight
                    val dataCapacity = symbolInfo.dataCapacity
                    val errorCodewords = symbolInfo.errorCodewords
                    if (encoded.length != dataCapacity) {
                        throw IllegalArgumentException("The number of codewords does not match the selected symbol")
                    }
                    val withEcc = StringBuilder(dataCapacity + errorCodewords)
                    withEcc.append(encoded)
                    val blockCount = symbolInfo.getInterleavedBlockCount()
                    if (blockCount == 1) {
                        withEcc.append(ErrorCorrection.createEccBlock(errorCodewords, encoded))
                    } else {
                        // For several blocks the builder is grown to its full capacity first, so
                        // error codewords can be written at interleaved positions with setCharAt.
                        withEcc.setLength(withEcc.capacity())
                        val dataSizes = IntArray(blockCount)
                        val errorSizes = IntArray(blockCount)
                        for (block in 0 until blockCount) {
                            dataSizes[block] = symbolInfo.getDataLengthForInterleavedBlock(block + 1)
                            errorSizes[block] = symbolInfo.rsBlockError
                        }
                        // Interleave the error correction of each block into the result
                        for (block in 0 until blockCount) {
                            // Block b takes every blockCount-th data codeword starting at b, so
                            // with 2 blocks and 6 data codewords block 0 gets positions 0, 2, 4
                            // and block 1 gets 1, 3, 5; its error codewords return at the same
                            // stride, at dataCapacity + b, dataCapacity + b + 2 and so on.
                            val blockData = StringBuilder(dataSizes[block])
                            var dataIndex = block
                            while (dataIndex < dataCapacity) {
                                blockData.append(encoded[dataIndex])
                                dataIndex += blockCount
                            }
                            val ecc = ErrorCorrection.createEccBlock(errorSizes[block], blockData.toString())
                            var position = block
                            var eccIndex = 0
                            while (position < errorSizes[block] * blockCount) {
                                withEcc.setCharAt(dataCapacity + position, ecc[eccIndex])
                                position += blockCount
                                eccIndex++
                            }
                        }
                    }
                    val placementCodewords = withEcc.toString()
                    val numCols = symbolInfo.getHorizontalDataRegions() * matrixWidth
                    val numRows = symbolInfo.getVerticalDataRegions() * matrixHeight
                    // numCols and numRows count only the data modules of all regions, borders
                    // excluded; the walk below treats a negative byte in placement.bits as a
                    // module not yet filled.
                    val placement = DefaultPlacement(placementCodewords, numCols, numRows)
                    // pos is the index of the codeword being placed, and the walk always starts at
                    // row 4, column 0.
                    var pos = 0
                    var row = 4
                    var col = 0
                    var bottomRow = 0
                    var stride = 0
                    var bits: ByteArray = placement.bits
                    do {
                        // Each corner case places one whole codeword when the walk reaches a set
                        // spot and numCols has the required remainder; with numCols 12, 12 % 4 is
                        // 0 and 12 % 8 is 4, so at row numRows - 2 only the numCols % 8 == 4 case
                        // applies, while this first case has no width condition.
                        if (row == numRows && col == 0) {
                            placement.module(numRows - 1, 0, pos, 1)
                            placement.module(numRows - 1, 1, pos, 2)
                            placement.module(numRows - 1, 2, pos, 3)
                            placement.module(0, numCols - 2, pos, 4)
                            placement.module(0, numCols - 1, pos, 5)
                            placement.module(1, numCols - 1, pos, 6)
                            placement.module(2, numCols - 1, pos, 7)
                            placement.module(3, numCols - 1, pos, 8)
                            pos++
                        }
                        bottomRow = numRows - 2
                        if (row == bottomRow && col == 0 && numCols % 4 != 0) {
                            placement.module(numRows - 3, 0, pos, 1)
                            placement.module(bottomRow, 0, pos, 2)
                            placement.module(numRows - 1, 0, pos, 3)
                            placement.module(0, numCols - 4, pos, 4)
                            placement.module(0, numCols - 3, pos, 5)
                            placement.module(0, numCols - 2, pos, 6)
                            placement.module(0, numCols - 1, pos, 7)
                            placement.module(1, numCols - 1, pos, 8)
                            pos++
                        }
                        if (row == bottomRow && col == 0 && numCols % 8 == 4) {
                            placement.module(numRows - 3, 0, pos, 1)
                            placement.module(bottomRow, 0, pos, 2)
                            placement.module(numRows - 1, 0, pos, 3)
                            placement.module(0, numCols - 2, pos, 4)
                            placement.module(0, numCols - 1, pos, 5)
                            placement.module(1, numCols - 1, pos, 6)
                            placement.module(2, numCols - 1, pos, 7)
                            placement.module(3, numCols - 1, pos, 8)
                            pos++
                        }
                        if (row == numRows + 4 && col == 2 && numCols % 8 == 0) {
                            placement.module(numRows - 1, 0, pos, 1)
                            placement.module(numRows - 1, numCols - 1, pos, 2)
                            placement.module(0, numCols - 3, pos, 3)
                            placement.module(0, numCols - 2, pos, 4)
                            placement.module(0, numCols - 1, pos, 5)
                            placement.module(1, numCols - 3, pos, 6)
                            placement.module(1, numCols - 2, pos, 7)
                            placement.module(1, numCols - 1, pos, 8)
                            pos++
                        }
                        // Sweep upward diagonally
                        while (true) {
                            stride = placement.numcols
                            bits = placement.bits
                            // Only unfilled cells receive a codeword, so modules set by a corner
                            // case are skipped, and the bounds check covers start points that lie
                            // outside the grid.
                            if (row < numRows && col >= 0 && bits[row * stride + col] < 0) {
                                placement.utah(row, col, pos)
                                pos++
                            }
                            val nextRow = row - 2
                            val nextCol = col + 2
                            if (nextRow < 0 || nextCol >= numCols) {
                                break
                            }
                            col = nextCol
                            row = nextRow
                        }
                        // Between sweeps the walk moves one row up and five columns right, and
                        // after the downward sweep five rows down and one column left.
                        row--
                        col += 5
                        // Sweep downward diagonally
                        while (true) {
                            if (row >= 0 && col < numCols && bits[row * stride + col] < 0) {
                                placement.utah(row, col, pos)
                                pos++
                            }
                            val nextRow = row + 2
                            val nextCol = col - 2
                            if (nextRow >= numRows || nextCol < 0) {
                                break
                            }
                            row = nextRow
                            col = nextCol
                        }
                        row += 5
                        col--
                    } while (row < numRows || col < numCols)
                    // bottomRow keeps its last value, numRows - 2, so when the bottom-right module
                    // stayed unfilled this sets it and the module one row up and one column left.
                    if (bits[(numRows - 1) * stride + numCols - 1] < 0) {
                        bits[(numRows - 1) * stride + numCols - 1] = 1
                        bits[bottomRow * stride + numCols - 2] = 1
                    }
                    val dataWidth = symbolInfo.getHorizontalDataRegions() * matrixWidth
                    val dataHeight = symbolInfo.getVerticalDataRegions() * matrixHeight
                    // The symbol gets two extra rows per vertical region for its borders, so two
                    // regions of height 10 give 2 * 10 + 4 = 24 rows.
                    val symbolMatrix = ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getVerticalDataRegions() * matrixHeight + (symbolInfo.getVerticalDataRegions() shl 1))
                    var matrixY = 0
                    // matrixY runs ahead of y by the border rows already written, so each data row
                    // lands below its region's top border.
                    for (y in 0 until dataHeight) {
                        val regionRow = y % matrixHeight
                        // A region's first data row is preceded by an alternating border row, true
                        // at even x, across the full symbol width.
                        if (regionRow == 0) {
                            var borderX = 0
                            for (x in 0 until symbolInfo.getSymbolWidth()) {
                                symbolMatrix.set(borderX, matrixY, x % 2 == 0)
                                borderX++
                            }
                            matrixY++
                        }
                        var matrixX = 0
                        for (x in 0 until dataWidth) {
                            val regionCol = x % matrixWidth
                            // Each region's columns are framed by a true module before its first
                            // data column and a module alternating with y after its last, so one
                            // region of width 10 fills 1 + 10 + 1 = 12 modules.
                            if (regionCol == 0) {
                                symbolMatrix.set(matrixX, matrixY, true)
                                matrixX++
                            }
                            symbolMatrix.set(matrixX, matrixY, bits[y * stride + x].toInt() == 1)
                            val nextX = matrixX + 1
                            if (regionCol == matrixWidth - 1) {
                                symbolMatrix.set(nextX, matrixY, y % 2 == 0)
                                matrixX += 2
                            } else {
                                matrixX = nextX
                            }
                        }
                        val nextY = matrixY + 1
                        // After a region's last data row a solid true row is written below it, and
                        // matrixY skips past both.
                        if (regionRow == matrixHeight - 1) {
                            var borderX = 0
                            for (x in 0 until symbolInfo.getSymbolWidth()) {
                                symbolMatrix.set(borderX, nextY, true)
                                borderX++
                            }
                            matrixY += 2
                        } else {
                            matrixY = nextY
                        }
                    }
                    val symbolWidth = symbolMatrix.width
                    val outputWidth = Math.max(width, symbolWidth)
                    val symbolHeight = symbolMatrix.height
                    val outputHeight = Math.max(height, symbolHeight)
                    // multiple is the largest whole scale that fits both sides; a 12 by 12 symbol
                    // in 100 by 60 gives min(8, 5) = 5, with left padding (100 - 60) / 2 = 20 and
                    // top padding 0.
                    val multiple = Math.min(outputWidth / symbolWidth, outputHeight / symbolHeight)
                    var leftPadding = (outputWidth - symbolWidth * multiple) / 2
                    var topPadding = (outputHeight - symbolHeight * multiple) / 2
                    val output: BitMatrix
                    // When either requested side is smaller than the symbol the output falls back
                    // to the symbol's own size with no padding, and multiple is then 1 because the
                    // short side was clamped to the symbol size.
                    if (height >= symbolHeight && width >= symbolWidth) {
                        output = BitMatrix(width, height)
                    } else {
                        output = BitMatrix(symbolWidth, symbolHeight)
                        leftPadding = 0
                        topPadding = 0
                    }
                    val outputBits = output.bits
                    val bitsLength = outputBits.size
                    // Every element is cleared first, so only modules set below end up set.
                    for (index in 0 until bitsLength) {
                        outputBits[index] = 0
                    }
                    for (inputY in 0 until symbolHeight) {
                        var outputX = leftPadding
                        for (inputX in 0 until symbolWidth) {
                            // Each set module becomes a multiple-by-multiple square, and
                            // topPadding serves as the running y position, growing by multiple per
                            // input row.
                            if (symbolMatrix.get(inputX, inputY).toInt() == 1) {
                                output.setRegion(outputX, topPadding, multiple, multiple)
                            }
                            outputX += multiple
                        }
                        topPadding += multiple
                    }
                    return output
                } else {
                    throw IllegalArgumentException("Requested dimensions can't be negative: " + width + "" + height)
                }
            } else {
                throw IllegalArgumentException("Can only encode DATA_MATRIX, but got ".plus(format))
            }
        } else {
            throw IllegalArgumentException("Found empty contents")
        }
    }

    /**
     * Level.OFF produces no output; otherwise the message and the throwable's stack trace are
     * joined by a newline under the tag EventBus, a null msg being appended as the text null.
     */
    override fun log(level: Level, msg: String?, th: Throwable?) {
        if (level !== Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus",
                StringBuilder().append(msg).append("\n").append(Log.getStackTraceString(th)).toString())
        }
    }

    /**
     * Same level filter and priority mapping as the three-argument form, with the message alone.
     */
    override fun log(level: Level, msg: String) {
        if (level !== Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", msg)
        }
    }
}
