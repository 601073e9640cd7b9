/*
 * Declares item flag key constants. Every key here except IDORLOCAL is also declared, with the
 * same value, in ItemSearchColumns. The two interfaces are independent, so editing a value in one
 * leaves the other unchanged.
 */
package app.criteria;

public interface ItemFlagColumns {
    String ID = "id";
    String EXTERNALID = "externalId";
    String IDORLOCAL = "idOrLocal";
    String INITEMLIST = "inItemList";
    String VISIBLEINITEMLIST = "visibleInItemList";
    String DESCRIPTION = "description";
    String SALESHIDDEN = "salesHidden";
    String LOCAL = "local";
    String ENABLEFORSALE = "enableForSale";
    String ENABLEFORSELFORDERMENU = "enableForSelfOrderMenu";
    String ENABLEFORKIOSK = "enableForKiosk";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
	String RISTOENABLED = "ristoEnabled";
}
