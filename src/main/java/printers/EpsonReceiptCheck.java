package printers;

import android.content.Context;

import app.printing2.PrinterException;
import app.printing2.ReceiptPrinter;
import app.printing2.ReceiptPrinting;

import io.reactivex.rxjava3.functions.Action;

/**
 * The check PrinterReadinessCheck runs for the Epson e-receipt printer once it is stored: its driver,
 * built from the stored configuration (which carries the account's username and password), must be
 * online and ready, else the printer's configuration is refused.
 */
public final class EpsonReceiptCheck implements Action {
    public final Context context;
    public final String idPrinter;
    public final String username;
    public final String password;

    public EpsonReceiptCheck(Context context, String idPrinter, String username, String password) {
        this.context = context;
        this.idPrinter = idPrinter;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() throws PrinterException {
        if (username == null || password == null) {
            throw new PrinterException(PrinterException.AUTHENTICATION_EXCEPTION);
        }
        ReceiptPrinter driver = ReceiptPrinting.getPrinterDriver(context, idPrinter);
        if (!driver.isOnline() || !driver.isReady()) {
            throw new PrinterException(PrinterException.PRINTER_CONFIG_WRONG);
        }
    }
}
