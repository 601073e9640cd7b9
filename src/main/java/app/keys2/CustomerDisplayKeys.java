/*
 * String constants for customer display field keys; each value is its constant's name in camel
 * case.
 */
package app.keys2;

public interface CustomerDisplayKeys {

    String CLOCK = "clock";

    String CLOCKFROM = "clockFrom";

    String CLOCKTO = "clockTo";

    String ID = "id";

    String IDCUSTOMERDISPLAY = "idCustomerDisplay";

    String VALRATEC = "valraTec";
}
