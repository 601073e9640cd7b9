/*
 * Interface of string constants for work-shift data, each value the camel-case key it names,
 * including "idWorkShift" and the clock, valraTec and live keys.
 */
package app.constants.workshift;

public interface WorkShiftConstants {

    public final static String CLOCKFROM = "clockFrom";
    public final static String CLOCKTO = "clockTo";
    public final static String IDWORKSHIFT = "idWorkShift";
    public final static String ID = "id";
    public final static String CLOCK = "clock";
    public final static String VALRATEC = "valraTec";
    public final static String LIVE = "live";
}
