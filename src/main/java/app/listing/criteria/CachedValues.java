/*
 * Holds three serializable values in public fields, with no behaviour beyond the key interface it
 * implements.
 */
package app.listing.criteria;

import app.bill.filter.PurchaseDocumentItemKeys;

public final class CachedValues implements PurchaseDocumentItemKeys {
    
    /**
     * Valore 1
     */
    public java.io.Serializable first;


    /**
     * Valore 2
     */
    public java.io.Serializable second;


    /**
     * Valore 3
     */
    public java.io.Serializable third;

    
}
