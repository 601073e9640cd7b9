/*
 * Shared JSON key names as string constants; interface fields are implicitly public static final.
 */
package app.json;

public interface BaseJsonKeys {
    String ACTIVE = "active";
    String CLOCK = "clock";
    String VALRATEC = "valraTec";
    String LIVE = "live";
    String ID = "id";
}
