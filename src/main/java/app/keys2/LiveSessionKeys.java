/*
 * String constants for the id and live field keys of live sessions.
 */
package app.keys2;

public interface LiveSessionKeys {

    String ID = "id";

    String LIVE = "live";
}
