/*
 * Holds a link row between documents: a bill or purchase document on one side and a source bill or
 * purchase document on the other, on top of the inherited synchronization state. Each getter
 * returns its field unchanged.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import com.torvifen.cassanova.dal.bill.entity.DAODocumentConnection;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAODocumentConnectionImpl extends DAOSynchronizedEntityImpl implements DAODocumentConnection {

    public String id;
    /**
     * The four reference fields are independent Strings, and this class does not check which pair
     * is filled; callers decide how to read a row where more than one is set.
     */
    public String idBill;
    public String idPurchaseDocument;
    public String idBillSource;
    public String idPurchaseDocumentSource;

    public DAODocumentConnectionImpl() {
    }

    public DAODocumentConnectionImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdBill() {
        return idBill;
    }

    @Override
    public String getIdPurchaseDocument() {
        return idPurchaseDocument;
    }

    @Override
    public String getIdBillSource() {
        return idBillSource;
    }

    @Override
    public String getIdPurchaseDocumentSource() {
        return idPurchaseDocumentSource;
    }
}
