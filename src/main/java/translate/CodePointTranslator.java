/*
 * Adapts a per-code-point rule to the base walk: the subclass decides one code point, and its
 * boolean becomes the consumed count.
 */
package translate;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Translator that works one code point at a time through translate(...).
 */
public abstract class CodePointTranslator extends CharSequenceTranslator {
    public final int kind;

    public CodePointTranslator(int kind) {
        this.kind = kind;
    }

    public abstract boolean translate(int codepoint, StringWriter out) throws IOException;

    @Override
    public final int translate(final CharSequence input, final int index, final StringWriter out) throws IOException {
        final int codepoint = Character.codePointAt(input, index);
        // Returning 1 consumes one code point; 0 makes the base class copy it unchanged.
        return translate(codepoint, out) ? 1 : 0;
    }
}
