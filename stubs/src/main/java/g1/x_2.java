/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.x_2); see CodePageCharset. */
package g1;

public final class x_2 extends CodePageCharset {
    public x_2() {
        super("x-bixolon-x_2");
    }
}
