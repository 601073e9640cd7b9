package app.keys3;

/**
 * Holds eight string key constants, adding idOptionValue and idOrderItem to the id, clock and
 * range keys.
 */
public interface OptionValueKeys {
    String ID = "id";
    String CLOCK = "clock";
    String LIVE = "live";
    String IDOPTIONVALUE = "idOptionValue";
    String IDORDERITEM = "idOrderItem";
    String VALRATEC = "valraTec";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
}
