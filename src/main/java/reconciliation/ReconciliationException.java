package reconciliation;

/**
 * A daily closure that could not be made (declared by the closure's task, androidx.webkit.internal.CallableDispatcher).
 */
public class ReconciliationException extends Exception {

    public ReconciliationException(String message) {
        super(message);
    }
}
