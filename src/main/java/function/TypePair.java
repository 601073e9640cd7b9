/*
 * Generic interface with two type parameters that declares no methods at all.
 */
package function;

public interface TypePair<T1, T2> {}
