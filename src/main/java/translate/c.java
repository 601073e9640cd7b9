package translate;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Translator that works one code point at a time through b(...).
 */
public abstract class c extends b_2 {
    public final int kind;

    public c(int kind) {
        this.kind = kind;
    }

    public abstract boolean b(int codepoint, StringWriter out) throws IOException;

    @Override
    public final int a(final CharSequence input, final int index, final StringWriter out) throws IOException {
        final int codepoint = Character.codePointAt(input, index);
        return b(codepoint, out) ? 1 : 0;
    }
}
