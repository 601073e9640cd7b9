/*
 * String constants for pairing field keys: clock range, id, live, pairing code and valraTec.
 */
package app.keys2;

public interface PairingKeys {

    String CLOCK = "clock";

    String CLOCKFROM = "clockFrom";

    String CLOCKTO = "clockTo";

    String ID = "id";

    String LIVE = "live";

    String PAIRINGCODE = "pairingCode";

    String VALRATEC = "valraTec";
}
