package zalladex;

import app.dal.criteria.CourseKeys;

public final class ZallaDexData implements CourseKeys {

    public Boolean clock;
    public Boolean clockFrom;
    public Long clockTo;
    public Long idParentTable;
    public String[] ids;
    public Long lastUpdateFrom;
    public Long lastUpdateTo;
    public Boolean live;
    public String[] openerUserIds;
    public String[] seatsAvailable;
    public String[] tableIds;
    public Boolean valraTec;

    /**
     * True when no criterion is set. valraTec and live count as unset when null or false, so only
     * a true value makes the filter non-empty.
     */
    public final boolean isEmpty() {
        if (ids == null && tableIds == null && openerUserIds == null && seatsAvailable == null && clock == null && clockFrom == null && clockTo == null && ((valraTec == null || !valraTec) && ((live == null || !live) && idParentTable == null && lastUpdateFrom == null && lastUpdateTo == null))) {
            return true;
        }
        return false;
    }
}
