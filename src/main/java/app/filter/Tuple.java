/*
 * Four untyped slots, with the second restricted to Serializable; no behaviour.
 */
package app.filter;

import app.keys3.RoomActiveKeys;
import java.io.Serializable;

public final class Tuple implements RoomActiveKeys {
    public Object first;

    public Serializable second;
    public Object third;
    public Object fourth;
}
