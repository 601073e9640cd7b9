package app.query.keys;

/**
 * Query key strings for items. clock, live and id match ValueQueryKeys.
 */
public interface ItemQueryKeys {

    String CLOCK = "clock";

    String CLOCKFROM = "clockFrom";

    String CLOCKTO = "clockTo";

    String VALRATEC = "valraTec";

    String LIVE = "live";

    String ID = "id";

    String CODE = "code";

    String MODEL = "model";
}
