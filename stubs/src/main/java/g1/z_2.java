/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.z_2); see CodePageCharset. */
package g1;

public final class z_2 extends CodePageCharset {
    public z_2() {
        super("x-bixolon-z_2");
    }
}
