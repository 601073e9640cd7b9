/*
 * Bridges an OkHttp callback to a coroutine. A failure resumes the continuation with a failure
 * result, turning timeouts into request-aware timeout exceptions and unwrapping OkHttpIoException.
 * A response resumes it directly. Both fields must be set before OkHttp calls back.
 */
package network.callback;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.db.bill.BillKeys;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.okhttp.OkHttpIoException;

import kotlin.ResultKt;
import io.ktor.client.request.HttpRequestData;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.text.StringsKt;

import io.ktor.client.plugins.HttpTimeoutKt;

/**
 * Resumes a CancellableContinuation with the outcome of an HTTP call; request and continuation
 * must hold an HttpRequestData and a CancellableContinuation, or the casts fail.
 */
public final class CallbackHandler implements BillKeys, Callback {

    public Object request;

    public Object continuation;

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        Throwable th = e;
        CancellableContinuation deleteClickListener = (CancellableContinuation) this.continuation;
        // A continuation that is already cancelled is not resumed.
        if (deleteClickListener.isCancelled()) {
            return;
        }
        HttpRequestData httpRequestBuilder = (HttpRequestData) this.request;
        // OkHttpIoException is replaced by its cause when one exists; IOExceptions other than
        // these two kinds pass through unchanged.
        if (e instanceof OkHttpIoException) {
            Throwable cause = e.getCause();
            if (cause != null) {
                th = cause;
            }
        } else if (e instanceof SocketTimeoutException) {
            // A message containing "connect" in any case, such as "Failed to connect", becomes a
            // connect timeout; any other message, or none, becomes a socket timeout.
            String message = e.getMessage();
            if (message != null && StringsKt.contains(message, "connect", true)) {
                th = HttpTimeoutKt.ConnectTimeoutException(httpRequestBuilder, e);
            } else {
                th = HttpTimeoutKt.SocketTimeoutException(httpRequestBuilder, e);
            }
        }
        deleteClickListener.resumeWith(ResultKt.createFailure(th));
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        // Only the call's cancellation is checked here, not the continuation's, and the Response
        // itself is passed to resumeWith as the success value.
        if (!call.isCanceled()) {
            ((CancellableContinuation) this.continuation).resumeWith(response);
        }
    }
}
