/*
 * Stateless class whose shared instance is created eagerly at class load and exposed as INSTANCE.
 */
package messaging.handler;

public final class ObjectHolder {
    public static final ObjectHolder INSTANCE = new ObjectHolder();
}
