/*
 * Performs the same steps as SaveTicketAltTask, as a separate Function0. If save is set, invoke
 * prints the ticket cover and then finishes the document with true; otherwise it only returns
 * Unit. Any exception from those calls propagates unchanged.
 */
package app.printing2;

import com.torvifen.cassanova.bl.risto.entity.OrderTicket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveTicketTask implements Function0 {
   public final boolean save;
   public final ReceiptPrinter service;
   public final OrderTicket ticket;

   public SaveTicketTask(boolean save, ReceiptPrinter service, OrderTicket ticket) {
      this.save = save;
      this.service = service;
      this.ticket = ticket;
   }

   @Override
   public final Object invoke() {
      try {
         // With save false the printer is never touched, and the result is still Unit.
         if (this.save) {
            ReceiptPrinter printer = this.service;
            // printCover must complete before finishDocument(true) runs, because an exception
            // thrown here skips the finish call.
            printer.printCover(this.ticket);
            printer.finishDocument(true);
         }

         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // Exceptions, including checked ones, are rethrown unwrapped, so a caller sees the
         // original exception type.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked printer exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is unchecked and erased, so no ClassCastException is possible and the throwable
      // is rethrown unchanged.
      throw (T) thrown;
   }
}
