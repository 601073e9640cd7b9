/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.l_2); see CodePageCharset. */
package g1;

public final class l_2 extends CodePageCharset {
    public l_2() {
        super("x-bixolon-l_2");
    }
}
