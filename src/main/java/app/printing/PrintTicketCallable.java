/*
 * Callable that returns a one-element list holding a success response, built from a new
 * OrderTicketImpl and the string "1". Collections.singletonList makes this list unmodifiable.
 */
package app.printing;

import com.torvifen.cassanova.bl.risto.entity.impl.OrderTicketImpl;
import com.torvifen.cassanova.workstation.WorkstationPrintResponseSuccess;

import java.util.Collections;
import java.util.concurrent.Callable;

public final class PrintTicketCallable implements Callable {
    @Override
    public final Object call() {

        return Collections.singletonList(new WorkstationPrintResponseSuccess(new OrderTicketImpl(), "1"));

    }
}
