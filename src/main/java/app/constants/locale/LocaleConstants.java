/*
 * Interface of string constants whose values are the keys id, locale and live.
 */
package app.constants.locale;

public interface LocaleConstants {
    public final static String ID = "id";
    public final static String LOCALE = "locale";
    public final static String LIVE = "live";
}
