/*
 * The helpers share no state. Each works only on its arguments, except the encoder step a. That
 * step reads the source through the o2.d context and writes to its builder. It also advances the
 * context's position and resets its e field. Characters are packed four at a time into three
 * output characters, and the step then handles a final group of fewer than four.
 */
package app.payment

import androidx.collection.MixedOutlines
import bn.m2_2
import java.io.EOFException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Library code that R8 merged into ReceiptHelper: okio's discard checks, kotlinx.coroutines' yield,
 * Kotlin's unsigned Long to string and double, ZXing's EDIFACT encoder. Nothing in the app calls it;
 * the libraries themselves are on the class path, so this copy is kept out of the build.
 */
object ReceiptHelperLibraryCopies : o2.c {
    fun failDiscardWrite(byteCount: Int, available: Int) {
        throw EOFException(MixedOutlines.joinCountAndAvailable("Unable to discard ", byteCount, " bytes: only ", " available for writing", available))
    }

    fun failDiscardRead(byteCount: Int, available: Int) {
        throw EOFException(MixedOutlines.joinCountAndAvailable("Unable to discard ", byteCount, " bytes: only ", " available for reading", available))
    }

    /**
     * Returns COROUTINE_SUSPENDED when the continuation was handed on or queued. Returns Unit when
     * the caller can go on at once, including after the queued work has run inline.
     */
    fun yieldUnconfined(continuation: wj.c): Any? {
        val context = continuation.context
        b7.a_2.i(context)
        val intercepted = bk.a_2.m(continuation)
        val dispatched = if (intercepted is gn.g) intercepted else null
        val result: Any?
        if (dispatched == null) {
            // When the intercepted continuation is not a gn.g, nothing is dispatched and the call
            // returns Unit.
            result = Unit
        } else {
            val dispatcher: CoroutineDispatcher = dispatched.d
            if (gn.h_2.c(dispatcher, context)) {
                dispatched.f = Unit
                dispatched.c = 1
                dispatcher.dispatchYield(context, dispatched)
                result = COROUTINE_SUSPENDED
            } else {
                val yieldContext = kotlinx.coroutines.g()
                val yieldingContext = context.plus(yieldContext)
                dispatched.f = Unit
                dispatched.c = 1
                dispatcher.dispatchYield(yieldingContext, dispatched)
                // The flag a on the yield context, read right after dispatchYield, decides between
                // running queued work here and suspending.
                if (yieldContext.a) {
                    // the dispatcher was unconfined: run the queued work on the current event loop
                    val eventLoop = m2_2.a()
                    val queue = eventLoop.c_3
                    if (queue != null && !queue.isEmpty()) {
                        // 4294967296 is 2^32. When the loop's counter a is at least that, the
                        // continuation is queued with F and the caller suspends instead of running
                        // it inline.
                        if (eventLoop.a >= 4294967296L) {
                            dispatched.f = Unit
                            dispatched.c = 1
                            eventLoop.F(dispatched)
                            result = COROUTINE_SUSPENDED
                        } else {
                            // G(true) opens the inline run and A(true) closes it. A runs after a
                            // normal run and also before a failure from g is rethrown, so every
                            // path closes it.
                            eventLoop.G(true)
                            try {
                                dispatched.run()
                                while (eventLoop.I()) {
                                }
                            } catch (e: Throwable) {
                                try {
                                    dispatched.g(e)
                                } catch (fatal: Throwable) {
                                    eventLoop.A(true)
                                    throw fatal
                                }
                            }
                            eventLoop.A(true)
                            result = Unit
                        }
                    } else {
                        result = Unit
                    }
                } else {
                    result = COROUTINE_SUSPENDED
                }
            }
        }
        // Every path that does not suspend sets Unit, so only COROUTINE_SUSPENDED or Unit is ever
        // returned.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * Shifting right without sign gives a non-negative half, which is then divided and doubled.
     * The remainder then lies below 2*radix, and one correction brings it under radix. Example
     * with radix 10 and value -1: quotient 1844674407370955160, remainder 15, corrected to 5 and
     * 1844674407370955161, giving 18446744073709551615.
     */
    fun toUnsignedString(radix: Int, value: Long): String {
        if (value >= 0) return value.toString(radix)
        var quotient = ((value ushr 1) / radix) shl 1
        var rem: Long = value - quotient * radix
        if (rem >= radix) {
            rem -= radix.toLong()
            quotient += 1L
        }
        return quotient.toString(radix) + rem.toString(radix)
    }

    /**
     * The top 53 bits and the low 11 bits each convert to Double as non-negative numbers, and the
     * top part is scaled back by 2048. For -1 this gives (2^53-1)*2048+2047, which rounds to 2^64.
     */
    fun toUnitDouble(value: Long): Double {
        return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL).toDouble()
    }

    /**
     * Packs up to four 6-bit codes, missing ones as 0, into a 24-bit quantum and returns its bytes
     * high first. One, two or three characters give one, two or three bytes, and four give three.
     * Example: a lone code 1 gives quantum 262144 and one byte, 4.
     */
    fun decodeQuartet(builder: StringBuilder): String {
        val length: Int = builder.length
        check(length != 0) { "StringBuilder must not be empty" }
        val c0: Char = builder.get(0)
        val c1: Char = if (length >= 2) builder.get(1) else '\u0000'
        val c2: Char = if (length >= 3) builder.get(2) else '\u0000'
        val c3: Char = if (length >= 4) builder.get(3) else '\u0000'

        val quantum: Int =
            (c0.code shl 18) + (c1.code shl 12) + (c2.code shl 6) + c3.code

        val b0: Int = (quantum shr 16) and 255
        val b1: Int = (quantum shr 8) and 255
        val b2: Int = quantum and 255

        val sb1 = StringBuilder(3)
        sb1.append(b0.toChar())
        if (length >= 2) {
            sb1.append(b1.toChar())
        }
        if (length >= 3) {
            sb1.append(b2.toChar())
        }
        return sb1.toString()
    }

    /**
     * Reads characters while context.b() allows. ' ' to '?' are kept as they are, and '@' to '^'
     * become their code minus 64, so every value fits in six bits.
     */
    override fun a(context: o2.d) {
        val src: String = context.a
        val dst: StringBuilder = context.c
        val temp = StringBuilder()
        var breakFound = false
        while (!breakFound && context.b()) {
            val c = context.a()
            if (c in ' '..'?') {
                temp.append(c)
            } else {
                if (c < '@' || c > '^') {
                    ci.d.f(c)
                }
                // Char minus Int is a Char in Kotlin, so 'A' is appended as code 1.
                temp.append(c - 64)
            }
            // context.d moves past each consumed character. After each full group, ci.d.j is
            // checked from the new position, and any answer other than 4 ends the loop with e set
            // to 0.
            context.d++
            if (temp.length < 4) continue
            dst.append(decodeQuartet(temp))
            temp.delete(0, 4)
            if (ci.d.j(src, context.d, 4) != 4) {
                context.e = 0
                breakFound = true
            }
        }
        // At most three leftover characters stay in temp after the loop, so after this append its
        // length is 1 to 4, which satisfies the check below.
        temp.append('\u001f')
        try {
            val len: Int = temp.length
            if (len == 0) {
                return
            }
            if (len == 1) {
                context.c(dst.length)
                var available: Int = context.f_3.b - dst.length
                val remaining: Int = src.length - context.g_3 - context.d
                if (remaining > available) {
                    context.c(dst.length + 1)
                    available = context.f_3.b - dst.length
                }
                if (remaining <= available && available <= 2) {
                    return
                }
            }
            check(len <= 4) { "Count must not exceed 4" }
            val finalLength: Int = len - 1
            val quartet = decodeQuartet(temp)
            // flush is set only when no input remains, at most two real characters are left and
            // fewer than 3 slots remain after c. Then f_3 is cleared and d steps back over those
            // characters instead of writing the group.
            var flush = !context.b() && finalLength <= 2
            if (finalLength <= 2) {
                context.c(dst.length + finalLength)
                if (context.f_3.b - dst.length >= 3) {
                    context.c(dst.length + quartet.length)
                    flush = false
                }
            }
            if (flush) {
                context.f_3 = null
                context.d -= finalLength
            } else {
                dst.append(quartet)
            }
        } finally {
            // e is reset to 0 on every exit, including the early returns.
            context.e = 0
        }
    }
}
