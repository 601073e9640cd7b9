/*
 * Holds optional id and code arrays and an enabled flag in public, mutable fields.
 */
package query.filter;

import app.keys.bill.BillFilterKeys;
import app.keys2.SlideshowKeys;

public final class StringListFilter implements SlideshowKeys, BillFilterKeys {
    public String[] ids;
    public String[] codes;
    public Boolean enabled;
}
