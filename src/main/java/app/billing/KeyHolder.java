/*
 * Holds a single string key, fixed at construction.
 */
package app.billing;

public final class KeyHolder {
	public final String key;

	public KeyHolder(final String key) {
		this.key=key;
	}
}
