/* Stand-in for a pair of Bixolon SDK code-page charsets (R8 name g1.e, the variant picked by its int); see CodePageCharset. */
package g1;

public final class e extends CodePageCharset {
    public e(int variant) {
        super("x-bixolon-e-" + variant);
    }
}
