/*
 * Predicate interface that tests one HeaderEntry and returns whether it matches.
 */
package app.http;

public interface Matcher2 {
    boolean matches(HeaderEntry path);
}
