/*
 * Single-method interface that maps a value of type F to a T.
 */
package app.base;

public interface Transformer<F, T> {

    T apply(F f);
}
