/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.p); see CodePageCharset. */
package g1;

public final class p extends CodePageCharset {
    public p() {
        super("x-bixolon-p");
    }
}
