/*
 * Declares string key constants for id, a clockFrom/clockTo pair and quantityDeltaSyncPending.
 */
package app.bill.filter;

public interface ClockRangeQuantityAltKeys {
   String ID = "id";
   String CLOCKFROM = "clockFrom";
   String CLOCKTO = "clockTo";
   String QUANTITYDELTASYNCPENDING = "quantityDeltaSyncPending";
}
