/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.j); see CodePageCharset. */
package g1;

public final class j extends CodePageCharset {
    public j() {
        super("x-bixolon-j");
    }
}
