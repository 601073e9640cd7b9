package queryparams;

import xmlnames.DateFields;

/**
 * The year (first) and month (second) that the documents-counts DAOs select rows by. A null field
 * adds no condition.
 */
public final class QueryResult implements DateFields {
    public Integer first;
    public Integer second;
}
