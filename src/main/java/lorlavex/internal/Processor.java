package lorlavex.internal;

public interface Processor {
    /**
     * The result comes back untyped as Object, so callers must cast it.
     */
    Object process(HandleAuthErrorContinuation handleAuthErrorContinuation, ProcessInput processInput);
}
