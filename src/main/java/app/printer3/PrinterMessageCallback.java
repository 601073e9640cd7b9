/*
 * Turns messages from the printer's Handler into results for threads blocked in BixolonPrinter.
 * Message code 1 sets connected and releases connectSemaphore. Code 8 (print done) and codes 13 to
 * 15 (print errors) set printDone and release ackSemaphore, and the errors are also logged through
 * the printer's exceptionTracker. Each hand-off writes the shared flag before the release, so the
 * woken thread reads the new value. Message codes not listed return false, and all listed ones
 * return true.
 */
package app.printer3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import tracker.ExceptionTracker;

public final class PrinterMessageCallback implements Handler.Callback {
    public final BixolonPrinter service;

    public PrinterMessageCallback(BixolonPrinter bixolonPrinter) {
        this.service = bixolonPrinter;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        Bundle bundle;
        BixolonPrinter bixolonPrinter = this.service;
        ExceptionTracker logger = bixolonPrinter.exceptionTracker;
        switch (message.what){
            default:
                return false;
            case 1:
                // arg1 carries the connection state: 0 sets connected to FALSE and 2 sets it to
                // TRUE, while any other value changes nothing.
                switch (message.arg1) {
                    case 0:
                        // Releasing only while a thread is queued means a state message with no
                        // waiter is dropped rather than left as a permit that a later acquire
                        // would consume at once.
                        if (bixolonPrinter.connectSemaphore.hasQueuedThreads()) {
                            bixolonPrinter.connected = Boolean.FALSE;
                            bixolonPrinter.connectSemaphore.release();
                            break;
                        }
                        break;
                    case 2:
                        if (bixolonPrinter.connectSemaphore.hasQueuedThreads()) {
                            bixolonPrinter.connected = Boolean.TRUE;
                            bixolonPrinter.connectSemaphore.release();
                            return true;
                        }
                        break;
                }
            // Code 1 falls through to here whenever it does not return, so every code 1 message
            // ends at this break and is reported as handled.
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
                break;
            case 8:
                if (!bixolonPrinter.ackSemaphore.hasQueuedThreads()) {
                    return true;
                }
                bixolonPrinter.printDone = Boolean.TRUE;
                bixolonPrinter.ackSemaphore.release();
                return true;
            case 13:
                bundle = new Bundle();
                bundle.putString("PrinterResponse", "MESSAGE_ERROR_INVALID_ARGUMENT");
                logger.logEvent("BixolonPrinter", "print_fail_command", bundle);
                // Codes 13 to 15 differ only in the PrinterResponse string logged under
                // print_fail_command. Each then fails the waiting print with printDone FALSE.
                if (!bixolonPrinter.ackSemaphore.hasQueuedThreads()) {
                    return true;
                }
                bixolonPrinter.printDone = Boolean.FALSE;
                bixolonPrinter.ackSemaphore.release();
                return true;
            case 14:
                bundle = new Bundle();
                bundle.putString("PrinterResponse", "MESSAGE_ERROR_OUT_OF_MEMORY");
                logger.logEvent("BixolonPrinter", "print_fail_command", bundle);
                if (!bixolonPrinter.ackSemaphore.hasQueuedThreads()) {
                    return true;
                }
                bixolonPrinter.printDone = Boolean.FALSE;
                bixolonPrinter.ackSemaphore.release();
                return true;
            case 15:
                bundle = new Bundle();
                bundle.putString("PrinterResponse", "MESSAGE_ERROR_NV_MEMORY_CAPACITY");
                logger.logEvent("BixolonPrinter", "print_fail_command", bundle);
                if (!bixolonPrinter.ackSemaphore.hasQueuedThreads()) {
                    return true;
                }
                bixolonPrinter.printDone = Boolean.FALSE;
                bixolonPrinter.ackSemaphore.release();
                return true;
        }
        return true;
    }
}
