/*
 * Holds receipt document settings: the printer id and courtesy sentence also found in the invoice
 * settings, three Boolean flags and an e-receipt type string. Every field sits behind a getter and
 * setter pair annotated with the same JSONElement name and type. Every setter returns this as
 * ReceiptDocumentSettings so calls can be chained. Nothing is computed or validated, and values
 * are stored as given.
 */
package com.torvifen.cassanova.bl.documents.entity.impl;

import com.torvifen.cassanova.bl.documents.entity.ReceiptDocumentSettings;

import org.daltelin.framework.serialization.JSONElement;

public class ReceiptDocumentSettingsImpl implements ReceiptDocumentSettings {

    private String mIdPrinter;

    private String mCourtesySentence;

    /**
     * Boolean wrappers rather than boolean, so each flag can be null when unset; unboxing a null
     * flag into a boolean throws NullPointerException, so callers must check for null first.
     */
    private Boolean mPrintVatIntoReceipt;

    private Boolean mDoubleCopy;

    private Boolean mPrintXZReport;

    /**
     * A free string; no check here restricts it to a known set of values.
     */
    private String mEReceiptType;

    /**
     * The no-argument constructor leaves every field null, so no flag is set until its setter
     * runs.
     */
    public ReceiptDocumentSettingsImpl() {
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public String getIdPrinter() {
        return mIdPrinter;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public ReceiptDocumentSettings setIdPrinter(String idPrinter) {
        mIdPrinter = idPrinter;
        return this;
    }

    @JSONElement(name = "courtesySentence", type = String.class)
    public String getCourtesySentence() {
        return mCourtesySentence;
    }

    @JSONElement(name = "courtesySentence", type = String.class)
    public ReceiptDocumentSettings setCourtesySentence(String courtesySentence) {
        mCourtesySentence = courtesySentence;
        return this;
    }

    @JSONElement(name = "printVatIntoReceipt", type = Boolean.class)
    public Boolean getPrintVatIntoReceipt() {
        return mPrintVatIntoReceipt;
    }

    @JSONElement(name = "printVatIntoReceipt", type = Boolean.class)
    public ReceiptDocumentSettings setPrintVatIntoReceipt(Boolean printVatIntoReceipt) {
        mPrintVatIntoReceipt = printVatIntoReceipt;
        return this;
    }

    @JSONElement(name = "doubleCopy", type = Boolean.class)
    public Boolean getDoubleCopy() {
        return mDoubleCopy;
    }

    @JSONElement(name = "doubleCopy", type = Boolean.class)
    public ReceiptDocumentSettings setDoubleCopy(Boolean doubleCopy) {
        mDoubleCopy = doubleCopy;
        return this;
    }

    @JSONElement(name = "printXZReport", type = Boolean.class)
    public Boolean getPrintXZReport() {
        return mPrintXZReport;
    }

    @JSONElement(name = "printXZReport", type = Boolean.class)
    public ReceiptDocumentSettings setPrintXZReport(Boolean printXZReport) {
        mPrintXZReport = printXZReport;
        return this;
    }

    @JSONElement(name = "eReceiptType", type = String.class)
    public String getEReceiptType() {
        return mEReceiptType;
    }

    @JSONElement(name = "eReceiptType", type = String.class)
    public ReceiptDocumentSettings setEReceiptType(String eReceiptType) {
        mEReceiptType = eReceiptType;
        return this;
    }

}
