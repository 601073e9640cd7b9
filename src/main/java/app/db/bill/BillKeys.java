/*
 * Column-name strings for an id column and an idBill column, shared as constants.
 */
package app.db.bill;

public interface BillKeys {
    String ID = "id";
    String IDBILL = "idBill";
}
