/*
 * Stateless holder of a single shared INSTANCE, with no other members.
 */
package wp;

public final class c {
    public static final c INSTANCE = new c();
}
