/*
 * Carries an array of string values as a filter, with no logic.
 */
package app.listing.criteria;

import app.bill.filter.BillDocumentKeys;

public final class IdFilter implements BillDocumentKeys {
   
    public java.lang.String[] values;

}
