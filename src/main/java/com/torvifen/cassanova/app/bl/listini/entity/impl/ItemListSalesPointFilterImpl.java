package com.torvifen.cassanova.app.bl.listini.entity.impl;

/**
 * Which item list sales point rows ItemListSalesPointAdapter's search returns: those of the given
 * item lists. A null field does not restrict; an empty array matches nothing.
 */
public class ItemListSalesPointFilterImpl {

    public String[] idItemList;
}
