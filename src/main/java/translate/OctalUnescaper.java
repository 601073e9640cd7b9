package translate;

import java.io.IOException;
import java.io.StringWriter;

import translate.CharSequenceTranslator;

/**
 * Translates octal escapes of the format \\ddd into the corresponding character.
 * The octal sequence after the leading \\ character has one or two octal digits,
 * or three octal digits when the first of them is from 0 to 3.
 */
public final class OctalUnescaper extends CharSequenceTranslator {

    /**
     * {@inheritDoc}
     */
    @Override
    public final int translate(final CharSequence input, final int index, final StringWriter out) throws IOException {
        // For example, "\12" at index 0 of a 3-char input gives remaining 2.
        final int remaining = input.length() - index - 1; // how many characters left, ignoring the first \
        final StringBuilder builder = new StringBuilder();
        if(input.charAt(index) == '\\' && remaining > 0 && input.charAt(index+1) >= '0' && input.charAt(index+1) <= '7') {
            builder.append(input.charAt(index+1)); // guaranteed only 1 digit
            // do we have the next 2 digits ?
            if(remaining > 1 && input.charAt(index+2) >= '0' && input.charAt(index+2) <= '7') {
                builder.append(input.charAt(index+2)); // only 2 digits
                // this is a three number sequence with the first number being no more than 3
                if(remaining > 2 && input.charAt(index+1) >= '0' && input.charAt(index+1) <= '3' && input.charAt(index+3) >= '0' && input.charAt(index+3) <= '7') {
                    builder.append(input.charAt(index+3)); // 3 digits
                }
            }
            // handle the actual conversion to char
            out.write(Integer.parseInt(builder.toString(), 8));
            // The count includes the backslash, so "\101" writes 'A' and returns 4.
            return 1 + builder.length();
        }
        // This is also the result for a lone trailing backslash.
        return 0;
    }
}
