/*
 * Declares string key constants for id, idPurchaseDocument and idPurchaseDocumentItem.
 */
package app.bill.filter;

public interface PurchaseDocumentItemKeys {
   String ID = "id";
   String IDPURCHASEDOCUMENT = "idPurchaseDocument";
   String IDPURCHASEDOCUMENTITEM = "idPurchaseDocumentItem";
}
