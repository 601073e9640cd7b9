package com.torvifen.cassanova.bl.printer.entity.impl;

/**
 * Search filter of the department-to-printer mappings. A null field does not filter.
 */
public class DepartmentPrinterMapFilterImpl {

    public String id;

    /**
     * True: only mappings with no printer.
     */
    public Boolean noPrinter;

    public String idPrinter;

    /**
     * Mappings changed after this sync clock (the clock as the sync keeps it, a number in text).
     */
    public String clockFrom;

    public Long clockAfter;

    /**
     * Mappings changed up to this sync clock.
     */
    public Long clockTo;

    public Long clock;

    public String[] idDepartments;

    public Boolean live;
}
