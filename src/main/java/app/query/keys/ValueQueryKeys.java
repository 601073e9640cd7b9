package app.query.keys;

/**
 * Query key strings for values. clock, live and id match ItemQueryKeys.
 */
public interface ValueQueryKeys {

    String CLOCK = "clock";

    String CLOCKFROM = "clockFrom";

    String CLOCKTO = "clockTo";

    String VALRATEC = "valraTec";

    String LIVE = "live";

    String IDSCALE = "idScale";

    String IDSKU = "idSku";

    String VALUE = "value";

    String VALUES = "values";

    String ID = "id";
}
