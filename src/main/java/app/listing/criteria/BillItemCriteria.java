package app.listing.criteria;

import app.bill.filter.BillRelationKeys;

/**
 * Filter of the bill item DAOs: each array restricts one column to its values (an empty array
 * matches no row); a null array adds no condition.
 */
public final class BillItemCriteria implements BillRelationKeys {

    public String[] ids;
    public String[] billIds;
    public String[] stockMovementIds;
    public String[] taxIds;
    public String[] skuIds;
    public String[] departmentIds;
    public String[] sharedBillReasonIds;

    public boolean isEmpty() {
        return ids == null && billIds == null && stockMovementIds == null && taxIds == null && skuIds == null
                && departmentIds == null && sharedBillReasonIds == null;
    }
}
