package veldano;

import app.keys.hardware.WorkstationKeys;

public final class VeldaNo implements WorkstationKeys {
    public Boolean closed;
    public String[] entityTables;
    public String[] ids;
    public Boolean live;
    public String[] openerUserIds;
    public String[] seatsAvailable;
    public Long clock;
    public Long clockFrom;
    public Long clockTo;
    public Long parentTableId;
    public String[] tableIds;
    public Boolean valraTec;

    /**
     * valraTec and live narrow the filter only when true. closed counts as set whenever it is
     * non-null, even when false.
     */
    public final boolean isEmpty() {
        if (ids == null && tableIds == null && openerUserIds == null && seatsAvailable == null && entityTables == null && ((valraTec == null || !valraTec) && ((live == null || !live) && closed == null && clock == null && clockFrom == null && clockTo == null && parentTableId == null))) {
            return true;
        }
        return false;
    }
}
