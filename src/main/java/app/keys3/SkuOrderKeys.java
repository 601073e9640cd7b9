/*
 * Holds nine string key constants, adding sku, menu order item and order id keys to the id, clock
 * and range keys.
 */
package app.keys3;

public interface SkuOrderKeys {
    String ID = "id";
    String CLOCK = "clock";
    String LIVE = "live";
    String IDSKU = "idSku";
    String IDMENUORDERITEM = "idMenuOrderItem";
    String IDORDER = "idOrder";
    String VALRATEC = "valraTec";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
}
