/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.h_2); see CodePageCharset. */
package g1;

public final class h_2 extends CodePageCharset {
    public h_2() {
        super("x-bixolon-h_2");
    }
}
