/*
 * Behaviourless class whose only member is its shared INSTANCE.
 */
package wp;

public final class a_2 {
    public static final a_2 INSTANCE = new a_2();
}
