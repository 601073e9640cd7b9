package androidx.collection;

import io.reactivex.rxjava3.functions.Function;

/**
 * R8 lambda group of the app (R8 put it in this package): the mappers applied to query results.
 * Kind 4 (DocumentOrderManager's order lookup) and kind 5 (StorageHandle's work-shift lookup)
 * hand the page on as it is.
 */
public final class QueryResultMapper implements Function<Object, Object> {

    public final int kind;

    public QueryResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        switch (kind) {
            case 4:
            case 5:
                return result;
            default:
                throw new IllegalStateException("lambda " + kind);
        }
    }
}
