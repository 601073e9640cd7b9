/*
 * The encoder reads characters from the shared context, then writes a length prefix and every
 * collected byte back through context.d, spreading each byte by its position. The companion's
 * helpers stand alone: none calls the encoder or another helper, and they share no state with it.
 */
package app.reconciliation

import km.l_2
import km.m_2
import km.y0_2

/**
 * Library code that R8 merged into EntityConverters: ZXing's Data Matrix base-256 encoder, Kotlin's
 * appendElement, kotlinx.coroutines' fatal-error checks and kotlin-reflect's type-attribute helper.
 * The libraries are on the class path, so this copy is kept out of the build.
 */
class EntityConvertersLibraryCopies : o2.c {
    /**
     * Base 256 encodation: collects characters while the look-ahead stays in this mode,
     * writes the length prefix when needed and emits every byte with the 255-state randomization.
     */
    override fun a(context: o2.d) {
        // Index 0 holds a placeholder for the length prefix; it is written once the count is
        // known, and otherwise is emitted as zero.
        val builder = StringBuilder()
        builder.append('\u0000')
        var codewords: StringBuilder = context.c
        while (true) {
            val hasMore = context.b()
            // codewords is read again after each context.b() call, so the loop ends holding
            // context.c as it stood after the last check.
            codewords = context.c
            if (!hasMore) {
                break
            }
            builder.append(context.a())
            // context.d is advanced before the look-ahead, so the check starts at the next unread
            // character; any result other than 5 ends the run and resets context.e to 0.
            val position = ++context.d
            if (ci.d.j(context.a, position, 5) != 5) {
                context.e = 0
                break
            }
        }
        // dataCount leaves out the placeholder. currentSize adds the codewords already written,
        // the data and one prefix byte, and is handed to context.c; mustPad is true while
        // context.f_3.b exceeds it.
        val dataCount = builder.length - 1
        val currentSize = codewords.length + dataCount + 1
        context.c(currentSize)
        val mustPad = context.f_3.b - currentSize > 0
        // The prefix is set only when input remains or mustPad is true; otherwise index 0 stays
        // zero.
        if (context.b() || mustPad) {
            // Counts up to 249 take one byte. Larger counts take two: 300 gives 300/250+249 = 250,
            // then 300%250 = 50. Counts above 1555 throw.
            if (dataCount <= 249) {
                builder.setCharAt(0, dataCount.toChar())
            } else {
                if (dataCount > 1555) {
                    throw IllegalStateException("Message length not in valid ranges: " + dataCount)
                }
                builder.setCharAt(0, (dataCount / 250 + 249).toChar())
                builder.insert(1, (dataCount % 250).toChar())
            }
        }
        val length = builder.length
        for (i in 0 until length) {
            val ch = builder[i]
            // The offset depends on codewords.length + 1: with none written, 1*149%255+1 = 150, so
            // a byte of 10 becomes 160. Sums above 255 drop by 256, so 150+200 = 350 becomes 94.
            var value = (codewords.length + 1) * 149 % 255 + 1 + ch.code
            if (value > 255) {
                value -= 256
            }
            context.d(value.toChar())
        }
    }

    companion object {
        @JvmStatic
        fun Appendable.appendTo(o: Any?, s: ((Any?) -> CharSequence)?) {
            if (s != null) {
                append(s(o))
            } else {
                if (o == null) {
                    this.append(null as CharSequence?)
                } else {
                    when (o) {
                        is CharSequence -> this.append(o)
                        is Char -> this.append(o)
                        else -> this.append(o.toString())
                    }
                }
            }
        }

        @JvmStatic
        fun isProcessCanceledException(e: Throwable): Boolean {
            // Walks from the throwable's class up its superclasses and stops after the first whose
            // canonical name matches. A subclass of that exception therefore counts as a match
            // too.
            return generateSequence<Class<out Any?>>(e::class.java) { element ->
                if (element.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") null else element.superclass
            }.any { it.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException" }
        }

        @JvmStatic
        fun rethrowIfFatal(e: Throwable) {
            when (e) {
                is VirtualMachineError -> throw e
                is ThreadDeath -> throw e
                is LinkageError -> throw e
            }
        }

        /**
         * Returns these attributes with the annotations attribute replaced by one built from [f];
         * an empty [f] only removes the existing one.
         */
        @JvmStatic
        fun y0_2.toItemListFilter(f: vk.f): y0_2 {
            // When m_2.a already returns this same f (checked by reference), the receiver is
            // returned unchanged.
            if (m_2.a(this) === f) {
                return this
            }
            var attributes = this
            // An attribute stored under m_2.b.b is filtered out, and a new set is built only if
            // the filter actually dropped an element.
            val annotationsAttribute = attributes.b().get(m_2.b.b) as l_2?
            if (annotationsAttribute != null) {
                if (!attributes.isEmpty()) {
                    val remaining = attributes.a.filter { it != annotationsAttribute }
                    if (remaining.size != attributes.a.b()) {
                        attributes = y0_2.Companion.c(remaining)
                    }
                }
            }
            // A new attribute from f is added only when f has elements and its id slot is still
            // free. With an empty f, only the removal above takes effect.
            if (f.iterator().hasNext() || !f.isEmpty()) {
                val newAttribute = l_2(f)
                val id = y0_2.Companion.b(newAttribute.b())
                if (attributes.a.get(id) == null) {
                    if (attributes.isEmpty()) {
                        return y0_2(listOf(newAttribute))
                    }
                    return y0_2.Companion.c(attributes.toList() + newAttribute)
                }
            }
            return attributes
        }
    }
}
