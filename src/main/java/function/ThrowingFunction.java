/*
 * One-argument function whose apply returns a result and may throw checked exceptions.
 */
package function;

public interface ThrowingFunction<T,R> { R   apply (T t) throws Exception; }
