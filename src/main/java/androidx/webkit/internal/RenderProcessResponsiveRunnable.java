/*
 * Carries a render-process client, a WebView and a render process fixed at construction, and when
 * run reports that process to the client as responsive, so the callback can be handed to any
 * executor as a plain Runnable.
 */
package androidx.webkit.internal;

import android.webkit.WebView;

import androidx.webkit.WebViewRenderProcess;
import androidx.webkit.WebViewRenderProcessClient;

public final class RenderProcessResponsiveRunnable implements Runnable {
    public final WebViewRenderProcessClient a;
    public final WebView b;
    public final WebViewRenderProcess c;

    public RenderProcessResponsiveRunnable(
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
        client.onRenderProcessResponsive(webView, renderProcess);
    }
}
