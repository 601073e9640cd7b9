/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.u_2); see CodePageCharset. */
package g1;

public final class u_2 extends CodePageCharset {
    public u_2() {
        super("x-bixolon-u_2");
    }
}
