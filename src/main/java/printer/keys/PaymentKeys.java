/*
 * String constants for payment field keys, covering clock range, ids, live, payment type and
 * valraTec.
 */
package printer.keys;

public interface PaymentKeys {

    String CLOCK = "clock";

    String CLOCKFROM = "clockFrom";

    String CLOCKTO = "clockTo";

    String ID = "id";

    String IDCUSTOMPAYMENT = "idCustomPayment";

    String IDPRINTER = "idPrinter";

    String LIVE = "live";

    String PAYMENTTYPE = "paymentType";

    String VALRATEC = "valraTec";
}
