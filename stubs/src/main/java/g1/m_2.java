/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.m_2); see CodePageCharset. */
package g1;

public final class m_2 extends CodePageCharset {
    public m_2() {
        super("x-bixolon-m_2");
    }
}
