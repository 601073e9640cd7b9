package query;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A query as a Single: on subscription it runs its task (task.Task, tasks.Task or
 * tasks.QueryTask) on the subscribing thread and emits what the task hands its callback. A task
 * that hands nothing, or throws, ends the Single with an error.
 */
public final class QueryRequest extends Single<Object> {

    /** Receives the result of a task. */
    public interface ResultCallback {
        void onResult(Object result);
    }

    /** The callback the run-style tasks take. */
    public interface ResultCallback2 extends ResultCallback {
    }

    public final Object task;

    public QueryRequest(Object task) {
        this.task = task;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        observer.onSubscribe(Disposable.empty());
        final Object[] result = new Object[1];
        ResultCallback2 callback = value -> result[0] = value;
        try {
            if (task instanceof task.Task) {
                ((task.Task) task).run(callback);
            } else if (task instanceof tasks.Task) {
                ((tasks.Task) task).execute(callback);
            } else {
                ((tasks.QueryTask) task).execute(callback);
            }
        } catch (Throwable e) {
            observer.onError(e);
            return;
        }
        if (result[0] == null) {
            observer.onError(new NullPointerException("the query gave no result"));
        } else {
            observer.onSuccess(result[0]);
        }
    }
}
