/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.i_2); see CodePageCharset. */
package g1;

public final class i_2 extends CodePageCharset {
    public i_2() {
        super("x-bixolon-i_2");
    }
}
