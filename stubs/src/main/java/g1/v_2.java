/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.v_2); see CodePageCharset. */
package g1;

public final class v_2 extends CodePageCharset {
    public v_2() {
        super("x-bixolon-v_2");
    }
}
