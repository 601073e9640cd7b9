/*
 * Gathers small helpers: array-to-string, null-safe equality, character tests, an encoding-mode
 * look-ahead, slot clearing, a main-thread check, and byte-array reads and writes on di.a_2.
 * getMostAppropriateEncodingMode adds a per-character cost for each of six modes, picked with
 * isDigit, isLatin1High and isSpecialChar. It then hands those costs to computeMinCost, which
 * rounds them up and marks the cheapest modes. The byte helpers check the room first, so a short
 * buffer fails before anything is copied.
 */
package app.selection

import android.os.Looper

import java.io.EOFException
import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.jvm.internal.q0_2
import kotlin.math.ceil

import serialization.internal.p1_2

fun collectionToString(
    os: Array<Any?>,
    start: Int,
    length: Int,
    collection: rj.f<*>
): String {
    // The capacity allows about three characters per element plus the brackets, so length 2 starts
    // at 8.
    val sb = StringBuilder(3 * length + 2)
    sb.append("[")
    for (idx in 0 until length) {
        if (idx > 0) {
            sb.append(", ")
        }
        val element = os[start + idx]
        // Identity, not equals, spots the collection itself, which prints as a marker rather than
        // through its own string form.
        if (element === collection) {
            sb.append("(this Collection)")
        } else {
            sb.append(element)
        }
    }
    sb.append("]")

    return sb.toString()
}

/**
 * Two nulls match by identity, and null against non-null is false without calling equals.
 */
fun equalsNullSafe(
    o1: Any?,
    o2: Any?
): Boolean = o1 === o2 || (o1 != null && o1 == o2)

// Rounds each cost up into [cc] and flags in [bp] the entries holding the lowest one.
fun computeMinCost(terms: FloatArray, cc: IntArray, bp: ByteArray): Int {
    var min = Int.MAX_VALUE

    bp.fill(0.toByte())

    // The six entries are fixed, so every array needs at least six slots. Example: terms [0.5,
    // 1.7, 2, 3, 3, 1.25] give cc [1, 2, 2, 3, 3, 2], min 1 and bp [1, 0, 0, 0, 0, 0].
    for (i in 0 until 6) {
        cc[i] = ceil(terms[i].toDouble()).toInt()
        if (min > cc[i]) {
            min = cc[i]
            // A lower minimum wipes the earlier marks, so bp ends with 1 only at the entries tied
            // at the final minimum.
            bp.fill(0.toByte())
        }

        if (min == cc[i]) {
            bp[i] = bp[i].inc()
        }
    }

    return min
}

/**
 * Returns the strategy found for [className], failing through [p1_2.f] when there is none.
 */
fun <T : Any> sn.b_2<T>.readOrThrow(
    decoder: rn.c,
    className: String?
) = a(decoder, className)
    ?: p1_2.f(className, c())

/**
 * Returns the strategy found for [value], failing through [p1_2.f] when there is none.
 */
fun <T : Any> sn.b_2<T>.getOrThrow(encoder: rn.b_2, value: T) = b(encoder, value)
    ?: run {
        val valueClass = q0_2.a.b(value.javaClass)
        val baseClass = c()
        val name = valueClass.i()
        p1_2.f(name ?: valueClass.toString(), baseClass)
    }

fun throwIllegalCharacter(c: Char) {
    val hex = Integer.toHexString(c.code)
    // A char code fits in four hex digits, so é (0xE9) gives hex e9, padded to 00e9.
    val padded = "0000".substring(0, 4 - hex.length) + hex
    throw IllegalArgumentException("Illegal character: $c (0x$padded)")
}

fun isDigit(c: Char): Boolean = c in '0'..'9'

fun isLatin1High(c: Char): Boolean = c in '\u0080'..'\u00ff'

fun isSpecialChar(c: Char): Boolean = when (c) {
    '*', '>', '\r', ' ' -> true

    else -> isDigit(c) || (c in 'A'..'Z')
}

/**
 * Weighs the cost of each of the six encoding modes for [str] from [start] on and returns
 * the index of the mode to use, starting from [currentModeIndex].
 */
fun getMostAppropriateEncodingMode(
    str: CharSequence,
    start: Int,
    currentModeIndex: Int
): Int {
    if (start >= str.length) {
        return currentModeIndex
    }

    val charCost: FloatArray
    // The current mode starts at 0. When it is not mode 0, every other mode starts one unit above
    // the mode-0 table, so a switch must earn that unit back.
    if (currentModeIndex == 0) {
        charCost = floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
    } else {
        charCost = floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f)
        charCost[currentModeIndex] = 0f
    }

    var charsProcessed = 0

    while (true) {
        // At the end of the input, a tie with mode 0 keeps 0. Otherwise a sole minimum wins,
        // checked in the order 5, 4, 2, 3, and any other tie gives 1.
        if (start + charsProcessed == str.length) {
            val bp = ByteArray(6)
            val cc = IntArray(6)
            val min = computeMinCost(charCost, cc, bp)
            var minCount = 0
            for (i in 0 until 6) {
                minCount += bp[i]
            }

            if (cc[0] == min) {
                return 0
            }
            if (minCount == 1 && bp[5] > 0) {
                return 5
            }
            if (minCount == 1 && bp[4] > 0) {
                return 4
            }
            if (minCount == 1 && bp[2] > 0) {
                return 2
            }
            if (minCount == 1 && bp[3] > 0) {
                return 3
            }
            return 1
        }

        val ch = str[start + charsProcessed]
        charsProcessed++

        if (isDigit(ch)) {
            charCost[0] += 0.5f
        } else if (isLatin1High(ch)) {
            charCost[0] = ceil(charCost[0].toDouble()).toFloat()
            charCost[0] += 2.0f
        } else {
            charCost[0] = ceil(charCost[0].toDouble()).toFloat()
            charCost[0] += 1.0f
        }

        // Modes 1 and 2 count in thirds: 2/3 for their basic set, 4/3 for other characters and 8/3
        // for 0x80 to 0xFF.
        charCost[1] += when {
            (ch == ' ') || (ch in '0'..'9') || (ch in 'A'..'Z') -> 0.6666667f
            isLatin1High(ch) -> 2.6666667f
            else -> 1.3333334f
        }

        charCost[2] += when {
            (ch == ' ') || (ch in '0'..'9') || (ch in 'a'..'z') -> 0.6666667f
            isLatin1High(ch) -> 2.6666667f
            else -> 1.3333334f
        }

        charCost[3] += when {
            isSpecialChar(ch) -> 0.6666667f
            isLatin1High(ch) -> 4.3333335f
            else -> 3.3333333f
        }

        charCost[4] += when {
            ch in ' '..'^' -> 0.75f
            isLatin1High(ch) -> 4.25f
            else -> 3.25f
        }

        charCost[5] += 1.0f

        // Nothing is decided before four characters unless the input ends first.
        if (charsProcessed < 4) {
            continue
        }

        val cc = IntArray(6)
        val bp = ByteArray(6)
        computeMinCost(charCost, cc, bp)
        var minCount = 0
        for (i in 0 until 6) {
            minCount += bp[i]
        }

        // Example from mode 0 with the input 1234: the costs round to [2, 4, 4, 4, 4, 6], mode 0
        // is strictly cheapest, and 0 is returned.
        val firstCost = cc[0]
        val lastCost = cc[5]
        if (firstCost < lastCost && firstCost < cc[1] && firstCost < cc[2] && firstCost < cc[3] && firstCost < cc[4]) {
            return 0
        }
        if (lastCost < firstCost) {
            break
        }
        // With no mark on modes 1 to 4, the minimum must be shared by modes 0 and 5, since either
        // one alone would already have returned or broken out, so 5 wins.
        if ((bp[1] + bp[2] + bp[3] + bp[4]) == 0) {
            return 5
        }
        if (minCount == 1 && bp[4] > 0) {
            return 4
        }
        if (minCount == 1 && bp[2] > 0) {
            return 2
        }
        if (minCount == 1 && bp[3] > 0) {
            return 3
        }
        val secondCost = cc[1]
        val secondCostPlusOne = secondCost + 1
        // Mode 1 needs a one-unit margin over modes 0, 2, 4 and 5. If mode 3 is cheaper or the
        // margin is missing, the loop reads another character.
        if (secondCostPlusOne < firstCost && secondCostPlusOne < lastCost
            && secondCostPlusOne < cc[4] && secondCostPlusOne < cc[2]
        ) {
            val fourthCost = cc[3]
            if (secondCost < fourthCost) {
                return 1
            }
            if (secondCost == fourthCost) {
                // scan ahead for a character that settles between modes 1 and 3
                for (i in start + charsProcessed + 1 until str.length) {
                    val next = str[i]
                    if (next == '\r' || next == '*' || next == '>') {
                        return 3
                    }
                    if (!isSpecialChar(next)) {
                        return 1
                    }
                }
                return 1
            }
        }
    }

    return 5
}

fun clearRange(
    start: Int,
    end: Int,
    array: Array<Any?>
) {
    // end is exclusive, and a start at or past end clears nothing.
    for (index in start until end) {
        array[index] = null
    }
}

/**
 * Fails if invoked from a thread other than the main thread.
 */
fun ensureOnMainThread() {
    check(Looper.getMainLooper() === Looper.myLooper()) {
        "Must be called from the main thread."
    }
}

fun di.a_2.readByteArray(dst: ByteArray, offset: Int, length: Int) {
    val bytes = a
    val start = b
    val remaining = c_3 - start
    // Fails with nothing copied when fewer than length bytes lie between b and c_3.
    if (remaining < length) {
        throw EOFException(
            "Not enough bytes to read a byte array of size $length."
        )
    }

    // A backed array copies directly with arrayOffset added. Otherwise a duplicate reads from
    // start, so the position of a stays unchanged.
    if (bytes.hasArray() && !bytes.isReadOnly) {
        System.arraycopy(
            bytes.array(), bytes.arrayOffset() + start,
            dst, offset, length
        )
    } else {
        bytes.duplicate().apply { position(start) }.get(dst, offset, length)
    }

    c(length)
}

fun di.a_2.writeByteArray(source: ByteArray, offset: Int, length: Int) {
    val bytes = a
    val start = c_3
    val space = e - start
    if (space < length) {
        throw l_2("byte array", length, space)
    }

    // wrap then slice makes index 0 of the view source[offset], with exactly length bytes.
    val srcBuffer = ByteBuffer.wrap(source, offset, length)
        .slice()
        .order(ByteOrder.BIG_ENDIAN)
    ai.b_2.a(srcBuffer, bytes, 0, length, start)
    a(length)
}
