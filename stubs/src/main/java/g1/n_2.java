/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.n_2); see CodePageCharset. */
package g1;

public final class n_2 extends CodePageCharset {
    public n_2() {
        super("x-bixolon-n_2");
    }
}
