/*
 * Holds string constants naming query parameters; as interface members, each is implicitly public,
 * static and final.
 */
package app.query.params;

public interface QueryParams {

    String VALRATEC = "valraTec";
    String ID = "id";
    String NOTID = "notid";
    String LIVE = "live";
    String CLOCK = "clock";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String QUERY = "query";
    String VATNUMBER = "vatNumber";
    String VATNUMBERNULL = "vatNumberNull";
    String TAXCODE = "taxCode";
    String TAXCODENULL = "taxCodeNull";
    String LOCAL = "local";
}
