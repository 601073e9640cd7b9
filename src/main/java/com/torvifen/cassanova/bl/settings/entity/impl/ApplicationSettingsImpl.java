/*
 * Holds the app settings as thirteen boxed fields that JSON reads and writes through matching
 * getter and setter pairs. Each pair shares one JSONElement key equal to the property name. Every
 * setter returns this for chaining, and any field that no setter has reached stays null.
 */
package com.torvifen.cassanova.bl.settings.entity.impl;

import com.torvifen.cassanova.bl.settings.entity.ApplicationSettings;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of ApplicationSettings mapped to JSON through the getter and setter annotations.
 */
public class ApplicationSettingsImpl implements ApplicationSettings {

    /**
     * Boolean rather than boolean, so null, meaning never set, stays distinct from false.
     */
    private Boolean mForcePayment;

    private Boolean mShowPayment;

    private Boolean mAuthentication;

    /**
     * Integer so the value can be absent. No bound is enforced, so zero or negative values pass
     * through unchanged.
     */
    private Integer mItemColumnNumber;

    private Boolean mLabelIcon;

    private Boolean mWarehouseIndication;

    private Boolean mAutomaticPrint;

    /**
     * Stored as given; no format or allowed values are checked here.
     */
    private String mReconciliationSalesAccount;

    private String mScaleBarcodeMode;

    private Boolean mPrintZeroPrice;

    private Boolean mResetResearch;

    private Boolean mPrintWorkshiftDetails;

    private Boolean mEnableWorkshiftDetails;

    /**
     * Starts with every field null, so a new instance has no defaults of its own.
     */
    public ApplicationSettingsImpl() {

    }

    /**
     * The getter and setter annotations must name the same key and type, or this one property
     * would map to two different JSON keys.
     */
    @JSONElement(name = "forcePayment", type = Boolean.class)
    public Boolean getForcePayment() {
        return mForcePayment;
    }

    /**
     * Returns this typed as the interface, so chained calls stay on ApplicationSettings.
     */
    @JSONElement(name = "forcePayment", type = Boolean.class)
    public ApplicationSettings setForcePayment(Boolean forcePayment) {
        mForcePayment = forcePayment;
        return this;
    }

    @JSONElement(name = "showPayment", type = Boolean.class)
    public Boolean getShowPayment() {
        return mShowPayment;
    }

    @JSONElement(name = "showPayment", type = Boolean.class)
    public ApplicationSettings setShowPayment(Boolean showPayment) {
        mShowPayment = showPayment;
        return this;
    }

    @JSONElement(name = "authentication", type = Boolean.class)
    public Boolean getAuthentication() {
        return mAuthentication;
    }

    @JSONElement(name = "authentication", type = Boolean.class)
    public ApplicationSettings setAuthentication(Boolean authentication) {
        mAuthentication = authentication;
        return this;
    }

    /**
     * Returns the boxed value. Unboxing a null into an int at a call site throws
     * NullPointerException.
     */
    @JSONElement(name = "itemColumnNumber", type = Integer.class)
    public Integer getItemColumnNumber() {
        return mItemColumnNumber;
    }

    @JSONElement(name = "itemColumnNumber", type = Integer.class)
    public ApplicationSettings setItemColumnNumber(Integer itemColumnNumber) {
        mItemColumnNumber = itemColumnNumber;
        return this;
    }

    @JSONElement(name = "labelIcon", type = Boolean.class)
    public Boolean getLabelIcon() {
        return mLabelIcon;
    }

    @JSONElement(name = "labelIcon", type = Boolean.class)
    public ApplicationSettings setLabelIcon(Boolean labelIcon) {
        mLabelIcon = labelIcon;
        return this;
    }

    @JSONElement(name = "warehouseIndication", type = Boolean.class)
    public Boolean getWarehouseIndication() {
        return mWarehouseIndication;
    }

    @JSONElement(name = "warehouseIndication", type = Boolean.class)
    public ApplicationSettings setWarehouseIndication(Boolean warehouseIndication) {
        mWarehouseIndication = warehouseIndication;
        return this;
    }

    @JSONElement(name = "automaticPrint", type = Boolean.class)
    public Boolean getAutomaticPrint() {
        return mAutomaticPrint;
    }

    @JSONElement(name = "automaticPrint", type = Boolean.class)
    public ApplicationSettings setAutomaticPrint(Boolean automaticPrint) {
        mAutomaticPrint = automaticPrint;
        return this;
    }

    /**
     * May be null or empty, and nothing here tells the two apart.
     */
    @JSONElement(name = "reconciliationSalesAccount", type = String.class)
    public String getReconciliationSalesAccount() {
        return mReconciliationSalesAccount;
    }

    @JSONElement(name = "reconciliationSalesAccount", type = String.class)
    public ApplicationSettings setReconciliationSalesAccount(String reconciliationSalesAccount) {
        mReconciliationSalesAccount = reconciliationSalesAccount;
        return this;
    }

    /**
     * Kept as a raw string rather than an enum, so any text round-trips unchanged.
     */
    @JSONElement(name = "scaleBarcodeMode", type = String.class)
    public String getScaleBarcodeMode() {
        return mScaleBarcodeMode;
    }

    @JSONElement(name = "scaleBarcodeMode", type = String.class)
    public ApplicationSettings setScaleBarcodeMode(String scaleBarcodeMode) {
        mScaleBarcodeMode = scaleBarcodeMode;
        return this;
    }

    @JSONElement(name = "printZeroPrice", type = Boolean.class)
    public Boolean getPrintZeroPrice() {
        return mPrintZeroPrice;
    }

    @JSONElement(name = "printZeroPrice", type = Boolean.class)
    public ApplicationSettings setPrintZeroPrice(Boolean printZeroPrice) {
        mPrintZeroPrice = printZeroPrice;
        return this;
    }

    @JSONElement(name = "resetResearch", type = Boolean.class)
    public Boolean getResetResearch() {
        return mResetResearch;
    }

    @JSONElement(name = "resetResearch", type = Boolean.class)
    public ApplicationSettings setResetResearch(Boolean resetResearch) {
        mResetResearch = resetResearch;
        return this;
    }

    /**
     * Like the other Boolean settings, the getter returns whatever the setter last stored, null
     * included.
     */
    @JSONElement(name = "printWorkshiftDetails", type = Boolean.class)
    public Boolean getPrintWorkshiftDetails() {
        return mPrintWorkshiftDetails;
    }

    @JSONElement(name = "printWorkshiftDetails", type = Boolean.class)
    public ApplicationSettings setPrintWorkshiftDetails(Boolean printWorkshiftDetails) {
        mPrintWorkshiftDetails = printWorkshiftDetails;
        return this;
    }

    /**
     * Independent of printWorkshiftDetails: neither setter reads or changes the other field.
     */
    @JSONElement(name = "enableWorkshiftDetails", type = Boolean.class)
    public Boolean getEnableWorkshiftDetails() {
        return mEnableWorkshiftDetails;
    }

    @JSONElement(name = "enableWorkshiftDetails", type = Boolean.class)
    public ApplicationSettings setEnableWorkshiftDetails(Boolean enableWorkshiftDetails) {
        mEnableWorkshiftDetails = enableWorkshiftDetails;
        return this;
    }

}
