/*
 * Query field name constants; compared with FullQueryKeys, this adds idCustomer and drops the
 * circuit, sales point and wallet keys.
 */
package db.keys;

public interface QueryKeys {
	String ID = "id";
	String IDCUSTOMER = "idCustomer";
	String IDAUTHENTICATOR = "idAuthenticator";
	String CLOCK = "clock";
	String VALRATEC = "valraTec";
	String LIVE = "live";
	String CLOCKFROM = "clockFrom";
	String CLOCKTO = "clockTo";
}
