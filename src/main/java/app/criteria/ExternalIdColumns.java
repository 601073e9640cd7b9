/*
 * String key constants, with ISCLOCKNULL in place of the CLOCKFROM and CLOCKTO pair that some
 * sibling interfaces declare.
 */
package app.criteria;

public interface ExternalIdColumns {
    String ID = "id";
    String EXTERNALID = "externalId";
    String LOCAL = "local";
    String ISCLOCKNULL = "isClockNull";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
