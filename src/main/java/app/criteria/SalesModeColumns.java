/*
 * Key constants: ID, SALESMODETYPE and the clock and live keys shared with sibling interfaces.
 */
package app.criteria;

public interface SalesModeColumns {
    String ID = "id";
    String SALESMODETYPE = "salesModeType";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
