/*
 * Declares the string keys that name fields and filters in customer queries; interface fields are
 * implicitly public, static and final.
 */
package app.params;

public interface CustomerQueryParams {

    final String ID = "id";

    final String QUERY = "query";

    final String EXTERNALID = "externalId";

    final String VATNUMBER = "vatNumber";

    final String CLOCK = "clock";

    final String CLOCKFROM = "clockFrom";

    final String CLOCKTO = "clockTo";

    final String VALRATEC = "valraTec";

    final String LIVE = "live";

    final String LOCAL = "local";
}
