/*
 * String constants naming the filter keys id, idBill and deferred.
 */
package app.keys.bill;

public interface BillFilterKeys {

     static final String ID = "id";
     static final String IDBILL = "idBill";

     static final String DEFERRED = "deferred";

}
