package printer;

/**
 * Stand-in for the USB printer SDK's text settings (no registry serves that SDK): the members
 * that printer2.PrinterCommand2.printText reads (app.config.UsbPrinter also sets underline, double
 * strike and alignment). A new instance is the printer's default text.
 */
public class PrintSettings {
    public boolean bold;
    public boolean inverted;
    /** Character width multiplier less one, 0..7 (0 is normal width). */
    public int width;
    /** Character height multiplier less one, 0..7 (0 is normal height). */
    public int height;
    public boolean underlined;
    public boolean doubleStrike;
    /** 0 left, 1 center, 2 right. */
    public int alignment;
}
