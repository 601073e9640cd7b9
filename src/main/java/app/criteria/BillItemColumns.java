/*
 * Two string constants, ID and IDBILLITEM, each holding its camel-case key.
 */
package app.criteria;

public interface BillItemColumns {
    String ID = "id";
    String IDBILLITEM = "idBillItem";
}
