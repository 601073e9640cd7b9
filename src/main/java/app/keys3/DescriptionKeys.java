/*
 * Holds seven string key constants, with description added to the id, clock and range keys.
 */
package app.keys3;

public interface DescriptionKeys {
    String ID = "id";
    String CLOCK = "clock";
    String LIVE = "live";
    String DESCRIPTION = "description";
    String VALRATEC = "valraTec";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
}
