/*
 * Holds id, opener-user id and table id arrays as criteria.
 */
package zalladex;

import app.dal.criteria.BillItemKeys;

public final class StringArrayFilter implements BillItemKeys {
    public String[] ids;
    public String[] openerUserIds;
    public String[] tableIds;
}
