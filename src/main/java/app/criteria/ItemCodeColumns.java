/*
 * Declares key constants for item code lookups: identifier keys, text keys such as CODE, BARCODE
 * and QUERY, flag keys such as SALABLE and NOTMENU, and the shared clock and live keys.
 */
package app.criteria;

public interface ItemCodeColumns {
    String ID = "id";
    String IDITEM = "idItem";
    String CODE = "code";
    String BARCODE = "barcode";
    String QUERY = "query";
    String EXTERNALID = "externalId";
    String LOCAL = "local";
    String SALABLE = "salable";
    String INITEMLIST = "inItemList";
    String NOTCOMPOSITION = "notComposition";
    String NOTMENU = "notMenu";
    String ITEMLIVE = "itemLive";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
