/*
 * Declares the shared timestamp keys plus IDSKU and LASTUPDATE, as implicitly public static final
 * strings.
 */
package app.criteria;

public interface SkuUpdateColumns {
    String ID = "id";
    String IDSKU = "idSku";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
    String LASTUPDATE = "lastUpdate";
}
