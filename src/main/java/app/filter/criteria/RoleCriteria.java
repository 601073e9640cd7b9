package app.filter.criteria;

import app.payment3.PaymentSystemKeys;

/**
 * Filter of the custom payment reader and writer (clockIds holds paymentSystem values): the fields of CustomPaymentFilterImpl, copied
 * over by CustomPaymentFinder. A null field adds no condition.
 */
public final class RoleCriteria implements PaymentSystemKeys {

    public String[] ids;
    public String descriptionFilter;
    public String textFilter;
    public String[] idsSecondary;
    public Boolean localFilter;
    public String[] clockIds;
    public Boolean liveFilter;
    public Long clockValue;

    public RoleCriteria() {
    }

    public RoleCriteria(int kind) {
    }

    public boolean isEmpty() {
        return ids == null && descriptionFilter == null && textFilter == null && idsSecondary == null
                && localFilter == null && clockIds == null && liveFilter == null && clockValue == null;
    }
}
