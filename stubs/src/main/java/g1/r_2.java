/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.r_2); see CodePageCharset. */
package g1;

public final class r_2 extends CodePageCharset {
    public r_2() {
        super("x-bixolon-r_2");
    }
}
