/*
 * Declares string key constants for id, idBill, idOrder and idPurchaseDocument.
 */
package app.payment3;

public interface OrderBillKeys {
   String ID = "id";
   String IDBILL = "idBill";
   String IDORDER = "idOrder";
   String IDPURCHASEDOCUMENT = "idPurchaseDocument";
}
