/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.a0_2); see CodePageCharset. */
package g1;

public final class a0_2 extends CodePageCharset {
    public a0_2() {
        super("x-bixolon-a0_2");
    }
}
