/*
 * Holds optional id and name lists, id and date ranges and a deleted flag as nullable fields.
 * isEmpty is true only while all seven fields are null.
 */
package app.filter;

import app.constants.workshift.WorkShiftConstants;
import app.keys3.CoverChargeKeys;

public final class Bounds implements CoverChargeKeys, WorkShiftConstants {
    public String[] ids;
    public String[] names;

    public Long minId;
    public Long maxId;
    public Long minDate;
    public Long maxDate;
    public Boolean deleted;

    /**
     * Any non-null value makes the result false, so deleted set to false still counts as a filter.
     */
    public boolean isEmpty() {
        return ids == null && names == null && minDate == null && maxDate == null &&
               minId == null && maxId == null && deleted == null;
    }
}
