package com.torvifen.cassanova.bl.fidelity.entity;

/**
 * Which promotions of bill rows a search returns, as BillItemPromoQuery copies it onto the DAO criteria. A null
 * value does not restrict.
 */
public interface BillItemPromoFilter {

    String[] getId();

    BillItemPromoFilter setId(String[] id);

    String[] getIdBillItem();

    BillItemPromoFilter setIdBillItem(String[] idBillItem);

    String[] getIdPromo();

    BillItemPromoFilter setIdPromo(String[] idPromo);
}
