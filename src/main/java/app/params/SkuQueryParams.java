/*
 * Declares the string keys for SKU queries as implicit constants; besides the id and clock keys it
 * adds idItemNull and idSkuNull variants.
 */
package app.params;

public interface SkuQueryParams {

	final String ID = "id";

	final String IDSUPPLIER = "idSupplier";

	final String IDITEM = "idItem";

	final String IDITEMNULL = "idItemNull";

	final String IDSKU = "idSku";

	final String IDSKUNULL = "idSkuNull";

	final String CLOCK = "clock";

	final String CLOCKFROM = "clockFrom";

	final String CLOCKTO = "clockTo";

	final String VALRATEC = "valraTec";

	final String LIVE = "live";

	final String LOCAL = "local";
}
