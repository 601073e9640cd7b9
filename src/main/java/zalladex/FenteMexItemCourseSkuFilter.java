package zalladex;

import app.dal.criteria.FenteMexKeys;

/**
 * Criteria of parked_bill_item_course_sku, read by FenteMexItemCourseSkuReader and
 * FenteMexItemCourseSkuSqlite. A null field is no condition; an empty id array matches nothing.
 * clockGreaterThan and sinceClock both test clock &gt; value, clockUpTo clock &lt;= value.
 */
public final class FenteMexItemCourseSkuFilter implements FenteMexKeys {
    public String[] ids;
    public String[] idFenteMexItems;
    public String[] idCourses;
    public String[] idSkus;
    public String[] idItems;
    public String[] idCategories;
    public String[] idDepartments;
    public String[] idTaxes;
    public Boolean live;
    public Boolean local;
    public Long clockGreaterThan;
    public Long sinceClock;
    public Long clockUpTo;
    public Long clockEquals;

    public final boolean isEmpty() {
        return ids == null && idFenteMexItems == null && idCourses == null && idSkus == null && idItems == null
                && idCategories == null && idDepartments == null && idTaxes == null && live == null && local == null
                && clockGreaterThan == null && sinceClock == null && clockUpTo == null && clockEquals == null;
    }
}
