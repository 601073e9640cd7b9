package tasks;

import app.service.ServiceException;
import query.QueryRequest;

/**
 * A query run by a QueryRequest: it hands its result to the callback.
 */
public interface Task {

    void execute(QueryRequest.ResultCallback callback) throws ServiceException;
}
