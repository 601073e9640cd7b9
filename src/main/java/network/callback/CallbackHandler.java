package network.callback;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.db.bill.BillKeys;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.okhttp.OkHttpIoException;

import kotlin.ResultKt;
import httpclient.HttpRequestBuilder;

import listeners.DeleteClickListener;

import text.StringUtils2;

import timeout.TimeoutErrors;

/**
 * Resumes a DeleteClickListener continuation with the outcome of an HTTP call; request and
 * continuation must hold an HttpRequestBuilder and a DeleteClickListener, or the casts fail.
 */
public final class CallbackHandler implements BillKeys, Callback {

    public Object request;

    public Object continuation;

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        Throwable th = e;
        DeleteClickListener deleteClickListener = (DeleteClickListener) this.continuation;
        // A cancelled continuation is left as it is and not resumed with the error.
        if (deleteClickListener.isCancelled()) {
            return;
        }
        HttpRequestBuilder httpRequestBuilder = (HttpRequestBuilder) this.request;
        // The wrapper is replaced by its cause when it has one, and passed on as is otherwise.
        if (e instanceof OkHttpIoException) {
            Throwable cause = e.getCause();
            if (cause != null) {
                th = cause;
            }
        } else if (e instanceof SocketTimeoutException) {
            String message = e.getMessage();
            // A timeout whose message mentions connect is reported as a connect timeout; all
            // others, including one with a null message, are reported as socket timeouts.
            if (message != null && StringUtils2.contains(message, "connect", true)) {
                th = TimeoutErrors.connectTimeout(httpRequestBuilder, e);
            } else {
                th = TimeoutErrors.socketTimeout(httpRequestBuilder, e);
            }
        }
        deleteClickListener.resumeWith(ResultKt.failure(th));
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        if (!call.isExecuted()) {
            ((DeleteClickListener) this.continuation).resumeWith(response);
        }
    }
}
