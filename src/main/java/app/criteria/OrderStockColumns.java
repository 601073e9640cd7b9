/*
 * Declares key constants, including two separate range pairs, CLOCKFROM/CLOCKTO and
 * DATETIMEFROM/DATETIMETO, plus IDSKU.
 */
package app.criteria;

public interface OrderStockColumns {
    String ID = "id";
    String IDORDER = "idOrder";
    String IDSTOCKSTATUS = "idStockStatus";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String DATETIMEFROM = "datetimeFrom";
    String DATETIMETO = "datetimeTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
    String IDSKU = "idSku";
}
