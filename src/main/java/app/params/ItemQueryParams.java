/*
 * Declares the string keys for item queries as interface constants, implicitly public, static and
 * final.
 */
package app.params;

public interface ItemQueryParams {

	final String ID = "id";

	final String IDITEM = "idItem";

	final String IDSUPPLIER = "idSupplier";

	final String CLOCK = "clock";

	final String CLOCKFROM = "clockFrom";

	final String CLOCKTO = "clockTo";

	final String VALRATEC = "valraTec";

	final String LIVE = "live";

	final String LOCAL = "local";
}
