/*
 * Encodes text into Data Matrix C40 codewords and carries a set of standalone helpers in its
 * companion. Each character becomes one or more values from 0 to 39, and every three values pack
 * into two codewords. encode drives the loop, encodeChar maps each character, writeNextTriplet
 * packs the values, and handleEOD closes the run. All four work on the same EncoderContext
 * position, codewords and symbol info, and the run ends by handing the next characters back to
 * ASCII. The companion also holds helpers for byte channels, Hilt early entry points, sequence
 * iterators, polymorphic JSON decoding and a payment codec built from flag bits.
 */
package hash2

import android.content.Context
import binary.BigEndian
import bn.m1_2
import app.bytes.ByteBuffer2
import channels.ChannelUtils
import codec.PaymentCodec
import components.ComponentManagerHolder
import components.TestComponentManagerHolder
import datamatrix.Encoder
import datamatrix.EncoderContext
import entrypoints.EarlyEntryPoint
import functions.Invokable2
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.copyTo
import jsonformat.JsonFormat
import jsonformat.JsonNode
import jsontree.PolymorphicDecoder
import lookahead.HighLevelEncoder
import numbers.Int128Pair
import payment.PaymentOption
import sequences.SequenceIterator
import serializers.DeserializationStrategy
import shared.CollectionUtils
import shared.SharedUtils
import stock.StockConfigDao
import app.printing2.DeliveryType as AccountType

/**
 * Library code that R8 merged into C40Encoder: ZXing's Data Matrix C40 encoder, ktor-io's channel
 * helpers, Hilt's early entry points and preconditions, the
 * Kotlin sequence builder and kotlinx.serialization's polymorphic decoding. The libraries are on the
 * class path, so this copy is kept out of the build. createPaymentCodec builds codec.PaymentCodec, a
 * class the first commit does not hold, and nothing calls it.
 */
open class C40EncoderLibraryCopies : Encoder {
    /**
     * The mode number that encode compares with HighLevelEncoder.lookAheadTest's choice. Encoding
     * stays in this mode while the two agree.
     */
    open fun getEncodingMode(): Int = 1

    override fun encode(context: EncoderContext) {
        // Holds the C40 values that are not yet packed. They become codewords only in handleEOD,
        // so the counts below add two codewords for each full triplet still waiting here.
        val buffer = StringBuilder()
        while (context.hasMore()) {
            val c = context.currentChar
            // pos moves past the character before it is encoded, so the end trimming below can
            // step it back to re-read a removed character.
            context.pos++

            var lastCharSize = encodeChar(buffer, c)

            // Each full triplet of values will take two codewords. For example, 7 values give
            // 7/3*2 = 4.
            val unwrittenCharCount = buffer.length / 3 * 2
            val curCodewordCount = context.codewords.length + unwrittenCharCount

            // Picks a symbol for the count so far; available is what that symbol can still hold.
            context.updateSymbolInfo(curCodewordCount)
            val available = context.symbolInfo.dataCapacity - curCodewordCount

            if (!context.hasMore()) {
                //Avoid having a single C40 value in the last triplet
                val removed = StringBuilder()
                // Two values are left over and the free space is not exactly two codewords. The
                // last character's values are removed and pos is stepped back, so that character
                // is encoded again after this mode ends. symbolInfo is cleared so the next size
                // check recomputes it.
                if (buffer.length % 3 == 2 && available != 2) {
                    buffer.delete(buffer.length - lastCharSize, buffer.length)
                    context.pos--
                    lastCharSize = encodeChar(removed, context.currentChar)
                    context.symbolInfo = null
                }
                // A lone last value is kept only when exactly one codeword is free and the last
                // character took at most three values; otherwise characters are stripped from the
                // end one by one. The character now at pos is encoded into the scratch buffer to
                // give the size of the next removal.
                while (buffer.length % 3 == 1 && (lastCharSize > 3 || available != 1)) {
                    buffer.delete(buffer.length - lastCharSize, buffer.length)
                    context.pos--
                    lastCharSize = encodeChar(removed, context.currentChar)
                    context.symbolInfo = null
                }
                break
            }

            // The look-ahead runs only on a triplet boundary, so a mode switch never leaves a
            // partial triplet behind.
            if (buffer.length % 3 == 0) {
                val newMode = HighLevelEncoder.lookAheadTest(context.msg, context.pos, getEncodingMode())
                if (newMode != getEncodingMode()) {
                    // Switch back to ASCII encodation
                    context.newEncoding = 0
                    break
                }
            }
        }
        // Reached either at the end of input or on a mode switch; handleEOD writes the pending
        // triplets.
        handleEOD(context, buffer)
    }

    /**
     * Encode a single character.
     *
     * @param c The character to encode.
     * @param buffer The string buffer to append the encoded C40 values.
     * @return The number of encoded characters.
     */
    open fun encodeChar(buffer: StringBuilder, c: Char): Int {
        // Space gives 3, digits give 4 to 13 and A to Z give 14 to 39; every other character takes
        // a shift value first. For example, '7' gives 55-48+4 = 11 and 'K' gives 75-65+14 = 24.
        when {
            c == ' ' -> {
                buffer.append('\u0003')
                return 1
            }
            c in '0'..'9' -> {
                buffer.append((c.toInt() - 48 + 4).toChar())
                return 1
            }
            c in 'A'..'Z' -> {
                buffer.append((c.toInt() - 65 + 14).toChar())
                return 1
            }
            // Control characters 0 to 31 keep their own code after Shift 1.
            c < ' ' -> {
                buffer.append('\u0000') //Shift 1 Set
                buffer.append(c)
                return 2
            }
            // Punctuation is split into three runs that together map to Shift 2 values 0 to 26:
            // '!' to '/' give 0 to 14, ':' to '@' give 15 to 21, and '[' to '_' give 22 to 26. For
            // example, '@' gives 64-58+15 = 21.
            c <= '/' -> {
                buffer.append('\u0001') //Shift 2 Set
                buffer.append((c.toInt() - 33).toChar())
                return 2
            }
            c <= '@' -> {
                buffer.append('\u0001') //Shift 2 Set
                buffer.append((c.toInt() - 58 + 15).toChar())
                return 2
            }
            c <= '_' -> {
                buffer.append('\u0001') //Shift 2 Set
                buffer.append((c.toInt() - 91 + 22).toChar())
                return 2
            }
            // Shift 3 maps '`' through DEL to 0 to 31; for example, 'a' gives 1.
            c <= '\u007f' -> {
                buffer.append('\u0002') //Shift 3 Set
                buffer.append((c.toInt() - 96).toChar())
                return 2
            }
            else -> {
                // Characters above 127 take Shift 2 with value 30, then the character minus 128.
                // For example, char 193 goes on as 'A', giving 3 values in all.
                buffer.append("\u0001\u001e") //Shift 2, Upper Shift
                val len = 2
                val len2 = encodeChar(buffer, (c.toInt() - 128).toChar())
                return len + len2
            }
        }
    }

    /**
     * Handle "end of data" situations
     *
     * @param context the encoder context
     * @param buffer  the buffer with the remaining encoded characters
     */
    open fun handleEOD(context: EncoderContext, buffer: StringBuilder) {

        // The same codeword count as in encode. rest is how many values are left after the full
        // triplets.
        val unwrittenCharCount = buffer.length / 3 * 2
        val rest = buffer.length % 3

        val curCodewordCount = context.codewords.length + unwrittenCharCount
        context.updateSymbolInfo(curCodewordCount)
        val available = context.symbolInfo.dataCapacity - curCodewordCount

        when {
            // Two values are left, so a Shift 1 value (0) pads them to a full triplet, which is
            // then written.
            rest == 2 -> {
                buffer.append('\u0000') //Shift 1
                while (buffer.length >= 3) {
                    writeNextTriplet(context, buffer)
                }
                // 254 is the Data Matrix unlatch back to ASCII. Here it is written only when more
                // input follows.
                if (context.hasMore()) {
                    context.writeCodeword('\u00fe')
                }
            }
            // One value is left and one codeword is free. The full triplets are written, the lone
            // value is not written, and pos steps back so the last character is taken up again in
            // ASCII.
            available == 1 && rest == 1 -> {
                while (buffer.length >= 3) {
                    writeNextTriplet(context, buffer)
                }
                if (context.hasMore()) {
                    context.writeCodeword('\u00fe')
                }
                context.pos--
            }
            // No values are left. The unlatch is written when the symbol still has room or input
            // remains, so a symbol filled exactly ends without 254.
            rest == 0 -> {
                while (buffer.length >= 3) {
                    writeNextTriplet(context, buffer)
                }
                if (available > 0 || context.hasMore()) {
                    context.writeCodeword('\u00fe')
                }
            }
            else -> error("Unexpected case. Please report!")
        }
        // Each path that returns here sets the next encodation to ASCII (mode 0).
        context.newEncoding = 0
    }

    companion object {
        @JvmStatic
        fun cancel(channel: ByteReadChannel) {
            // Cancels the channel with a null cause.
            channel.cancel(null)
        }

        /**
         * The message is formatted only when the check fails; a failure throws
         * IllegalStateException.
         */
        @JvmStatic
        fun checkState(condition: Boolean, message: String, vararg args: Any?) {
            if (!condition) {
                throw IllegalStateException(String.format(message, *args))
            }
        }

        @JvmStatic
        suspend fun copyAndClose(source: ByteReadChannel, destination: ByteWriteChannel, limit: Long): Long {
            // Copies at most limit bytes and returns how many were copied, then closes the
            // destination even if the source has more.
            val count = source.copyTo(destination, limit)
            ChannelUtils.closeChannel(destination)
            return count
        }

        @JvmStatic
        fun getEarlyEntryPoint(context: Context, entryPoint: Class<*>): Any? {
            val application = SharedUtils.getApplication(context)
            // The application behind the context must be a ComponentManagerHolder, or the check
            // throws with the class it found.
            checkState(
                application is ComponentManagerHolder,
                "Expected application to implement GeneratedComponentManagerHolder. Check that you're passing in an application context that uses Hilt. Application class found: %s",
                application.javaClass
            )
            val componentManager = (application as ComponentManagerHolder).componentManager()
            // Under the test component manager, the entry point must carry EarlyEntryPoint among
            // its direct annotations, and it is then cast from the early component.
            if (componentManager is TestComponentManagerHolder) {
                var hasEarlyEntryPoint = false
                for (annotation in entryPoint.annotations) {
                    if (annotation.annotationClass.java == EarlyEntryPoint::class.java) {
                        hasEarlyEntryPoint = true
                        break
                    }
                }
                checkState(
                    hasEarlyEntryPoint,
                    "%s should be called with EntryPoints.get() rather than EarlyEntryPoints.get()",
                    entryPoint.canonicalName
                )
                return entryPoint.cast(componentManager.earlyComponent())
            }
            return m1_2.c(entryPoint, application)
        }

        @JvmStatic
        fun createIterator(block: Invokable2): SequenceIterator<Any?> {
            val iterator = SequenceIterator<Any?>()
            // The iterator is passed twice to the coroutine built from block, and the result
            // becomes the iterator's next step.
            iterator.nextStep = SharedUtils.createCoroutine(block, iterator, iterator)
            return iterator
        }

        /**
         * Decodes element with a PolymorphicDecoder that is given the discriminator key and the
         * deserializer's descriptor.
         */
        @JvmStatic
        fun <T> decodePolymorphic(
            json: JsonFormat,
            discriminator: String,
            element: JsonNode,
            deserializer: DeserializationStrategy<T>
        ): T =
            PolymorphicDecoder(json, element, discriminator, deserializer.descriptor).decodeSerializableValue(deserializer)

        @JvmStatic
        fun createPaymentCodec(option: PaymentOption, flag: Boolean, config: StockConfigDao?, defaults: Int): PaymentCodec {
            // defaults is a bit mask: bit 1 turns enabled off, bit 2 makes defaultSecond false,
            // and bit 4 drops config. For example, defaults 5 gives enabled false, defaultSecond
            // true and no configs.
            val enabled = if ((defaults and 1) != 0) false else flag
            val defaultSecond = (defaults and 2) == 0
            var stockConfig = config
            if ((defaults and 4) != 0) {
                stockConfig = null
            }
            // A missing config gives null rather than an empty set.
            val configs = if (stockConfig != null) CollectionUtils.singletonSet(stockConfig) else null
            return PaymentCodec(option, defaultSecond, enabled, configs, 34)
        }

        @JvmStatic
        fun writeNextTriplet(context: EncoderContext, buffer: StringBuilder) {
            // Packs three values of 0 to 39 in base 40, plus one. For example, 14, 15 and 16 give
            // 23017, which is written as codewords 89 and 233. The buffer must hold at least three
            // values.
            val value = buffer[0].code * 1600 + buffer[1].code * 40 + buffer[2].code + 1
            val high = (value / 256).toChar()
            val low = (value % 256).toChar()
            context.codewords.append(String(charArrayOf(high, low)))
            buffer.delete(0, 3)
        }
    }
}
