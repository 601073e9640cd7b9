package command;

/**
 * Stand-in for the USB printer SDK's status reply (no registry serves that SDK): the flag that
 * printer2.PrinterCommand2.readStatus sets from the printer's answer.
 */
public class PrinterStatus {
    public boolean ready;
}
