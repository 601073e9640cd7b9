/*
 * Mutable holder of one tax's label and its gross, net and tax amounts, linked to lists of
 * department and payment summaries; no amount is computed here, so any relation among gross, net
 * and tax comes from whoever fills it.
 */
package com.torvifen.cassanova.app.bl.billutils.entity.impl;

import com.torvifen.cassanova.app.bl.billutils.entity.*;
import com.torvifen.cassanova.bl.items.entity.Tax;
import java.math.BigDecimal;
import java.util.List;

/**
 * In-memory TaxSumUp.
 */
public class TaxSumUpImpl implements TaxSumUp {

    private Tax mTax;

    /**
     * Stored apart from mTax; setting the tax does not change the label.
     */
    private String mLabel;

    private BigDecimal mGrossAmount;

    private BigDecimal mNetAmount;

    private BigDecimal mTaxAmount;

    /**
     * Both lists are kept by reference: the setters store the list passed in and the getters
     * return it unchanged, so later edits by the caller show up here.
     */
    private List<DepartmentSumpUp> mDepartments;

    private List<PaymentSumpUp> mPayments;

    public TaxSumUpImpl() {

    }

    public Tax getTax() {
        return mTax;
    }

    public void setTax(Tax tax) {
        mTax = tax;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public BigDecimal getGrossAmount() {
        return mGrossAmount;
    }

    public void setGrossAmount(BigDecimal grossAmount) {
        mGrossAmount = grossAmount;
    }

    public BigDecimal getNetAmount() {
        return mNetAmount;
    }

    public void setNetAmount(BigDecimal netAmount) {
        mNetAmount = netAmount;
    }

    public BigDecimal getTaxAmount() {
        return mTaxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        mTaxAmount = taxAmount;
    }

    public List<DepartmentSumpUp> getDepartments() {
        return mDepartments;
    }

    public void setDepartments(List<DepartmentSumpUp> departments) {
        mDepartments = departments;
    }

    public List<PaymentSumpUp> getPayments() {
        return mPayments;
    }

    public void setPayments(List<PaymentSumpUp> payments) {
        mPayments = payments;
    }

}
