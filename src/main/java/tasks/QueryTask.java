package tasks;

import query.QueryRequest;

/**
 * A query run by a QueryRequest: it hands its result to the callback.
 */
public interface QueryTask {

    void execute(QueryRequest.ResultCallback2 callback) throws Exception;
}
