/*
 * Holds two string settings, a printer id and a courtesy sentence, behind getter and setter pairs
 * for the InvoiceDocumentSettings interface. Each pair carries the same JSONElement name and type,
 * so renaming a key means changing both annotations. Setters return the instance so calls can be
 * chained.
 */
package com.torvifen.cassanova.bl.documents.entity.impl;

import com.torvifen.cassanova.bl.documents.entity.InvoiceDocumentSettings;

import org.daltelin.framework.serialization.JSONElement;

public class InvoiceDocumentSettingsImpl implements InvoiceDocumentSettings {

    private String mIdPrinter;

    private String mCourtesySentence;

    /**
     * Leaves both fields null until a setter runs.
     */
    public InvoiceDocumentSettingsImpl() {
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public String getIdPrinter() {
        return mIdPrinter;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public InvoiceDocumentSettings setIdPrinter(String idPrinter) {
        mIdPrinter = idPrinter;
        return this;
    }

    @JSONElement(name = "courtesySentence", type = String.class)
    public String getCourtesySentence() {
        return mCourtesySentence;
    }

    @JSONElement(name = "courtesySentence", type = String.class)
    public InvoiceDocumentSettings setCourtesySentence(String courtesySentence) {
        mCourtesySentence = courtesySentence;
        return this;
    }

}
