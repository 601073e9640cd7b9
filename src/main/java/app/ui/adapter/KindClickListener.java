/*
 * Dispatches a click by an int kind on a view holder and an untyped payload. Kind 0 passes a
 * Department to the DepartmentViewHolder selection callback. Any kind other than 0 or 1 passes a
 * Printer to the PrinterViewHolder delete callback. Kind 1 treats the payload as PrinterSettings:
 * it hides the loading group and shows the progress bar. When the connector is a ReceiptPrintStep,
 * it runs a PrintJobRunner with DeliveryType.PAPER and no destination. The target must be the
 * holder type that the kind casts to.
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

public final class KindClickListener implements View.OnClickListener {
    public final BindingViewHolder target;
    public final Object payload;
    public final int kind;

    public KindClickListener(BindingViewHolder target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DepartmentViewHolder holder = (DepartmentViewHolder) target;
                Department department = (Department) payload;
                holder.onDepartmentSelected.invoke(department);
                break;
            case 1:
                ActionsViewHolder holder1 = (ActionsViewHolder) target;
                PrinterSettings item = (PrinterSettings) payload;
                // The views switch before the connector check. So a connector that is not a
                // ReceiptPrintStep leaves the progress bar shown with no job started.
                holder1.getBinding().loadingGroup.setVisibility(View.GONE);
                holder1.getBinding().progressBar.setVisibility(View.VISIBLE);
                BaseStep printStep = item.connector;
                ReceiptPrintStep receiptPrintStep = printStep instanceof ReceiptPrintStep ? (ReceiptPrintStep) printStep : null;
                if (receiptPrintStep != null) {
                    DeliveryType deliveryType = DeliveryType.PAPER;
                    StepNavigator.execute(new PrintJobRunner(receiptPrintStep, deliveryType, null));
                }
                break;
            default:
                PrinterViewHolder holders1 = (PrinterViewHolder) target;
                Printer printer = (Printer) payload;
                holders1.onPrinterDelete.invoke(printer);
                break;
        }
    }
}
