package com.torvifen.cassanova.app.bl.listini.entity.impl;

/**
 * Which item list bindings ItemListBindingAdapter's search returns. A null field does not
 * restrict; an empty array matches nothing.
 */
public class ItemListBindingFilterImpl {

    public String[] idItemList;

    public String[] idItem;

    public String[] idCategory;
}
