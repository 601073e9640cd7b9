package veldano;

import app.keys.hardware.PrinterKeys;

/**
 * Filter of the workstation DAOs. A null field sets no condition; an empty array matches no row.
 * The four clock bounds are, in order, clock &gt; clockGreater, clock &gt; clockAfter,
 * clock &lt;= clockUntil and clock = clockEqual.
 */
public final class WorkstationFilter implements PrinterKeys {
    public String[] ids;
    public String[] names;
    public String[] printerIds;
    public String[] monitorIds;
    public Boolean active;
    public Boolean live;
    public Long clockGreater;
    public Long clockAfter;
    public Long clockUntil;
    public Long clockEqual;
    /** Copied by WorkstationService; no condition of the reader reads them. */
    public String[] idRooms;
    public String[] places;
    public String[] idWorkstations;

    public boolean isUnrestricted() {
        return ids == null && names == null && printerIds == null && monitorIds == null &&
                active == null && live == null && clockGreater == null && clockAfter == null &&
                clockUntil == null && clockEqual == null;
    }
}
