package app.listing.criteria;

import app.bill.filter.PurchaseDocumentRefKeys;

/**
 * Holds only codes and names, either of which may be null.
 */
public final class ReferenceFilter implements PurchaseDocumentRefKeys {
    
    /**
     * Codici da cercare
     */
    public java.lang.String[] codes;
    
    /**
     * Nomi da cercare
     */
    public java.lang.String[] names;

    
}
