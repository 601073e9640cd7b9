/*
 * Holds four string key constants: id, live, idRoom and active.
 */
package app.keys3;

public interface RoomActiveKeys {
    String ID = "id";
    String LIVE = "live";
    String IDROOM = "idRoom";
    String ACTIVE = "active";
}
