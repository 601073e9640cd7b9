package app.result;

import java.util.ArrayList;
import java.util.List;

/**
 * What a store's query returns: the rows read, and the count of matching rows.
 */
public class QueryResult<T> {

    public Integer count;
    public List<T> records;

    public QueryResult() {
        this(0, new ArrayList<T>());
    }

    public QueryResult(Integer count, List<T> records) {
        this.count = count;
        this.records = records;
    }
}
