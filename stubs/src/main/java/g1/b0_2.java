/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.b0_2); see CodePageCharset. */
package g1;

public final class b0_2 extends CodePageCharset {
    public b0_2() {
        super("x-bixolon-b0_2");
    }
}
