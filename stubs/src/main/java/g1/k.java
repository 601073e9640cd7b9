/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.k); see CodePageCharset. */
package g1;

public final class k extends CodePageCharset {
    public k() {
        super("x-bixolon-k");
    }
}
