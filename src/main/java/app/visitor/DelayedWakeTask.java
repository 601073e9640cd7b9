package app.visitor;

// waits some time for the reader to wake up
public final class DelayedWakeTask implements Runnable {
    @Override
    public final void run() {
        try {
            // Blocks 2000 ms; an interrupt ends the wait early.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
