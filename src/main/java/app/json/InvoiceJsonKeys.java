/*
 * JSON key constants that repeat the five BaseJsonKeys names without extending it, and add the
 * value, idSku, enableForSale and local keys.
 */
package app.json;

public interface InvoiceJsonKeys {
	String ACTIVE = "active";
	String CLOCK = "clock";
	String VALRATEC = "valraTec";
	String LIVE = "live";
	String ID = "id";

	String VALUE = "value";
	String IDSKU = "idSku";

	String ENABLEFORSALE = "enableForSale";

	String LOCAL = "local";
}
