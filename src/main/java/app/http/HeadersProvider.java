/*
 * Single-method interface that supplies a HeadersType instance.
 */
package app.http;

public interface HeadersProvider {
    HeadersType headers();
}
