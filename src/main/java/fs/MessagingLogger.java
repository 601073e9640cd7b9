package fs;

/**
 * The messaging code's logger: callers run their "nothing to log here" branches on its single
 * instance {@link #INSTANCE}; its level is {@link AppConstants#logLevel}.
 */
public final class MessagingLogger {
    public static final MessagingLogger INSTANCE = new MessagingLogger();

    private MessagingLogger() {
    }
}
