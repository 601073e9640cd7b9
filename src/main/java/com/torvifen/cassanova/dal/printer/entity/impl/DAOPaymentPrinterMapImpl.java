/*
 * Holds one payment-to-printer map row as public fields returned unchanged by the
 * DAOPaymentPrinterMap getters, with the sync state handed to the superclass.
 */
package com.torvifen.cassanova.dal.printer.entity.impl;

import com.torvifen.cassanova.dal.printer.entity.DAOPaymentPrinterMap;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;
import payment.PaymentType;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOPaymentPrinterMapImpl extends DAOSynchronizedEntityImpl implements DAOPaymentPrinterMap {

    public String id;
    public String idPrinter;
    /**
     * paymentType and idCustomPayment are independent nullable fields; nothing here checks which
     * one a row uses or that at least one is set.
     */
    public PaymentType paymentType;
    public String idCustomPayment;
    /**
     * value is kept as an opaque String and returned as read.
     */
    public String value;

    public DAOPaymentPrinterMapImpl() {
    }

    public DAOPaymentPrinterMapImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdPrinter() {
        return idPrinter;
    }

    @Override
    public PaymentType getPaymentType() {
        return paymentType;
    }

    @Override
    public String getIdCustomPayment() {
        return idCustomPayment;
    }

    @Override
    public String getValue() {
        return value;
    }
}
