/*
 * Declares string constants used as account criteria keys. As interface fields they are implicitly
 * public, static and final.
 */
package app.criteria;

public interface AccountColumns {
    String ID = "id";
    String IDACCOUNT = "idAccount";
    String EXTERNALID = "externalId";
    String IDSALESPOINT = "idSalesPoint";
    String DESCRIPTION = "description";
    String LOCAL = "local";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
