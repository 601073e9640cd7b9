package app.listing.criteria;

import app.bill.filter.PurchaseDocumentKeys;

/**
 * Holds only codes and names, either of which may be null.
 */
public final class PairFilter implements PurchaseDocumentKeys {
    
    /**
     * Codici da cercare
     */
    public java.lang.String[] codes;
    
    /**
     * Nomi da cercare
     */
    public java.lang.String[] names;

      
}
