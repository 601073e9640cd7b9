/*
 * Mutable holder for filter values: id arrays, Boolean flags, a Long clock value and an untyped
 * text filter, with kind fixed at construction.
 */
package app.filter.criteria;

import app.json.InvoiceJsonKeys;
import app.payment3.PaymentSystemKeys;

public final class SelectionCriteria implements InvoiceJsonKeys, PaymentSystemKeys {

    public String[] ids;

    public Boolean descriptionFilter;

    public String[] idsSecondary;

    public Boolean localFilter;

    public String[] clockIds;

    public Boolean liveFilter;

    public Long clockValue;

    public Object textFilter;

    // Selects which of the two field layouts this instance uses
    public final int kind;

    public SelectionCriteria(int kind) {
        this.kind = kind;
    }

    /**
     * Both branches test the same eight fields, so the result does not depend on kind: it is true
     * only when every filter field is null.
     */
    public final boolean isEmpty() {
        switch (kind) {
            case 0:
                return ids == null && idsSecondary == null && clockIds == null && descriptionFilter == null
                        && clockValue == null && localFilter == null && liveFilter == null && textFilter == null;
            default:
                return ids == null && descriptionFilter == null && textFilter == null && idsSecondary == null
                        && localFilter == null && clockIds == null && liveFilter == null && clockValue == null;
        }
    }

}
