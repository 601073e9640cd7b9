/*
 * Column-name String constants; NAME and REPETITIONTYPE join the ID, VALRATEC, CLOCK, LIVE,
 * CLOCKFROM and CLOCKTO set also found in ShiftColumns and QuestionColumns.
 */
package app.database.columns;

public interface RepetitionColumns {
	public static final String ID = "id";
	public static final String VALRATEC = "valraTec";
	public static final String CLOCK = "clock";
	public static final String LIVE = "live";
	public static final String NAME = "name";
	public static final String CLOCKFROM = "clockFrom";
	public static final String CLOCKTO = "clockTo";
	public static final String REPETITIONTYPE = "repetitionType";
}
