/*
 * Carries eleven optional criteria for document orders, each an array of accepted values: ten
 * String arrays and one Long array of numbers. Every field is public and has a getter and a fluent
 * setter that returns this filter, so criteria can be set in one chain, and fields can also be
 * written directly without the setters. Arrays are stored and returned by reference, with no
 * copying or checking.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;


/**
 * Which document orders a search returns, as DocumentOrderService copies it onto the DAO criteria. A null
 * value does not restrict.
 */
public class DocumentOrderFilterImpl {

    public String[] id;

    /**
     * The only criterion typed Long[]; its entries are boxed, so an entry may be null, and
     * comparing entries with == tests object identity rather than value once numbers pass 127.
     */
    public Long[] number;

    public String[] idBill;

    public String[] idDocumentNumbering;

    public String[] idTable;

    public String[] application;

    public String[] applicationThread;

    /**
     * Internal and external workflow statuses are separate criteria; setting one leaves the other
     * null and so unrestricted.
     */
    public String[] internalWorkflowStatus;

    public String[] externalWorkflowStatus;

    public String[] billStatus;

    public String[] billType;

    /**
     * Returns the live array, so writing into it changes this filter.
     */
    public String[] getId() {
        return id;
    }

    public DocumentOrderFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public Long[] getNumber() {
        return number;
    }

    public DocumentOrderFilterImpl setNumber(Long[] number) {
        this.number = number;
        return this;
    }

    public String[] getIdBill() {
        return idBill;
    }

    public DocumentOrderFilterImpl setIdBill(String[] idBill) {
        this.idBill = idBill;
        return this;
    }

    public String[] getIdDocumentNumbering() {
        return idDocumentNumbering;
    }

    public DocumentOrderFilterImpl setIdDocumentNumbering(String[] idDocumentNumbering) {
        this.idDocumentNumbering = idDocumentNumbering;
        return this;
    }

    public String[] getIdTable() {
        return idTable;
    }

    public DocumentOrderFilterImpl setIdTable(String[] idTable) {
        this.idTable = idTable;
        return this;
    }

    public String[] getApplication() {
        return application;
    }

    public DocumentOrderFilterImpl setApplication(String[] application) {
        this.application = application;
        return this;
    }

    public String[] getApplicationThread() {
        return applicationThread;
    }

    public DocumentOrderFilterImpl setApplicationThread(String[] applicationThread) {
        this.applicationThread = applicationThread;
        return this;
    }

    public String[] getInternalWorkflowStatus() {
        return internalWorkflowStatus;
    }

    public DocumentOrderFilterImpl setInternalWorkflowStatus(String[] internalWorkflowStatus) {
        this.internalWorkflowStatus = internalWorkflowStatus;
        return this;
    }

    public String[] getExternalWorkflowStatus() {
        return externalWorkflowStatus;
    }

    public DocumentOrderFilterImpl setExternalWorkflowStatus(String[] externalWorkflowStatus) {
        this.externalWorkflowStatus = externalWorkflowStatus;
        return this;
    }

    public String[] getBillStatus() {
        return billStatus;
    }

    public DocumentOrderFilterImpl setBillStatus(String[] billStatus) {
        this.billStatus = billStatus;
        return this;
    }

    public String[] getBillType() {
        return billType;
    }

    /**
     * Like every setter here, keeps the array passed in; a later change to that array by the
     * caller shows in the filter.
     */
    public DocumentOrderFilterImpl setBillType(String[] billType) {
        this.billType = billType;
        return this;
    }
}
