/*
 * String keys naming printer criteria fields, such as id, kMonitorId, live, the clock range,
 * active and name.
 */
package app.keys.hardware;

public interface PrinterKeys {
    String ID = "id";
    String KMONITORID = "kMonitorId";
    String IDPRINTER = "idPrinter";
    String LIVE = "live";
    String CLOCK = "clock";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String VALRATEC = "valraTec";
    String ACTIVE = "active";
    String NAME = "name";
}
