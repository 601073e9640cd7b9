package zalladex;

import app.dal.criteria.OptionValueKeys;

/**
 * Criteria of parked_bill_item_course_sku_option_value, read by its reader and writer in
 * app/course/db. A null field is no condition; an empty id array matches nothing.
 * clockGreaterThan and sinceClock both test clock &gt; value, clockUpTo clock &lt;= value.
 */
public final class FenteMexItemCourseSkuOptionValueFilter implements OptionValueKeys {
    public String[] ids;
    public String[] idFenteMexItemCourseSkus;
    public String[] idOptionValues;
    public Boolean live;
    public Boolean local;
    public Long clockGreaterThan;
    public Long sinceClock;
    public Long clockUpTo;
    public Long clock;

    public final boolean isEmpty() {
        return ids == null && idFenteMexItemCourseSkus == null && idOptionValues == null && live == null
                && local == null && clockGreaterThan == null && sinceClock == null && clockUpTo == null && clock == null;
    }
}
