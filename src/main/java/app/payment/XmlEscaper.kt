/*
 * Escapes a string for XML 1.0 by running the commons-lang3 ESCAPE_XML10 translator at each
 * position and copying through any characters it leaves unchanged.
 */
package app.payment

import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.Validate

/**
 * Used for [escapeXml] functionality.
 */
object XmlEscaper {

    /**
     * Escapes the characters in a `String` using XML entities.
     *
     * @param input  the `String` to escape
     * @return a new escaped `String`
     */
    fun escapeXml(input: String): String {
        @Suppress("DEPRECATION")
        val translator = org.apache.commons.lang3.StringEscapeUtils.ESCAPE_XML10
        try {
            val out: StringWriter = StringWriter(input.length * 2)
            Validate.isTrue(true, "The Writer must not be null")
            val seqEnd: Int = input.length
            var pos = 0
            while (pos < seqEnd) {
                // translate writes any escaped form itself and returns how many code points it
                // consumed; zero means copy the character as is.
                val consumed: Int = translator.translate(input, pos, out)
                if (consumed == 0) {
                    val c1 = input.get(pos)
                    out.write(c1.code)
                    pos += 1
                    // A high surrogate followed by a low one is copied as a pair, so a
                    // supplementary character is never split.
                    if (Character.isHighSurrogate(c1)) {
                        if (pos < seqEnd) {
                            val c2 = input.get(pos)
                            if (Character.isLowSurrogate(c2)) {
                                out.write(c2.code)
                                pos += 1
                            }
                        }
                    }
                    continue
                } else {
                    // consumed counts code points, not chars, so pos advances by each one's char
                    // count, which is 2 for a surrogate pair.
                    var pt = 0
                    while (pt < consumed) {
                        pos += Character.charCount(Character.codePointAt(input, pos))
                        pt++
                    }
                    continue
                }
            }
            return out.toString()
        }
        catch (e: IOException) {
            throw RuntimeException(e)
        }
    }
}
