/*
 * Plain holder of an id list, a Serializable extra and an untyped payload, with no behaviour.
 */
package app.filter;

import app.keys3.DeviceLockKeys;
import java.io.Serializable;
import printer.keys.ClockLiveKeys;

public final class Envelope2 implements DeviceLockKeys, ClockLiveKeys {

    public String[] ids;
    public Serializable extra;
    public Object payload;
}
