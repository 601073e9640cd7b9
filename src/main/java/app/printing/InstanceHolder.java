/*
 * A class with no state whose single shared instance is reached through INSTANCE.
 */
package app.printing;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
