/*
 * String constants for printer field keys, covering clock range, ids, department, live and
 * valraTec.
 */
package printer.keys;

public interface PrinterKeys {

    String CLOCK = "clock";

    String CLOCKFROM = "clockFrom";

    String CLOCKTO = "clockTo";

    String ID = "id";

    String IDDEPARTMENT = "idDepartment";

    String IDPRINTER = "idPrinter";

    String IDPRINTERNULL = "idPrinterNull";

    String LIVE = "live";

    String VALRATEC = "valraTec";
}
