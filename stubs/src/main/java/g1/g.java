/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.g); see CodePageCharset. */
package g1;

public final class g extends CodePageCharset {
    public g() {
        super("x-bixolon-g");
    }
}
