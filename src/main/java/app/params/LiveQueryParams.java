/*
 * Declares the string keys for live queries as implicit constants, with itemLive, skuLive and code
 * next to the id and clock keys.
 */
package app.params;

public interface LiveQueryParams {

	final String ID = "id";

	final String IDSKU = "idSku";

	final String IDSUPPLIER = "idSupplier";

	final String CLOCK = "clock";

	final String CLOCKFROM = "clockFrom";

	final String CLOCKTO = "clockTo";

	final String ITEMLIVE = "itemLive";

	final String SKULIVE = "skuLive";

	final String CODE = "code";

	final String VALRATEC = "valraTec";

	final String LIVE = "live";

	final String LOCAL = "local";
}
