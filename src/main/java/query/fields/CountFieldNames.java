/*
 * String constants naming the id, live, clock and range fields used in count queries.
 */
package query.fields;

public interface CountFieldNames {

    String ID = "id";
    String LIVE = "live";
    String CLOCK = "clock";
    String VALRATEC = "valraTec";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
}
