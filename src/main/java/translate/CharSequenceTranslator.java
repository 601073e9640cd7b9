package translate;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Base of the translators: walks the input and hands each position to translate(...), which writes its
 * translation and returns how many chars it consumed (0 copies the code point unchanged).
 */
public abstract class CharSequenceTranslator {

    public abstract int translate(CharSequence input, int index, StringWriter out) throws IOException;

    public final String translate(final CharSequence input) {
        if (input == null) {
            return null;
        }
        try {
            final StringWriter out = new StringWriter(input.length() * 2);
            int pos = 0;
            final int len = input.length();
            while (pos < len) {
                final int consumed = translate(input, pos, out);
                if (consumed == 0) {
                    final int codePoint = Character.codePointAt(input, pos);
                    out.write(Character.toChars(codePoint));
                    pos += Character.charCount(codePoint);
                    continue;
                }
                for (int pt = 0; pt < consumed; pt++) {
                    pos += Character.charCount(Character.codePointAt(input, pos));
                }
            }
            return out.toString();
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
