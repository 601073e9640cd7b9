/*
 * Exposes a request's method, URL, content, attributes, coroutine context and an HttpClientCall
 * through getters only. It also inherits whatever HeadersProvider and DocumentsFragmentComponent
 * declare.
 */
package httpclient;

import app.http.HeadersProvider;
import app.http.HttpMethod;
import app.http.Url;
import app.util4.AttributesView;
import async.DocumentsFragmentComponent;
import httpclient2.HttpClientCall;
import httpcontent.OutgoingContent;
import kotlin.coroutines.CoroutineContext;

public interface HttpRequestData extends HeadersProvider, DocumentsFragmentComponent {
    HttpClientCall getClient();

    AttributesView getAttributes();

    OutgoingContent getContent();

    @Override
    CoroutineContext getCoroutineContext();

    HttpMethod getMethod();

    Url getUrl();
}
