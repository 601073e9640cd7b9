/*
 * Holds optional criteria for selecting custom payments, and isEmpty reports whether any of them
 * is set.
 */
package app.filter3;

import xmlnames.ReportFields;

public final class CustomPaymentFilter implements ReportFields {

    public String[] ids;

    public Long clock;

    public String live;

    public String externalId;

    public String paymentGateway;

    public Boolean changeEnabled;

    public Boolean local;

    public Boolean paymentSystem;

    public final boolean isEmpty() {

        // A false changeEnabled or local counts as unset just like null, so only true makes the
        // filter non-empty.
        return ids == null && clock == null && live == null && externalId == null && paymentGateway == null &&
                !(changeEnabled != null && changeEnabled) &&
                !(local != null && local) &&
                paymentSystem == null;
    }
}
