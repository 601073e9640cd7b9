/* Stand-in for a pair of Bixolon SDK code-page charsets (R8 name g1.c, the variant picked by its int); see CodePageCharset. */
package g1;

public final class c extends CodePageCharset {
    public c(int variant) {
        super("x-bixolon-c-" + variant);
    }
}
