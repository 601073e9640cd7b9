/*
 * A single shared instance with no fields, exposed as INSTANCE.
 */
package app.dispatch;

/**
 * Stateless singleton.
 */
public final class DefaultInstance {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
