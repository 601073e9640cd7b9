/*
 * Declares string key constants for id, idBillItem and idPromo.
 */
package app.bill.filter;

public interface BillItemPromoKeys {
   String ID = "id";
   String IDBILLITEM = "idBillItem";
   String IDPROMO = "idPromo";
}
