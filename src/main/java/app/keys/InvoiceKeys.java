/*
 * String constants naming invoice-related keys. Interface fields are implicitly public, static and
 * final.
 */
package app.keys;

public interface InvoiceKeys {
    String ID = "id";
    String KEY = "key";
    String LIVE = "live";
    String CLOCK = "clock";
    String LOCAL = "local";
    String VALUE = "value";
    String DEVICE = "device";
    String CLOCKTO = "clockTo";
    String TIMESTAMP = "timestamp";
    String VALRATEC = "valraTec";
    String CLOCKFROM = "clockFrom";
}
