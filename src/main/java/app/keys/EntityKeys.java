/*
 * String constants for the key names "id" and "live".
 */
package app.keys;

public interface EntityKeys {
    String ID = "id";
    String LIVE = "live";
}
