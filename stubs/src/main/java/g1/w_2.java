/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.w_2); see CodePageCharset. */
package g1;

public final class w_2 extends CodePageCharset {
    public w_2() {
        super("x-bixolon-w_2");
    }
}
