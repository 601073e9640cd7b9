/*
 * Holds a row that ties a promotion to a bill, with optional communication, customer device and
 * fidelity account references and an ordering value, on top of the inherited synchronization
 * state. Each getter returns its field unchanged.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import com.torvifen.cassanova.dal.bill.entity.DAOBillPromo;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOBillPromoImpl extends DAOSynchronizedEntityImpl implements DAOBillPromo {

    public String id;
    public String idBill;
    public String idPromo;
    public String idCommunication;
    /**
     * A plain String here, unlike the FidelitySystem type used by DAOBillItemImpl, so this class
     * does no validation of its value.
     */
    public String fidelitySystem;
    public String idCustomerDevice;
    public String idFidelityAccount;
    /**
     * An Integer, so it is null when unset; sorting by it with unboxing needs a null check first.
     */
    public Integer order;

    public DAOBillPromoImpl() {
    }

    public DAOBillPromoImpl(Long clock, Date lastUpdate, Boolean live) {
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
    public String getIdPromo() {
        return idPromo;
    }

    @Override
    public String getIdCommunication() {
        return idCommunication;
    }

    @Override
    public String getFidelitySystem() {
        return fidelitySystem;
    }

    @Override
    public String getIdCustomerDevice() {
        return idCustomerDevice;
    }

    @Override
    public String getIdFidelityAccount() {
        return idFidelityAccount;
    }

    @Override
    public Integer getOrder() {
        return order;
    }
}
