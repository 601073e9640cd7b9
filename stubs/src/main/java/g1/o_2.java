/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.o_2); see CodePageCharset. */
package g1;

public final class o_2 extends CodePageCharset {
    public o_2() {
        super("x-bixolon-o_2");
    }
}
