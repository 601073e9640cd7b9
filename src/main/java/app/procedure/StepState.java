package app.procedure;

/**
 * Where a step of a procedure stands: BaseStep starts IDLE, start() makes it RUNNING, the
 * procedure marks it FINISH when it moves on or FAILED when the step reports an error.
 */
public enum StepState {
    IDLE,
    RUNNING,
    FINISH,
    FAILED
}
