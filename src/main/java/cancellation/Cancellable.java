/*
 * Contract with two operations, cancel and release, each left to implementers.
 */
package cancellation;

public interface Cancellable {

    void cancel();

    void release();
}
