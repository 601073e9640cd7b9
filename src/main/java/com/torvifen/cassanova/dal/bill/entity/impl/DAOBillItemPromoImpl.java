/*
 * Holds a row that links a promotion to a bill item, together with a BigDecimal variation, on top
 * of the inherited synchronization state. Each getter returns its field unchanged, so unset fields
 * come back as null.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import com.torvifen.cassanova.dal.bill.entity.DAOBillItemPromo;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOBillItemPromoImpl extends DAOSynchronizedEntityImpl implements DAOBillItemPromo {

    public String id;
    public String idPromo;
    public String idBillItem;
    /**
     * Stored as given, with no sign or scale applied; compare it with compareTo rather than equals
     * when scales may differ.
     */
    public BigDecimal variation;

    public DAOBillItemPromoImpl() {
    }

    public DAOBillItemPromoImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdPromo() {
        return idPromo;
    }

    @Override
    public String getIdBillItem() {
        return idBillItem;
    }

    @Override
    public BigDecimal getVariation() {
        return variation;
    }
}
