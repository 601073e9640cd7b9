/*
 * String keys for FenteMex criteria fields: several related ids plus live, clock, clock range,
 * valraTec and local.
 */
package app.dal.criteria;

public interface FenteMexKeys {
    String ID = "id";
    String IDCATEGORY = "idCategory";
    String IDDEPARTMENT = "idDepartment";
    String IDCOURSE = "idCourse";
    String IDITEM = "idItem";
    String IDSKU = "idSku";
    String IDTAX = "idTax";
    String LIVE = "live";
    String CLOCK = "clock";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String VALRATEC = "valraTec";
    String LOCAL = "local";
    /**
     * The constant is named IDPARKEDBILLITEM, but its key text is "idFenteMexItem", so the two
     * differ.
     */
    String IDPARKEDBILLITEM = "idFenteMexItem";

}
