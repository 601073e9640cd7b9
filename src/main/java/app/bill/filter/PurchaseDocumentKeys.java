/*
 * Declares two string key constants: id and idPurchaseDocument.
 */
package app.bill.filter;

public interface PurchaseDocumentKeys {
   String ID = "id";
   String IDPURCHASEDOCUMENT = "idPurchaseDocument";
}
