/*
 * Holds one eagerly created, stateless DefaultsHolder in the static INSTANCE field.
 */
package app.db.migration;

public final class DefaultsHolder {
    public static final DefaultsHolder INSTANCE = new DefaultsHolder();
}
