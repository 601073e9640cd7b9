/*
 * Holds seven string key constants; interface fields are implicitly public, static and final.
 */
package app.keys3;

public interface ClockRangeKeys {
    String ID = "id";
    String LIVE = "live";
    String CLOCK = "clock";
    String VALRATEC = "valraTec";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String IDDEPARTMENT = "idDepartment";
}
