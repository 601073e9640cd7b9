package app.listing.criteria;

import app.bill.filter.ClockLiveKeys;

public final class SalesFilter implements ClockLiveKeys {

    /**
     * True only when every field is null, so an empty array counts as set. New fields must join
     * this check.
     */
        public boolean isEmpty() {
        return codes==null && names==null && minId==null && maxId==null && minTotal==null && maxTotal==null && active==null;
    }

    
    /**
     * Codici da cercare
     */
    public java.lang.String[] codes;
    
    /**
     * Nomi da cercare
     */
    public java.lang.String[] names;

    /**
     * Id minimo
     */
    public Long minId;
    
    /**
     * Id massimo
     */
    public Long maxId;
    
    /**
     * Totale minimo
     */
    public Long minTotal;
    
    /**
     * Totale massimo
     */
    public Long maxTotal;
    
    public Boolean active;


    
}
