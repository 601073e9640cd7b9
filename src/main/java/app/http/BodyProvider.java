/*
 * Single-method interface that supplies a ContentType as a body.
 */
package app.http;

public interface BodyProvider {
    ContentType body();
}
