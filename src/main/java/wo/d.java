/*
 * Behaviourless class whose only member is its shared SINGLETON instance.
 */
package wo;

public final class d {
    public static final d SINGLETON = new d();
}
