package androidx.webkit.internal;

import android.webkit.WebView;

import androidx.webkit.WebViewRenderProcess;
import androidx.webkit.WebViewRenderProcessClient;

/**
 * Same shape as RenderProcessResponsiveRunnable, but run() calls WebViewRenderProcessClientAdapter.a instead of b. Keep the
 * two classes paired with their own method.
 */
public final class RenderProcessUnresponsiveRunnable implements Runnable {
    public final WebViewRenderProcessClient a;
    public final WebView b;
    public final WebViewRenderProcess c;

    public RenderProcessUnresponsiveRunnable(
            WebViewRenderProcessClient client,
            WebView webView,
            WebViewRenderProcessImpl renderProcess
    ) {
        this.a = client;
        this.b = webView;
        this.c = renderProcess;
    }

    @Override
    public final void run() {
        WebViewRenderProcessClient client = this.a;
        WebView webView = this.b;
        WebViewRenderProcess renderProcess = this.c;
        client.onRenderProcessUnresponsive(webView, renderProcess);
    }
}
