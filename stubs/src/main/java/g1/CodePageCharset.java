/*
 * Stand-in for the Bixolon printer SDK's code-page charsets (R8-named g1.*), which no registry
 * serves: BixolonPrinter encodes its text with the charset of the printer's code page. With no
 * printer here, every stand-in code page encodes and decodes as ISO-8859-1.
 */
package g1;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

public class CodePageCharset extends Charset {

    protected CodePageCharset(String name) {
        super(name, null);
    }

    @Override
    public boolean contains(Charset cs) {
        return StandardCharsets.ISO_8859_1.contains(cs);
    }

    @Override
    public CharsetDecoder newDecoder() {
        return StandardCharsets.ISO_8859_1.newDecoder();
    }

    @Override
    public CharsetEncoder newEncoder() {
        return StandardCharsets.ISO_8859_1.newEncoder();
    }
}
