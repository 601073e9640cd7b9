/*
 * Declares two string key constants: live and id.
 */
package app.payment3;

public interface LiveIdKeys {
   String LIVE = "live";
   String ID = "id";
}
