/*
 * Declares key constants; like OrderStockColumns it has IDSTOCKSTATUS and two from/to pairs, and
 * it adds IDUSERAPP and QUANTITYDELTASYNCPENDING.
 */
package app.criteria;

public interface PurchaseStockColumns {
    String ID = "id";
    String IDPURCHASEDOCUMENT = "idPurchaseDocument";
    String IDSTOCKSTATUS = "idStockStatus";
    String IDUSERAPP = "idUserApp";
    String QUANTITYDELTASYNCPENDING = "quantityDeltaSyncPending";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String DATETIMEFROM = "datetimeFrom";
    String DATETIMETO = "datetimeTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
