/*
 * Key constants in which LASTUPDATEGT is its own key, "lastUpdateGT", separate from the clock
 * range keys.
 */
package app.criteria;

public interface StockConfigColumns {
    String ID = "id";
    String IDSTOCKCONFIG = "idStockConfig";
    String LASTUPDATEGT = "lastUpdateGT";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
