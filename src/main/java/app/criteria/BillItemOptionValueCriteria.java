package app.criteria;

/**
 * Filter of bill item option values: a null array leaves its column free, an empty one matches
 * nothing.
 */
public class BillItemOptionValueCriteria implements BillItemColumns {
    public String[] ids;
    public String[] billItemIds;
}
