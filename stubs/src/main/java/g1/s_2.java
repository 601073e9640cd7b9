/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.s_2); see CodePageCharset. */
package g1;

public final class s_2 extends CodePageCharset {
    public s_2() {
        super("x-bixolon-s_2");
    }
}
