package app.procedure;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a step's background work and delivers its result on the main thread.
 */
public final class StepNavigator {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private StepNavigator() {
    }

    public static void execute(final StepCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            final Object result = callback.execute();
            main.post(() -> callback.onStepResult(result));
        });
    }
}
