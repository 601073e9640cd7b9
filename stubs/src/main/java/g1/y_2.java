/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.y_2); see CodePageCharset. */
package g1;

public final class y_2 extends CodePageCharset {
    public y_2() {
        super("x-bixolon-y_2");
    }
}
