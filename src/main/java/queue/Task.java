/*
 * Callable subtype adding nothing, so any Task runs through call().
 */
package queue;

import java.util.concurrent.Callable;

public interface Task<T> extends Callable<T> {
}
