package app.payment.filter;

import app.keys.filter.PaymentFilterKeys;

/**
 * The payment_device_map query's criteria, as AlroVioMapRetriever and AlroVioMapUpdater read
 * them: a null field is no condition, an empty array matches nothing.
 */
public final class AlroVioMapFilter implements PaymentFilterKeys {
    public String[] ids;
    public String[] idPaymentDevices;
    public String[] paymentTypes;
    public Long minClock;
    public Boolean live;
}
