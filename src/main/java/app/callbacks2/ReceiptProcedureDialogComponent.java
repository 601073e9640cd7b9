package app.callbacks2;

/** @noinspection all*/
public interface ReceiptProcedureDialogComponent {}
