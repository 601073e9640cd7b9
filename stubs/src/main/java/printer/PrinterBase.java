package printer;

/**
 * Stand-in for the base class of the USB receipt printer SDK's drivers (no registry serves that
 * SDK). printer2.PrinterCommand2 extends it and calls none of its members.
 */
public abstract class PrinterBase {
}
