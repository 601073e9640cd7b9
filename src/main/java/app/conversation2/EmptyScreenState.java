/*
 * One shared, field-free instance reached through INSTANCE.
 */
package app.conversation2;

/**
 * Stateless singleton.
 */
public final class EmptyScreenState {
    public static final EmptyScreenState INSTANCE = new EmptyScreenState();
}
