/*
 * Defines the checked exception thrown by PrinterService operations, carrying an integer errorCode
 * and an optional errorMessage. The constants 0 through 26 name the codes callers are expected to
 * pass and compare against. Every constructor leaves the inherited Throwable message unset,
 * because the implicit super() call takes no message, so getMessage() returns null and the text is
 * only in errorMessage.
 */
package app.printing2;

public final class PrinterException extends Exception {
   /**
    * Code 0 is also the value the no-argument constructor stores.
    */
   public static final int UNKNOW = 0;
   public static final int DEMO_ENABLED = 1;
   public static final int DEPARTMENT_MAPPING_MISSING = 2;
   public static final int PAYMENT_MAPPING_MISSING = 3;
   public static final int DEFAULT_PRINTER_MISSING = 4;
   public static final int PRINTER_NOT_FOUND = 5;
   public static final int PRINTER_MODEL_UNKNOW = 6;
   public static final int NETWORK_EXCEPTION = 7;
   public static final int PRINTER_COMMAND_FAIL = 8;
   public static final int OPERATION_NOT_SUPPORTED = 9;
   public static final int CANT_DETERMINATE_INVOICE_NUMBER = 10;
   public static final int PRINTER_CONFIG_WRONG = 11;
   public static final int PRINTER_PAPER_END = 12;
   public static final int AUTHENTICATION_EXCEPTION = 13;
   public static final int PRINT_REFUND_SEQUENCE_WRONG = 14;
   public static final int PRINT_INVALID_PRICE = 15;
   public static final int PRINT_MULTIPLE_PRODUCTION_WORKSTATION = 16;
   public static final int DEPARTMENT_SALES_TYPE_MISSING = 17;
   public static final int FIDELITY_WRONG_DEPARTMENT = 18;
   public static final int NOT_CASHED_PAYMENT_WITH_EXEMPT = 19;
   public static final int NOT_CASHED_PAYMENT_EXCEED_SERVICES = 20;
   public static final int CREDIT_NOTE_NOT_CASHED_PAYMENT = 21;
   public static final int NOT_CASHED_PAYMENT_EXCEED_GOODS = 22;
   public static final int NOT_CASHED_MIXED_GOODS_AND_SERVICES = 23;
   public static final int SERVICES_WITH_VENTILAZIONE = 24;
   public static final int TICKETS_EXCEED_TOTAL = 25;
   public static final int INVALID_CHANGE_TYPE = 26;
   /**
    * Set only by the two-argument constructor and null otherwise; it is a separate field, not the
    * inherited Throwable message.
    */
   public final String errorMessage;
   /**
    * Holds any int, because no constructor checks that the value is one of the declared constants.
    */
   public final int errorCode;

   /**
    * Produces an exception with errorCode UNKNOW (0) and no message.
    */
   public PrinterException() {
      this.errorCode = 0;
      this.errorMessage = null;
   }

   /**
    * Records only the code, for example new PrinterException(PRINTER_PAPER_END) gives errorCode 12
    * and a null errorMessage.
    */
   public PrinterException(int errorCode) {
      this.errorMessage = null;
      this.errorCode = errorCode;
   }

   /**
    * Stores both values unchanged; a null message is accepted.
    */
   public PrinterException(int errorCode, String message) {
      this.errorMessage = message;
      this.errorCode = errorCode;
   }
}
