/*
 * String constants for query field names; each constant's value is the field name itself,
 * including the clockFrom and clockTo keys.
 */
package db.keys;

public interface FullQueryKeys {
	String ID = "id";
	String IDCIRCUIT = "idCircuit";
	String IDSALESPOINT = "idSalesPoint";
	String IDAUTHENTICATOR = "idAuthenticator";
	String IDWALLET = "idWallet";
	String CLOCK = "clock";
	String VALRATEC = "valraTec";
	String LIVE = "live";
	String CLOCKFROM = "clockFrom";
	String CLOCKTO = "clockTo";
}
