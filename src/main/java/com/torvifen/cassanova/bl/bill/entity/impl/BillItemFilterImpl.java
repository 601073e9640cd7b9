/*
 * Holds seven optional arrays of identifiers, one for each bill-row column a search can match on.
 * Each setter stores the array it is given and returns this, so criteria are built as one chain,
 * such as new BillItemFilterImpl().setIdBill(billIds).setIdTax(taxIds).
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import com.torvifen.cassanova.bl.bill.entity.BillItemFilter;

/**
 * Which bill rows a search returns, as BillItemLoader copies it onto the bill-item DAO criteria. A null value does not restrict.
 */
public class BillItemFilterImpl implements BillItemFilter {

    /**
     * The fields are public, so code can read or assign them directly without the setters. Either
     * way the array is kept by reference and not copied, so changes the caller makes to it later
     * show through in the filter.
     */
    public String[] id;

    public String[] idBill;

    public String[] idSku;

    public String[] idTax;

    public String[] idDepartment;

    public String[] idStockMovement;

    public String[] sharedBillReasonId;

    @Override
    public String[] getId() {
        // Returns the stored array itself, or null if it was never set. An empty array is kept as
        // given and is not turned into null.
        return id;
    }

    @Override
    public BillItemFilter setId(String[] id) {
        this.id = id;
        return this;
    }

    @Override
    public String[] getIdBill() {
        return idBill;
    }

    @Override
    public BillItemFilter setIdBill(String[] idBill) {
        this.idBill = idBill;
        return this;
    }

    @Override
    public String[] getIdSku() {
        return idSku;
    }

    @Override
    public BillItemFilter setIdSku(String[] idSku) {
        this.idSku = idSku;
        return this;
    }

    @Override
    public String[] getIdTax() {
        return idTax;
    }

    @Override
    public BillItemFilter setIdTax(String[] idTax) {
        this.idTax = idTax;
        return this;
    }

    @Override
    public String[] getIdDepartment() {
        return idDepartment;
    }

    @Override
    public BillItemFilter setIdDepartment(String[] idDepartment) {
        this.idDepartment = idDepartment;
        return this;
    }

    @Override
    public String[] getIdStockMovement() {
        return idStockMovement;
    }

    @Override
    public BillItemFilter setIdStockMovement(String[] idStockMovement) {
        this.idStockMovement = idStockMovement;
        return this;
    }

    @Override
    public String[] getSharedBillReasonId() {
        return sharedBillReasonId;
    }

    @Override
    public BillItemFilter setSharedBillReasonId(String[] sharedBillReasonId) {
        this.sharedBillReasonId = sharedBillReasonId;
        return this;
    }
}
