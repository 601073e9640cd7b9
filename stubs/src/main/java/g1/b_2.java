/* Stand-in for a pair of Bixolon SDK code-page charsets (R8 name g1.b_2, the variant picked by its int); see CodePageCharset. */
package g1;

public final class b_2 extends CodePageCharset {
    public b_2(int variant) {
        super("x-bixolon-b_2-" + variant);
    }
}
