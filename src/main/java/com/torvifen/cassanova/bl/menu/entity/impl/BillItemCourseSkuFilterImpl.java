package com.torvifen.cassanova.bl.menu.entity.impl;

/**
 * Filter of the SKUs chosen for the courses of menu bill items; each array lists the accepted ids.
 */
public class BillItemCourseSkuFilterImpl {
    public String[] id;
    public String[] idBillItem;
    public String[] idCourse;
    public String[] idSku;
    public String[] idItem;
    public String[] idCategory;
    public String[] idDepartment;
    public String[] idTax;
    public String[] idStockMovement;
}
