/* Stand-in for a pair of Bixolon SDK code-page charsets (R8 name g1.d, the variant picked by its int); see CodePageCharset. */
package g1;

public final class d extends CodePageCharset {
    public d(int variant) {
        super("x-bixolon-d-" + variant);
    }
}
