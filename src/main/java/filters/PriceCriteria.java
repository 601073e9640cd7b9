package filters;

import criteria.Criteria;

/**
 * Filter of prices. A null field leaves its column free; an empty array matches nothing, and an
 * "IsNull" flag set to true asks for rows without that reference.
 */
public final class PriceCriteria implements Criteria {
    public String[] ids;
    public String[] itemIds;
    public String[] skuIds;
    public String[] optionValueBindingIds;
    public String[] salesModeIds;
    public String[] courseChoiceIds;
    public Boolean itemIsNull;
    public Boolean skuIsNull;
    public Boolean optionValueBindingIsNull;
    public Boolean salesModeIsNull;
    public Boolean live;
    public Boolean local;
    public Long sinceClock;
    public Long clockGreaterThan;
    public Long clockUpTo;
    public Long clockEquals;

    public final boolean isEmpty() {
        return ids == null && itemIds == null && skuIds == null && optionValueBindingIds == null
                && salesModeIds == null && courseChoiceIds == null && itemIsNull == null && skuIsNull == null
                && optionValueBindingIsNull == null && salesModeIsNull == null && live == null && local == null
                && sinceClock == null && clockGreaterThan == null && clockUpTo == null && clockEquals == null;
    }
}
