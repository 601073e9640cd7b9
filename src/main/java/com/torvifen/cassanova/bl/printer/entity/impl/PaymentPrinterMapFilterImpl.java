package com.torvifen.cassanova.bl.printer.entity.impl;

/**
 * Search filter of the payment-to-printer mappings. A null field does not filter.
 */
public class PaymentPrinterMapFilterImpl {

    public String id;

    public String idPrinter;

    public String paymentType;

    public String idCustomPayment;

    /**
     * Mappings changed after this sync clock (the clock as the sync keeps it, a number in text).
     */
    public String clockFrom;

    public Long clockAfter;

    /**
     * Mappings changed up to this sync clock.
     */
    public Long clockTo;

    public Long clock;

    public Boolean live;
}
