/*
 * Key names for a value record: the value, a valueLike key, the clock range, a live flag and a
 * local flag.
 */
package app.constant;

public interface ValueKeys {
    String ID = "id";
    String VALUE = "value";
    String VALUELIKE = "valueLike";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
    String LOCAL = "local";
}
