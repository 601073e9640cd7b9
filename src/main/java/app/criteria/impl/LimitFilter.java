/*
 * Holds optional id, visibility, paging and range values, with no emptiness check of its own.
 */
package app.criteria.impl;

import app.criteria.TimestampColumns;

public final class LimitFilter implements TimestampColumns {

    public String[] ids;
    public Boolean hidden;
    public Long limit;
    public Long offset;
    public Long from;
    public Long to;
}
