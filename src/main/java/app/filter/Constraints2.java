/*
 * Holds nullable filter fields whose lower, upper and extra slots are typed as Serializable. The
 * kind chosen at construction decides which type isEmpty casts each slot to.
 */
package app.filter;

import app.keys3.SkuOrderKeys;
import app.params.ItemQueryParams;
import java.io.Serializable;
import printer.keys.PrinterKeys;

public final class Constraints2 implements SkuOrderKeys, ItemQueryParams, PrinterKeys {

    /** Variant selecting which fields {@link #isEmpty()} checks and how they are typed. */
    public final int kind;

    /**
     * Whatever boolean is passed, kind is set to 0.
     */
    public Constraints2(boolean v){
        this.kind = 0;
    }
    public Constraints2(int kind){
        this.kind = kind;
    }
    public String[] keys;

    public Serializable lower;

    /**
     * Fluent setter that returns this for chaining. It stores a String[], the type that kinds 0
     * and 1 cast lower to.
     */
    public Constraints2 withLower(String[] lower) {
        this.lower = lower;
        return this;
    }

    public Serializable upper;
    public Long fromTs;
    public Long toTs;

    public Serializable extra;

    public Long sinceTs;
    public Long untilTs;

    public Boolean enabled;

    /**
     * A cast of null yields null, so an unset slot never throws. A set slot must hold the type
     * cast for that kind, or the check throws ClassCastException.
     */
    public boolean isEmpty() {
        switch (kind) {
            case 0:
                return keys == null && (String[])lower == null && (String[])upper == null &&
                        (String[])extra == null && fromTs == null && toTs == null && sinceTs == null &&
                        untilTs == null && enabled == null;
            case 1:
                return keys == null && (String[])lower == null && (String[])upper == null &&
                        fromTs == null && toTs == null && sinceTs == null && untilTs == null &&
                        enabled == null && (Boolean)extra == null;
            case 2:
            default:
                // Kind 2 and any unknown kind land here. Here enabled set to false still counts as
                // empty, while under kinds 0 and 1 any non-null enabled makes the result false.
                return (String) lower == null && (enabled == null || !enabled) &&
                        (String) upper == null && fromTs == null && toTs == null && sinceTs == null &&
                        untilTs == null && keys == null && (Boolean)extra == null;
        }

    }
}
