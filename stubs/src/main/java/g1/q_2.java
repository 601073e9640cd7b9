/* Stand-in for a Bixolon SDK code-page charset (R8 name g1.q_2); see CodePageCharset. */
package g1;

public final class q_2 extends CodePageCharset {
    public q_2() {
        super("x-bixolon-q_2");
    }
}
