package app.procedure;

/**
 * Work that a step hands to StepNavigator: execute runs off the main thread and its result
 * (null or a StepError, as the steps read it) comes back to onStepResult on the main thread.
 */
public interface StepCallback {

    Object execute();

    void onStepResult(Object result);
}
