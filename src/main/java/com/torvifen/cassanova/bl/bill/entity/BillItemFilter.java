package com.torvifen.cassanova.bl.bill.entity;

/**
 * Which bill rows a search returns, as BillItemLoader copies it onto the bill-item DAO criteria. A null value does not restrict.
 */
public interface BillItemFilter {

    String[] getId();

    BillItemFilter setId(String[] id);

    String[] getIdBill();

    BillItemFilter setIdBill(String[] idBill);

    String[] getIdSku();

    BillItemFilter setIdSku(String[] idSku);

    String[] getIdTax();

    BillItemFilter setIdTax(String[] idTax);

    String[] getIdDepartment();

    BillItemFilter setIdDepartment(String[] idDepartment);

    String[] getIdStockMovement();

    BillItemFilter setIdStockMovement(String[] idStockMovement);

    String[] getSharedBillReasonId();

    BillItemFilter setSharedBillReasonId(String[] sharedBillReasonId);
}
