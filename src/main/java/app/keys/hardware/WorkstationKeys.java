/*
 * String keys naming workstation criteria fields, including Null-suffixed variants for category
 * and item ids, clock and range keys, and a bindingType key.
 */
package app.keys.hardware;

public interface WorkstationKeys {
    String ID = "id";
    String LIVE = "live";
    String IDCATEGORYNULL = "idCategoryNull";
    String IDITEMNULL = "idItemNull";
    String IDITEM = "idItem";
    String IDCATEGORY = "idCategory";
    String IDWORKSTATION = "idWorkstation";
    String CLOCK = "clock";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String VALRATEC = "valraTec";
    String BINDINGTYPE = "bindingType";

}
