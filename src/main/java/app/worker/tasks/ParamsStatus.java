/*
 * Immutable holder pairing a boolean flag with an int value.
 */
package app.worker.tasks;

public final class ParamsStatus {

    public final boolean flag;
    public final int value;

    public ParamsStatus(boolean flag, int value) {
        this.flag = flag;
        this.value = value;
    }
}
