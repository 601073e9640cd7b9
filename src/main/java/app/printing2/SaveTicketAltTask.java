/*
 * Wraps a cover print as a Kotlin Function0, so a caller can run it later and get Unit back. When
 * save is true, invoke prints the ticket's cover and then calls finishDocument(true) on the same
 * ReceiptPrinter. When save is false, it does nothing and still returns Unit. Any Throwable from
 * the printer calls is rethrown unchanged rather than wrapped, so checked exceptions escape invoke
 * even though it declares none.
 */
package app.printing2;

import com.torvifen.cassanova.bl.risto.entity.OrderTicket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveTicketAltTask implements Function0 {
   /**
    * All three fields are final and set once by the constructor.
    */
   public final boolean save;
   public final ReceiptPrinter service;
   public final OrderTicket ticket;

   public SaveTicketAltTask(boolean save, ReceiptPrinter service, OrderTicket ticket) {
      this.save = save;
      this.service = service;
      this.ticket = ticket;
   }

   @Override
   public final Object invoke() {
      try {
         // finishDocument runs only after printCover returns normally; if printCover throws, the
         // document is not finished.
         if (this.save) {
            ReceiptPrinter printer = this.service;
            printer.printCover(this.ticket);
            printer.finishDocument(true);
         }

         // Unit.INSTANCE is the value a Kotlin caller expects from a Function0 that returns Unit.
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // The throw keyword only satisfies the compiler; sneakyThrow itself throws, so its return
         // value is never used.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked printer exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown as-is with its
      // type and stack trace intact.
      throw (T) thrown;
   }
}
