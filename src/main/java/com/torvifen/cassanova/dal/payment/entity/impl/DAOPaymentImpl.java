/*
 * Holds one payment row as public fields and returns each one, unchanged, through the DAOPayment
 * getters; the sync clock, last-update date and live flag go to the DAOSynchronizedEntityImpl
 * superclass.
 */
package com.torvifen.cassanova.dal.payment.entity.impl;

import fidelity.FidelitySystem;
import payment.PaymentType;
import com.torvifen.cassanova.dal.payment.entity.DAOPayment;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOPaymentImpl extends DAOSynchronizedEntityImpl implements DAOPayment {

    public String id;
    public String idBill;
    public String idPurchaseDocument;
    /**
     * Nothing here checks paymentType, amount or change: any may be null, and nothing ties amount
     * to change or ties a type to the fidelity, bank, custom or ticket fields below.
     */
    public PaymentType paymentType;
    public BigDecimal amount;
    public String idFidelityIdentifier;
    public String idFidelityAccount;
    public String idFidelityTransaction;
    public FidelitySystem fidelitySystem;
    public String note;
    public String bankAccountHolder;
    public String bankAccountInstitute;
    public String bankAccountIBAN;
    public BigDecimal change;
    public String idCustomPayment;
    public String idTicket;
    public String idTicketOption;
    /**
     * Boxed, so a ticket number that was not read stays null rather than 0; unboxing
     * getTicketNumber without a check would throw NullPointerException.
     */
    public Integer ticketNumber;
    public String idOrder;

    /**
     * Used by the readers, which then assign the fields directly; the sync state is left to the
     * superclass's no-argument constructor.
     */
    public DAOPaymentImpl() {
    }

    /**
     * Sets only the sync state through the superclass; every payment field stays null until a
     * reader assigns it.
     */
    public DAOPaymentImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    /**
     * Each getter returns its field as stored, so a null column reads back as null.
     */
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
    public PaymentType getPaymentType() {
        return paymentType;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public String getIdFidelityIdentifier() {
        return idFidelityIdentifier;
    }

    @Override
    public String getIdFidelityAccount() {
        return idFidelityAccount;
    }

    @Override
    public String getIdFidelityTransaction() {
        return idFidelityTransaction;
    }

    @Override
    public FidelitySystem getFidelitySystem() {
        return fidelitySystem;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public String getBankAccountHolder() {
        return bankAccountHolder;
    }

    @Override
    public String getBankAccountInstitute() {
        return bankAccountInstitute;
    }

    @Override
    public String getBankAccountIBAN() {
        return bankAccountIBAN;
    }

    @Override
    public BigDecimal getChange() {
        return change;
    }

    @Override
    public String getIdCustomPayment() {
        return idCustomPayment;
    }

    @Override
    public String getIdTicket() {
        return idTicket;
    }

    @Override
    public String getIdTicketOption() {
        return idTicketOption;
    }

    @Override
    public Integer getTicketNumber() {
        return ticketNumber;
    }

    @Override
    public String getIdOrder() {
        return idOrder;
    }
}
