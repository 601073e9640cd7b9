/*
 * Exposes one shared INSTANCE; the class has no state or behaviour.
 */
package app.settings2;

@SuppressWarnings("all")
public final class ConfigurationHolder {
    public static final ConfigurationHolder INSTANCE = new ConfigurationHolder();

    public ConfigurationHolder() {
    }
}
