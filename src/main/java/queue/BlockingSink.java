/*
 * Combines BaseLoader with Disposable and adds no members of its own.
 */
package queue;

import app.disposable.Disposable;

public interface BlockingSink<T> extends BaseLoader<T>, Disposable {
}
