/*
 * Interface of string constants for description data, each value the camel-case key it names,
 * alongside the clock, clockFrom, clockTo, valraTec and live keys.
 */
package app.constants.role;

public interface DescriptionLocalConstants {

    public final static String ID = "id";
    public final static String LOCAL = "local";
    public final static String DESCRIPTION = "description";
    public final static String CLOCKFROM = "clockFrom";
    public final static String CLOCKTO = "clockTo";
    public final static String CLOCK = "clock";
    public final static String VALRATEC = "valraTec";
    public final static String LIVE = "live";

}
