package com.torvifen.cassanova.bl.menu.entity.impl;


/**
 * Which option values of a course SKU a search returns, as OptionValueLoader copies it onto the DAO
 * criteria: ids, course SKU ids and option value ids. A null value does not restrict.
 */
public class BillItemCourseSkuOptionValueFilterImpl {

    public String[] ids;

    public String[] tableIds;

    public String[] openerUserIds;

    public String[] getIds() {
        return ids;
    }

    public BillItemCourseSkuOptionValueFilterImpl setIds(String[] ids) {
        this.ids = ids;
        return this;
    }

    public String[] getTableIds() {
        return tableIds;
    }

    public BillItemCourseSkuOptionValueFilterImpl setTableIds(String[] tableIds) {
        this.tableIds = tableIds;
        return this;
    }

    public String[] getOpenerUserIds() {
        return openerUserIds;
    }

    public BillItemCourseSkuOptionValueFilterImpl setOpenerUserIds(String[] openerUserIds) {
        this.openerUserIds = openerUserIds;
        return this;
    }
}
