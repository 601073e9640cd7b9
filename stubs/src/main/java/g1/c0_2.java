/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.c0_2); see CodePageCharset. */
package g1;

public final class c0_2 extends CodePageCharset {
    public c0_2() {
        super("x-bixolon-c0_2");
    }
}
