/*
 * Declares the same four string key constants, with the same values, as ClockRangeQuantityAltKeys.
 */
package app.bill.filter;

public interface ClockRangeQuantityKeys {
   String ID = "id";
   String CLOCKFROM = "clockFrom";
   String CLOCKTO = "clockTo";
   String QUANTITYDELTASYNCPENDING = "quantityDeltaSyncPending";
}
