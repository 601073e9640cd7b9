/*
 * String keys naming bill item criteria fields: the record id and two related ids.
 */
package app.dal.criteria;

public interface BillItemKeys {
    String ID = "id";
    String IDBILLITEMCOURSESKU = "idBillItemCourseSku";
    String IDOPTIONVALUE = "idOptionValue";
}
