/*
 * Holds optional criteria for filtering values: a name, an active flag, a value, a min/max value
 * range, and id and clock ranges, each null when unset. isEmpty reports whether all nine are null.
 */
package app.filter2;

import app.constant.ValueKeys;
import printer.keys.PaymentKeys;

import java.io.Serializable;

public final class ValueFilter implements ValueKeys, PaymentKeys {
    public final int kind;
    public String name;
    public Boolean active;
    public Object value;
    public Serializable minValue;
    public Serializable maxValue;
    public Long minId;
    public Long maxId;
    public Long minClock;
    public Long maxClock;

    public ValueFilter(int type) {
        this.kind = type;
    }

    // True when no criterion is set; the value types depend on the kind
    public final boolean isEmpty() {
        // Kind 0 reads minValue and maxValue as String[] and value as Boolean, and every other
        // kind reads all three as String. A mismatched type therefore throws ClassCastException,
        // while null passes any cast.
        switch (kind) {
            case 0:
                if ((String[])minValue == null && (String[])maxValue == null && active == null && (Boolean)value == null && minId == null && maxId == null && minClock == null && maxClock == null && name == null) {
                    return true;
                } else {
                    return false;
                }
        }
        if (name == null && (String)minValue == null && (String)maxValue == null && (String)value == null && minId == null && maxId == null && minClock == null && maxClock == null && active == null) {
            return true;
        } else {
            return false;
        }
    }
}
