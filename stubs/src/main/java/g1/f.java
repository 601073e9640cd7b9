/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.f); see CodePageCharset. */
package g1;

public final class f extends CodePageCharset {
    public f() {
        super("x-bixolon-f");
    }
}
