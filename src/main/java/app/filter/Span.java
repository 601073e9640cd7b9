/*
 * Holds the same seven nullable fields as Bounds. isEmpty is true only while all seven are null,
 * so deleted=false counts as set.
 */
package app.filter;

import app.keys3.DescriptionKeys;

public final class Span implements DescriptionKeys {

    public String[] ids;
    public String[] names;

    public Long minDate;
    public Long maxDate;

    public Long minId;
    public Long maxId;

    public Boolean deleted;

    public boolean isEmpty() {
        return ids == null && names == null &&
                minDate == null && maxDate == null &&
                minId == null && maxId == null && deleted == null;
    }

}
