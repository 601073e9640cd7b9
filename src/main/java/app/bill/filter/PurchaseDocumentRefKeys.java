/*
 * Declares two string key constants: id and idPurchaseDocument.
 */
package app.bill.filter;

public interface PurchaseDocumentRefKeys {
   String ID = "id";
   String IDPURCHASEDOCUMENT = "idPurchaseDocument";
}
