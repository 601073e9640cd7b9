package task;

import app.service.ServiceException;
import query.QueryRequest;

/**
 * A query run by a QueryRequest: it hands its result to the callback.
 */
public interface Task {

    void run(QueryRequest.ResultCallback2 callback) throws ServiceException;
}
