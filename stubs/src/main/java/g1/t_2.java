/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.t_2); see CodePageCharset. */
package g1;

public final class t_2 extends CodePageCharset {
    public t_2() {
        super("x-bixolon-t_2");
    }
}
