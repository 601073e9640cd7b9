package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromoFilter;

/**
 * Which promotions of bill rows a search returns, as BillItemPromoQuery copies it onto the DAO criteria. A null
 * value does not restrict.
 */
public class BillItemPromoFilterImpl implements BillItemPromoFilter {

    public String[] id;

    public String[] idBillItem;

    public String[] idPromo;

    @Override
    public String[] getId() {
        return id;
    }

    @Override
    public BillItemPromoFilter setId(String[] id) {
        this.id = id;
        return this;
    }

    @Override
    public String[] getIdBillItem() {
        return idBillItem;
    }

    @Override
    public BillItemPromoFilter setIdBillItem(String[] idBillItem) {
        this.idBillItem = idBillItem;
        return this;
    }

    @Override
    public String[] getIdPromo() {
        return idPromo;
    }

    @Override
    public BillItemPromoFilter setIdPromo(String[] idPromo) {
        this.idPromo = idPromo;
        return this;
    }
}
