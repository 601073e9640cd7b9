/*
 * Dispatches a click by an int kind on untyped target and payload objects. Kind 0 passes a
 * Department to the DepartmentDiffCallback edit callback. Any kind other than 0 or 1 passes the
 * bill of a ReceiptRow to the ReceiptViewHolder selection callback. Kind 1 reads the holder's code
 * input and checks it against the platform email pattern. If it matches, it starts an email print
 * job through the PrinterSettings connector; if not, it shows an invalid-field error on the input
 * layout.
 */
package app.ui.adapter;

import android.text.Editable;
import android.util.Patterns;
import android.view.View;

import app.bill.steps.PrintJobRunner;
import app.bill.steps.ReceiptPrintStep;
import app.billing.ReceiptRow;
import app.procedure.StepNavigator;
import app.payment2.PrinterSettings;
import app.printing2.DeliveryType;
import app.procedure.BaseStep;
import com.fenvevo.base.common.extensions.EditTextExtensionsKt;
import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.bl.items.entity.Department;

public final class EmailValidationClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int kind;

    public EmailValidationClickListener(int kind, Object target, Object payload) {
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
                callback.onEdit.invoke(department);
                break;
            case 1:
                ActionsViewHolder holder = (ActionsViewHolder) target;
                PrinterSettings item = (PrinterSettings) payload;
                Editable text = holder.getBinding().codeInput.getText();
                // The helper's result is tested for null and emptiness before the pattern match,
                // so blank input goes to the error branch.
                String destination = EditTextExtensionsKt.getText(text);
                if (destination != null && destination.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(destination).matches()) {
                    holder.getBinding().loadingGroup.setVisibility(View.GONE);
                    holder.getBinding().progressBar.setVisibility(View.VISIBLE);
                    // The loading views are switched before this type check, so a connector that
                    // is not a ReceiptPrintStep leaves the progress bar visible without starting a
                    // job.
                    BaseStep printStep = item.connector;
                    ReceiptPrintStep receiptPrintStep = printStep instanceof ReceiptPrintStep ? (ReceiptPrintStep) printStep : null;
                    if (receiptPrintStep != null) {
                        DeliveryType deliveryType = DeliveryType.EMAIL;
                        // String.valueOf of the Editable supplies the destination text, passed
                        // with DeliveryType.EMAIL, unlike the paper and none kinds that pass null.
                        StepNavigator.execute(new PrintJobRunner(receiptPrintStep, deliveryType, String.valueOf(text)));
                    }
                } else {
                    // The message comes from the holder's context resources. The loading views are
                    // left unchanged here, so the field stays editable for another try.
                    holder.getBinding().codeLayout.setError(holder.itemView.getContext().getString(R.string.common_error_invalid_field));
                }
                break;
            default:
                ReceiptViewHolder holders = (ReceiptViewHolder) target;
                ReceiptRow row = (ReceiptRow) payload;
                holders.onReceiptSelected.invoke(row.getBill());
                break;
        }
    }
}
