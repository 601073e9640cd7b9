/*
 * Holds column names as String constants, so SQL text and cursor lookups can share one spelling
 * per column; interface fields are implicitly public, static and final.
 */
package app.database.columns;

public interface BookingColumns {
	public static final String ID = "id";
	public static final String VALRATEC = "valraTec";
	public static final String CLOCK = "clock";
	public static final String LIVE = "live";
	public static final String CONTACT = "contact";
	public static final String REFERENCEDATEFROM = "referenceDateFrom";
	public static final String CLOCKFROM = "clockFrom";
	public static final String CLOCKTO = "clockTo";
	/**
	 * STARTFROM and STARTTO form a pair, while ENDTO stands without a matching from-constant in
	 * this interface.
	 */
	public static final String STARTFROM = "startFrom";
	public static final String STARTTO = "startTo";
	public static final String ENDTO = "endTo";
	public static final String NAME = "name";
	public static final String IDCUSTOMER = "idCustomer";
	public static final String SHIFTID = "shiftId";
	public static final String STATUS = "status";
}
