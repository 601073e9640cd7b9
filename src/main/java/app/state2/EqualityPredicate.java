/*
 * Two-argument test that reports whether two values match.
 */
package app.state2;

public interface EqualityPredicate<R> {
    boolean matches(Object left, Object right);
}
