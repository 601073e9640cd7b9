/*
 * Holds one eagerly created, stateless SharedHolder in the static INSTANCE field.
 */
package app.db.migration;

public final class SharedHolder {
    public static final SharedHolder INSTANCE = new SharedHolder();
}
