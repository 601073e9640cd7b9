package translate;

import java.io.IOException;
import java.io.StringWriter;

import translate.CodePointTranslator;

/**
 * Removes surrogate code points by writing nothing for them.
 */
public final class SurrogateCodePointMatcher extends CodePointTranslator {

    @Override
    public final boolean translate(final int codepoint, final StringWriter out) throws IOException {
        // This covers U+D800 through U+DFFF inclusive, both high and low surrogates.
        if (codepoint >= Character.MIN_SURROGATE && codepoint <= Character.MAX_SURROGATE) {
            // It's a surrogate. Write nothing and say we've translated.
            return true;
        }
        // It's not a surrogate. Return false
        return false;
    }

    public SurrogateCodePointMatcher(int kind) {
        // kind is passed to the base class unchanged.
        super(kind);
    }

}
