/*
 * Checked exception for fiscal printer failures that carries a numeric errorCode. Both getMessage
 * and toString build the same text from errorCode and describeError. So the text passed to the
 * String constructor is never what callers read back through either method.
 */
package app.fiscal;

/**
 * Eccezione, derivata da Exception, che viene lanciata in risposta ad un errore esterno (errori di
 * comunicazione con la stampante o parametri in input errati)
 */
public final class FiscalPrinterException extends Exception {

    public static final int ERR_GENERIC                   = 0;
    public static final int ERR_WRONGPARAMETERVALUE       = 2;
    public static final int ERR_PRINTERNOTCONNECTED       = 3;
    public static final int ERR_PRINTERCOMMUNICATIONERROR = 4;
    public static final int ERR_DEVICENOTSUPPORTED        = 6;
    public static final int ERR_DEVICENOTRECOGNIZED       = 7;
    public static final int ERR_INITCOMMUNICATIONERROR    = 8;
    public static final int ERR_UNSUPPORTEDFUNCTION      = 9;
    public static final int ERR_DATANOTAVAILABLE             = 11;
    public static final int ERR_PRINTERRESPONSENULL           = 12;
    public static final int ERR_PRINTERRESPONSELENGTH         = 13;
    public static final int ERR_PROTOCOLMESSAGECHECKSUM      = 14;
    public static final int ERR_RXTIMEOUT                     = 15;
    /**
     * Declared long, though every constant is an int; describeError casts it to int before
     * matching.
     */
    public final long errorCode;


    /**
     * errorCode becomes 0 (ERR_GENERIC), which describeError maps to an empty string, so
     * getMessage returns "Function failed: Error 0 ()" whatever msg was.
     */
    public FiscalPrinterException(String msg) {
        super(msg);
        this.errorCode = 0;
        String temp = "EXCEPTION->CustomException Message:" + msg;
    }


    /**
     * No message goes to the superclass, but getMessage is overridden and never reads it.
     */
    public FiscalPrinterException(long code) {
        this.errorCode = code;
        String temp = "EXCEPTION-> CustomException ErrorCode:" + code;
    }

    // Come il costruttore precedente, ma senza il testo di traccia del codice di errore
    public FiscalPrinterException(long code, int ignored) {
        this.errorCode = code;
    }

    /**
     * Codes without a case, among them ERR_GENERIC, ERR_DATANOTAVAILABLE,
     * ERR_PROTOCOLMESSAGECHECKSUM and ERR_RXTIMEOUT, reach the empty-string return below.
     */
    public static String describeError(long code) {
        switch ((int) code) {
            case ERR_WRONGPARAMETERVALUE:
                return "Parameter value";
            case ERR_PRINTERNOTCONNECTED:
                return "Printer is not connected";
            case ERR_PRINTERCOMMUNICATIONERROR:
                return "Printer communication error";
            case ERR_DEVICENOTSUPPORTED:
                return "Device Not Supported";
            case ERR_DEVICENOTRECOGNIZED:
                return "Device Not Recognized";
            case ERR_INITCOMMUNICATIONERROR:
                return "Init Communication Error";
            case ERR_UNSUPPORTEDFUNCTION:
                return "This printer do not support this API function";
            case ERR_PRINTERRESPONSENULL:
                return "Printer RESPONSE is Null or Empty";
            case ERR_PRINTERRESPONSELENGTH:
                return "Printer RESPONSE Length is Wrong";
            // Gli altri codici di errore al momento non sono gestiti
        }
        return "";
    }

    @Override
    public final String getMessage() {
        // Example: code 3 gives "Function failed: Error 3 (Printer is not connected)".
        return "Function failed: Error " + errorCode + " (" + describeError(errorCode) + ")";
    }

    @Override
    public final String toString() {
        return "Function failed: Error " + errorCode + " (" + describeError(errorCode) + ")";
    }
}
