/*
 * Declares three string key constants: id, idBill and idPurchaseDocument.
 */
package app.bill.filter;

public interface BillDocumentKeys {
   String ID = "id";
   String IDBILL = "idBill";
   String IDPURCHASEDOCUMENT = "idPurchaseDocument";
}
