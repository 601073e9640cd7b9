/*
 * Mutable implementation of BillItemExt: each getter returns whatever its setter or the
 * constructor last stored, with no copying, checks or derived values. The full constructor fills
 * every field at once. The empty constructor leaves the object fields null and decimal places at 0
 * until the setters run.
 */
package com.torvifen.cassanova.app.bl.billutils.entity.impl;

import com.torvifen.cassanova.app.bl.billutils.entity.*;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.invoice.entity.Invoice;
import com.torvifen.cassanova.bl.receipt.entity.Receipt;
import java.math.BigDecimal;
import java.util.List;

/**
 * In-memory BillItemExt.
 */
public class BillItemExtImpl implements BillItemExt {

    /**
     * The row itself; it stays null after the empty constructor until setItem is called.
     */
    private BillItem mItem;

    private Bill mBill;

    private Receipt mReceipt;

    private CreditNote mCreditNote;

    private Invoice mInvoice;

    /**
     * Amounts are kept by reference as passed in. BigDecimal is immutable, so a stored amount
     * changes only through its setter.
     */
    private BigDecimal mBaseAmount;

    private BigDecimal mPaidAmount;

    private BigDecimal mPromoDiscount;

    /**
     * A primitive int, so the empty constructor leaves it at 0, not null.
     */
    private int mDecimalPlaces;

    public BillItemExtImpl() {

    }

    /**
     * Each argument goes into the field of the same name, in declaration order; null arguments are
     * stored as given.
     */
    public BillItemExtImpl(BillItem item, Bill bill, Receipt receipt, CreditNote creditNote, Invoice invoice, BigDecimal baseAmount, BigDecimal paidAmount, BigDecimal promoDiscount, int decimalPlaces) {
        mItem = item;
        mBill = bill;
        mReceipt = receipt;
        mCreditNote = creditNote;
        mInvoice = invoice;
        mBaseAmount = baseAmount;
        mPaidAmount = paidAmount;
        mPromoDiscount = promoDiscount;
        mDecimalPlaces = decimalPlaces;
    }

    public BillItem getItem() {
        return mItem;
    }

    public void setItem(BillItem item) {
        mItem = item;
    }

    public Bill getBill() {
        return mBill;
    }

    public void setBill(Bill bill) {
        mBill = bill;
    }

    public Receipt getReceipt() {
        return mReceipt;
    }

    public void setReceipt(Receipt receipt) {
        mReceipt = receipt;
    }

    public CreditNote getCreditNote() {
        return mCreditNote;
    }

    public void setCreditNote(CreditNote creditNote) {
        mCreditNote = creditNote;
    }

    public Invoice getInvoice() {
        return mInvoice;
    }

    public void setInvoice(Invoice invoice) {
        mInvoice = invoice;
    }

    public BigDecimal getBaseAmount() {
        return mBaseAmount;
    }

    public void setBaseAmount(BigDecimal baseAmount) {
        mBaseAmount = baseAmount;
    }

    /**
     * Stored apart from the base amount and promo discount; this class enforces no relation
     * between the three.
     */
    public BigDecimal getPaidAmount() {
        return mPaidAmount;
    }

    public void setPaidAmount(BigDecimal paidAmount) {
        mPaidAmount = paidAmount;
    }

    public BigDecimal getPromoDiscount() {
        return mPromoDiscount;
    }

    public void setPromoDiscount(BigDecimal promoDiscount) {
        mPromoDiscount = promoDiscount;
    }

    public int getDecimalPlaces() {
        return mDecimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        mDecimalPlaces = decimalPlaces;
    }

}
