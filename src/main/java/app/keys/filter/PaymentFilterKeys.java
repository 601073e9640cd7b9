/*
 * Interface constants holding the string keys of payment filter fields; implementers see them
 * unqualified.
 */
package app.keys.filter;

public interface PaymentFilterKeys {

     static final String ID = "id";

     static final String CLOCK = "clock";
     static final String LIVE = "live";

     static final String PAYMENTTYPE = "paymentType";
     static final String IDPAYMENTDEVICE = "idAlroVio";

}
