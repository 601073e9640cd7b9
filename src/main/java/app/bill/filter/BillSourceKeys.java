/*
 * Declares string key constants for id, idBill, idPurchaseDocument and their source counterparts.
 */
package app.bill.filter;

public interface BillSourceKeys {
   String ID = "id";
   String IDBILL = "idBill";
   String IDPURCHASEDOCUMENT = "idPurchaseDocument";
   String IDBILLSOURCE = "idBillSource";
   String IDPURCHASEDOCUMENTSOURCE = "idPurchaseDocumentSource";
}
