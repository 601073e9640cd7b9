/*
 * Mutable record of string values plus nullable limit, offset, size, count and enabled settings.
 */
package model3;

import query.fields.CountFieldNames;

public final class RecordData implements CountFieldNames {
    public String[] values;
    public Long limit;
    public Boolean enabled;
    public Long offset;

    public Long size;

    public Long count;
}
