/*
 * Holds a key, a value, value and date bounds and a flag; isEmpty reports whether all of them are
 * null.
 */
package query.filter;

import app.keys2.PairingKeys;

import java.io.Serializable;

public final class ValueFilter implements PairingKeys {
    public String key;
    public Serializable value;
    public Object minValue;
    public Object maxValue;
    public Object minDate;
    public Object maxDate;
    public Serializable flag;

    /**
     * The casts restrict the types: value must be null or a String[], the four bounds null or
     * Long, and flag null or Boolean. Any other non-null type throws ClassCastException before the
     * null check.
     */
    public boolean isEmpty() {
        boolean allNull = (String[]) value == null && (Long) minValue == null && (Long) maxValue == null
                && (Long) minDate == null && (Long) maxDate == null
                && (Boolean) flag == null
                && key == null;
        return allNull;
    }
}
