package api;

/**
 * A name and a value that the backend client sends with a request, as a header or as a query
 * parameter.
 */
public final class HttpHeader {

    public final String name;

    public final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
