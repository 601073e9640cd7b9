/*
 * The six keys that many sibling interfaces also declare, here with the same values.
 */
package app.criteria;

public interface TimestampColumns {
    String ID = "id";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
