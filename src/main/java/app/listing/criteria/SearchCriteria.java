/*
 * Collects optional search criteria in public fields, where null means a criterion is not set.
 */
package app.listing.criteria;

import app.bill.filter.SyncFilterKeys;

import java.util.Date;

public final class SearchCriteria implements SyncFilterKeys {

        /**
         * Returns true only when all eighteen fields are null. An empty array still counts as set,
         * so codes = new String[0] makes the criteria non-empty, and so does active = false.
         */
        public boolean isEmpty() {
        return codes==null && names==null && fromDate==null && toDate==null && this.minCount == null && this.maxCount == null  && this.minTotal == null && this.maxTotal == null && this.startDate == null && this.endDate == null && this.updatedFrom == null && this.updatedTo == null && this.active == null && this.categories == null && this.tags == null && this.flagged == null && this.limit == null && this.labels == null;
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
     * Data da
     */
    public Date fromDate;
    
    /**
     * Data a
     */
    public Date toDate;

    public Long minCount;

    public Long maxCount;

    public Long minTotal;

    public Long maxTotal;

    public Date startDate;

    public Date endDate;

    public Date updatedFrom;

    public Date updatedTo;

    public Boolean active;

    public java.lang.String[] categories;

    public java.lang.String[] tags;

    public Boolean flagged;

    public Long limit;

    public java.lang.String[] labels;


    
}
