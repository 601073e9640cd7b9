package com.torvifen.cassanova.bl.menu.entity.impl;

/**
 * Which course SKUs of parked menu items a search selects (FenteMexItemCourseSkuService); a null
 * field adds no condition.
 */
public class FenteMexItemCourseSkuFilterImpl {

    public String[] ids;

    public Boolean local;

    public String[] idFenteMexItem;

    public String[] idCourse;

    public String[] idSku;

    public String[] idItem;

    public String[] idCategory;

    public String[] idDepartment;

    public String[] idTax;

    public Boolean live;

    public Long sinceClock;

    public Long fromClock;

    public Long toClock;

    public Long clock;

    public FenteMexItemCourseSkuFilterImpl() {
    }
}
