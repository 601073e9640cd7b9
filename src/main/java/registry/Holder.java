/*
 * An empty class exposing one shared instance through INSTANCE.
 */
package registry;

public final class Holder {
    public static final Holder INSTANCE = new Holder();
}
