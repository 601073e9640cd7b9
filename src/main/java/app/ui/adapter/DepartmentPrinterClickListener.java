/*
 * Dispatches a click by an int kind on untyped target and payload objects. Kind 0 hands a
 * Department to the DepartmentDiffCallback delete callback. Any kind other than 0 or 1 hands a
 * Printer to the PrinterViewHolder selection callback. Kind 1 treats the payload as
 * PrinterSettings: it swaps the loading group for the progress bar. When the settings' connector
 * is a ReceiptPrintStep, it then runs a PrintJobRunner for it with DeliveryType.NONE and no
 * destination. Wrong types for a kind throw ClassCastException.
 */
package app.ui.adapter;

import android.view.View;

import app.bill.steps.PrintJobRunner;
import app.bill.steps.ReceiptPrintStep;
import app.procedure.StepNavigator;
import app.payment2.PrinterSettings;
import app.printing2.DeliveryType;
import app.procedure.BaseStep;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.printer.entity.Printer;

public final class DepartmentPrinterClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int kind;

    public DepartmentPrinterClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                DepartmentDiffCallback callback = (DepartmentDiffCallback) target;
                Department department = (Department) payload;
                callback.onDelete.invoke(department);
                break;
            case 1:
                ActionsViewHolder holder = (ActionsViewHolder) target;
                PrinterSettings item = (PrinterSettings) payload;
                // The views switch before the connector check. So when the connector is not a
                // ReceiptPrintStep, the progress bar shows and no job starts.
                holder.getBinding().loadingGroup.setVisibility(View.GONE);
                holder.getBinding().progressBar.setVisibility(View.VISIBLE);
                BaseStep printStep = item.connector;
                ReceiptPrintStep receiptPrintStep = printStep instanceof ReceiptPrintStep ? (ReceiptPrintStep) printStep : null;
                if (receiptPrintStep != null) {
                    DeliveryType deliveryType = DeliveryType.NONE;
                    StepNavigator.execute(new PrintJobRunner(receiptPrintStep, deliveryType, null));
                }
                break;
            default:
                PrinterViewHolder holders = (PrinterViewHolder) target;
                Printer printer = (Printer) payload;
                holders.onPrinterSelected.invoke(printer);
                break;
        }
    }
}
