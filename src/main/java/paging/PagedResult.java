package paging;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of entities as the services hand them on: the records, and the total count of matches.
 */
public class PagedResult<T> implements app.paging.QueryResult<T> {

    public Integer totalCount;
    public List<T> records;

    public PagedResult() {
        this(0, new ArrayList<T>());
    }

    public PagedResult(Integer totalCount, List<T> records) {
        this.totalCount = totalCount;
        this.records = records;
    }

    @Override
    public List<T> getRecords() {
        return records;
    }

    @Override
    public Integer getTotalCount() {
        return totalCount;
    }
}
