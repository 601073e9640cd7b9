package zalladex;

import app.dal.criteria.ItemKeys;

/**
 * Criteria of bill_item_course_sku, read by BillItemCourseSkuReader. A null field is no condition;
 * an empty id array matches nothing.
 */
public final class SkuCriteriaImpl implements ItemKeys {
    public String[] ids;
    public String[] billItemIds;
    public String[] courseIds;
    public String[] skuIds;
    public String[] itemIds;
    public String[] categoryIds;
    public String[] departmentIds;
    public String[] taxIds;
    public String[] stockMovementIds;

    public final boolean isEmpty() {
        return ids == null && billItemIds == null && courseIds == null && skuIds == null && itemIds == null
                && categoryIds == null && departmentIds == null && taxIds == null && stockMovementIds == null;
    }
}
