package query;

import app.paging.QueryResult;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.functions.Function;

/**
 * A query request mapped into its page of results. execute runs it on the calling thread.
 */
public final class QueryExecutor extends Single<QueryResult> {

    public final Single<Object> request;

    public final Function<Object, Object> mapper;

    public QueryExecutor(Single<Object> request, Function<Object, Object> mapper) {
        this.request = request;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super QueryResult> observer) {
        request.map(value -> (QueryResult) mapper.apply(value)).subscribe(observer);
    }

    public final QueryResult execute() {
        return blockingGet();
    }
}
