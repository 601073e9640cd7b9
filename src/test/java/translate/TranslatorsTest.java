/*
 * Checks the string translators on small inputs. The tests cover how LookupTranslator chooses
 * among overlapping keys and the code point range of NumericEntityEscaper. They also cover the
 * forms the octal and Unicode unescapers accept or reject, and how SurrogateCodePointMatcher
 * treats an unpaired surrogate.
 */
package translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TranslatorsTest {

    @Test
    public void lookupTranslatorReplacesTheLongestKeyFirst() {
        Map<CharSequence, CharSequence> map = new HashMap<>();
        map.put("&", "&amp;");
        map.put("&lt", "<");
        map.put("<", "&lt;");
        // At the final "&lt" the longer key beats "&", so it turns into "<", while the lone &
        // becomes "&amp;" and the plain < becomes "&lt;".
        assertEquals("a &amp; b&lt;<", new LookupTranslator(map).translate("a & b<&lt"));
    }

    @Test
    public void numericEntityEscaperEscapesOnlyTheRange() {
        // è (232) and € (8364) are above 0x7f, so both become decimal entities; letters, digits
        // and the space stay.
        assertEquals("caff&#232; 5&#8364;", new NumericEntityEscaper(0x7f, Integer.MAX_VALUE).translate("caffè 5€"));
    }

    @Test
    public void unescapersDecodeOctalAndUnicode() {
        // Octal 101 is 65, which is A; the 1 after it is plain text, and \12 is a newline.
        assertEquals("A1\n", new OctalUnescaper().translate("\\1011\\12"));
        assertEquals("\\8", new OctalUnescaper().translate("\\8"));
        assertEquals("x€y", new UnicodeUnescaper().translate("x\\uu+20ACy"));
        assertThrows(IllegalArgumentException.class, () -> new UnicodeUnescaper().translate("\\u12"));
        assertThrows(IllegalArgumentException.class, () -> new UnicodeUnescaper().translate("\\uZZZZ"));
    }

    @Test
    public void surrogateMatcherDropsLoneSurrogatesOnly() {
        assertEquals("ab😀", new SurrogateCodePointMatcher(1).translate("a\uD800b😀"));
    }
}
