/*
 * Declares string key constants linking a bill to stock movement, tax, sku, department,
 * shared-bill reason and risto.
 */
package app.bill.filter;

public interface BillRelationKeys {
   String ID = "id";
   String IDBILL = "idBill";
   String IDSTOCKMOVEMENT = "idStockMovement";
   String IDTAX = "idTax";
   String IDSKU = "idSku";
   String IDDEPARTMENT = "idDepartment";
   String SHAREDBILLREASONID = "sharedBillReasonId";
   String RISTO = "risto";
}
