package translate;

import java.io.IOException;
import java.io.StringWriter;

import translate.CodePointTranslator;

import org.apache.commons.lang3.Range;

/**
 * Translates codepoints to their XML numeric entity escaped value.
 *
 */
public final class NumericEntityEscaper extends CodePointTranslator {

    public final Range<Integer> range;
    public final boolean between;

    /**
     * Constructs a <code>NumericEntityEscaper</code> that escapes the codepoints
     * between the specified boundaries.
     *
     * @param below int value representing the lowest codepoint boundary
     * @param above int value representing the highest codepoint boundary
     */
    public NumericEntityEscaper(final int below, final int above) {
        super(0);
        // Range.between includes both ends, so below and above are escaped too.
        range = Range.between(below, above);
        between = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean translate(final int codepoint, final StringWriter out) throws IOException {
        // between is always true here, so only codepoints inside the range are written, for
        // example 233 as "&#233;".
        if(between == range.contains(codepoint)) {
            out.write("&#");
            out.write(Integer.toString(codepoint, 10));
            out.write(';');
            return true;
        }
        return false;
    }
}
