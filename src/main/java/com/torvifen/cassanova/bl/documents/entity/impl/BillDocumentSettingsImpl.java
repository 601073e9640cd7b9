/*
 * Maps each bill setting to a JSON key through paired JSONElement annotations on its getter and
 * setter. It offers two starting points: a no-argument constructor that leaves every field null,
 * and an int constructor that fills the five flags with fixed values. Unlike the other entities
 * here, its setters return void and cannot be chained.
 */
package com.torvifen.cassanova.bl.documents.entity.impl;

import com.torvifen.cassanova.bl.documents.entity.BillDocumentSettings;

import org.daltelin.framework.serialization.JSONElement;

/**
 * The bill document settings as stored in their JSON file.
 */
public class BillDocumentSettingsImpl implements BillDocumentSettings {

    private Boolean mChangePrice;
    private Boolean mPrintCompanyInfo;
    private Boolean mEnableCloseBill;
    private Boolean mPrintOperatorInfo;
    private Boolean mIsTraceablePaymentsEnabledInBill;
    /**
     * Neither constructor sets this, so it stays null until setIdPrinter or deserialization
     * assigns it.
     */
    private String mIdPrinter;

    public BillDocumentSettingsImpl() {
    }

    /**
     * The settings of a device that has stored none: the defaults BillDocumentSettingsManager
     * fills in for a missing flag.
     */
    public BillDocumentSettingsImpl(int defaults) {
        // Three permissions default to on and the two extra options to off. For example, new
        // BillDocumentSettingsImpl(0).getPrintOperatorInfo() is FALSE while getChangePrice() is
        // TRUE.
        mChangePrice = Boolean.TRUE;
        mPrintCompanyInfo = Boolean.TRUE;
        mEnableCloseBill = Boolean.TRUE;
        mPrintOperatorInfo = Boolean.FALSE;
        mIsTraceablePaymentsEnabledInBill = Boolean.FALSE;
    }

    /**
     * The getter and setter of each property carry the same name and type in their annotations;
     * keep both identical when renaming a key, as every pair here does.
     */
    @Override
    @JSONElement(name = "changePrice", type = Boolean.class)
    public Boolean getChangePrice() {
        return mChangePrice;
    }

    @Override
    @JSONElement(name = "changePrice", type = Boolean.class)
    public void setChangePrice(Boolean changePrice) {
        mChangePrice = changePrice;
    }

    @Override
    @JSONElement(name = "printCompanyInfo", type = Boolean.class)
    public Boolean getPrintCompanyInfo() {
        return mPrintCompanyInfo;
    }

    @Override
    @JSONElement(name = "printCompanyInfo", type = Boolean.class)
    public void setPrintCompanyInfo(Boolean printCompanyInfo) {
        mPrintCompanyInfo = printCompanyInfo;
    }

    @Override
    @JSONElement(name = "enableCloseBill", type = Boolean.class)
    public Boolean getEnableCloseBill() {
        return mEnableCloseBill;
    }

    @Override
    @JSONElement(name = "enableCloseBill", type = Boolean.class)
    public void setEnableCloseBill(Boolean enableCloseBill) {
        mEnableCloseBill = enableCloseBill;
    }

    @Override
    @JSONElement(name = "printOperatorInfo", type = Boolean.class)
    public Boolean getPrintOperatorInfo() {
        return mPrintOperatorInfo;
    }

    @Override
    @JSONElement(name = "printOperatorInfo", type = Boolean.class)
    public void setPrintOperatorInfo(Boolean printOperatorInfo) {
        mPrintOperatorInfo = printOperatorInfo;
    }

    @Override
    @JSONElement(name = "isTraceablePaymentsEnabledInBill", type = Boolean.class)
    public Boolean getIsTraceablePaymentsEnabledInBill() {
        return mIsTraceablePaymentsEnabledInBill;
    }

    @Override
    @JSONElement(name = "isTraceablePaymentsEnabledInBill", type = Boolean.class)
    public void setIsTraceablePaymentsEnabledInBill(Boolean isTraceablePaymentsEnabledInBill) {
        mIsTraceablePaymentsEnabledInBill = isTraceablePaymentsEnabledInBill;
    }

    /**
     * The only String property; its annotation type is String.class to match the field, while
     * every other property uses Boolean.class.
     */
    @Override
    @JSONElement(name = "idPrinter", type = String.class)
    public String getIdPrinter() {
        return mIdPrinter;
    }

    @Override
    @JSONElement(name = "idPrinter", type = String.class)
    public void setIdPrinter(String idPrinter) {
        mIdPrinter = idPrinter;
    }
}
