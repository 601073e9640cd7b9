/*
 * String constants for clock, id, live and valraTec field keys.
 */
package printer.keys;

public interface ClockLiveKeys {

    String CLOCK = "clock";

    String ID = "id";

    String LIVE = "live";

    String VALRATEC = "valraTec";
}
