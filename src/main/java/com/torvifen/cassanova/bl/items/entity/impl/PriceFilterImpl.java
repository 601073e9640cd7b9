package com.torvifen.cassanova.bl.items.entity.impl;

/**
 * Filter of prices, as PriceMapper hands it to the price DAO (PriceCriteria). A null field is no
 * condition; an empty id array matches nothing.
 */
public class PriceFilterImpl {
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
}
