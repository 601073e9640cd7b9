/*
 * Holds a single shared instance in INSTANCE and nothing else.
 */
package util.holder;

public final class Holder {
    public static final Holder INSTANCE = new Holder();
}
