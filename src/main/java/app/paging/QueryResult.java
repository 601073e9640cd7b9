/*
 * Result contract exposing a record collection and a total count, along with the key names
 * "records" and "totalCount".
 */
package app.paging;

import java.util.Collection;

public interface QueryResult<E> {
    String RECORDS = "records";
    String TOTAL_COUNT = "totalCount";

    Collection<E> getRecords();

    Integer getTotalCount();
}
