/*
 * Column-name String constants; IDSHIFT, with value "idShift", is distinct from SHIFTID in
 * BookingColumns, whose value is "shiftId".
 */
package app.database.columns;

public interface ShiftColumns {
	public static final String ID = "id";
	public static final String VALRATEC = "valraTec";
	public static final String CLOCK = "clock";
	public static final String LIVE = "live";
	public static final String CLOCKFROM = "clockFrom";
	public static final String CLOCKTO = "clockTo";
	public static final String IDSHIFT = "idShift";
}
