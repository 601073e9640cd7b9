/*
 * Plain holder of public filter fields for ids, codes, flags and clock bounds, with no behavior of
 * its own; each field starts null.
 */
package filter;

import app.constants.workshift.ReconciliationConstants;

public final class ScaleFilter implements ReconciliationConstants {
    public String[] ids;
    public String[] codes;
    public Boolean live;
    public Boolean enabled;
    public Boolean connected;
    public Boolean ascending;
    public Long clockAfter;
    public Long clockUntil;
    public Long clockAt;
    public Long clockSince;
    public Boolean strict;
}
