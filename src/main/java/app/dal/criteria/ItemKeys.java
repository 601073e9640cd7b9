/*
 * String keys naming item criteria fields: the id plus category, department, course, item, SKU,
 * tax, stock movement and bill item id keys.
 */
package app.dal.criteria;

public interface ItemKeys {
    String ID = "id";
    String IDCATEGORY = "idCategory";
    String IDDEPARTMENT = "idDepartment";
    String IDCOURSE = "idCourse";
    String IDITEM = "idItem";
    String IDSKU = "idSku";
    String IDTAX = "idTax";
    String IDSTOCKMOVEMENT = "idStockMovement";
    String IDBILLITEM = "idBillItem";
}
