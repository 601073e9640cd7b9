package translate;

import java.io.IOException;
import java.io.StringWriter;

import translate.CharSequenceTranslator;

/**
 * Translate escaped Unicode values of the form \u1234.
 *
 */
public final class UnicodeUnescaper extends CharSequenceTranslator {

    /**
     * {@inheritDoc}
     */
    @Override
    public final int translate(final CharSequence input, final int index, final StringWriter out) throws IOException {
        // u+2 characters terminates this we need at least 2
        if (input.charAt(index) == '\\' && index + 1 < input.length() && input.charAt(index + 1) == 'u') {
            // it is possible to have multiple u's
            int i = 2;
            while (index + i < input.length() && input.charAt(index + i) == 'u') {
                i++;
            }
            // an optional '+' may follow the u's
            if (index + i < input.length() && input.charAt(index + i) == '+') {
                i++;
            }
            // A truncated escape throws instead of returning 0, so the caller never sees a partial
            // escape consumed.
            if ((index + i + 4 <= input.length()) == false) { // There must be 4 chars remaining
                throw new IllegalArgumentException("Less than 4 hex digits in unicode value: '" +
                        input.subSequence(index, input.length()) +
                        "' due to end of CharSequence");
            }
            final CharSequence unicode = input.subSequence(index + i, index + i + 4);

            // parse the hex value
            try {
                final int value = Integer.parseInt(unicode.toString(), 16);
                out.write((char) value);
            } catch (final NumberFormatException nfe) {
                throw new IllegalArgumentException("Unable to parse unicode value: " + unicode, nfe);
            }
            return i + 4;
        }
        return 0;
    }

}
