/*
 * Declares tax key constants. Being compile-time constants, their values are copied into each
 * class that reads them, so changing one requires recompiling those classes.
 */
package app.criteria;

public interface TaxColumns {
    String ID = "id";
    String EXTERNALID = "externalId";
    String IDTAX = "idTax";
    String DESCRIPTION = "description";
    String STARRED = "starred";
    String LOCAL = "local";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
	String RISTOENABLED = "ristoEnabled";
}
