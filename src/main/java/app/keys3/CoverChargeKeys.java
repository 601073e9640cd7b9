/*
 * Holds seven string key constants: the id, clock and live keys plus valraTec, clockFrom, clockTo
 * and idCoverCharge.
 */
package app.keys3;

public interface CoverChargeKeys {
    String ID = "id";
    String CLOCK = "clock";
    String LIVE = "live";
    String IDCOVERCHARGE = "idCoverCharge";
    String VALRATEC = "valraTec";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
}
