/*
 * Validates the receipt-number and Z-number fields of a payment row and, when they parse, records
 * the printed document through the presenter's current step. Each required field must parse as a
 * Long. The second field is checked only when checkRequired is set, and each failure puts a
 * required-field error on its layout. On success a ReceiptPrintStep saves a new Receipt and moves
 * to its next step, while a CreditNotePrintStep stores the numbers on its credit note and
 * dispatches null. Any other step leaves valid input unused.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterReceiptResponseImpl;
import com.torvifen.cassanova.bl.receipt.entity.Receipt;
import com.torvifen.cassanova.bl.receipt.entity.impl.ReceiptImpl;

import app.bill.steps.ReceiptPrintStep;
import app.lite.print.CreditNoteContext;
import app.lite.print.CreditNotePrintStep;
import app.payment2.PrinterSettings;
import app.procedure.BaseStep;
import app.exceptions.StorageException;
import app.ui.binding.LoginFormBinding;
import app.util5.DeviceLicenseUtils;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.text.StringsKt;

public final class ReceiptSaveConsumer implements Consumer<Object> {
    public final boolean checkRequired;
    public final PaymentViewHolder holder;
    public final PrinterSettings presenter;

    public ReceiptSaveConsumer(boolean checkRequired, PaymentViewHolder holder, PrinterSettings presenter) {
        this.checkRequired = checkRequired;
        this.holder = holder;
        this.presenter = presenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        LoginFormBinding binding = this.holder.getBinding();
        // Each failed check clears valid instead of returning, so both checks run and both layouts
        // can show an error at once.
        boolean valid = true;
        if (this.checkRequired) {
            Editable text = binding.secondInput.getText();
            // toLongOrNull gives null for missing, empty, non-numeric or out-of-range text: "42"
            // passes, while "" or "12a" fails.
            if ((text != null ? StringsKt.toLongOrNull(text.toString()) : null) == null) {
                TextInputLayout zNumberLayout = binding.secondInputLayout;
                Context context = this.holder.itemView.getContext();
                // With no context the error is set to null, which shows no message even though
                // valid is still cleared.
                zNumberLayout.setError(context != null ? context.getString(R.string.common_error_required_field) : null);
                valid = false;
            }
        }
        AppCompatEditText editText = binding.inputField;
        AppCompatEditText editText2 = binding.secondInput;
        Editable text2 = editText.getText();
        if ((text2 != null ? StringsKt.toLongOrNull(text2.toString()) : null) == null) {
            TextInputLayout receiptNumberLayout = binding.inputLayout;
            Context context2 = this.holder.itemView.getContext();
            receiptNumberLayout.setError(context2 != null ? context2.getString(R.string.common_error_required_field) : null);
            valid = false;
        }
        // The fields are parsed again below. When checkRequired is false, an empty Z field still
        // passes and zNumber ends up null.
        if (valid) {
            BaseStep baseStep = this.presenter.connector;
            if (baseStep instanceof ReceiptPrintStep) {
                ReceiptPrintStep receiptPrintStep = (ReceiptPrintStep) baseStep;
                Editable text3 = editText.getText();
                Long receiptNumber = text3 != null ? StringsKt.toLongOrNull(text3.toString()) : null;
                Editable text4 = editText2.getText();
                PrinterReceiptResponseImpl printerReceiptResponseImpl = new PrinterReceiptResponseImpl();
                printerReceiptResponseImpl.receiptNumber = receiptNumber;
                printerReceiptResponseImpl.zNumber = text4 != null ? StringsKt.toLongOrNull(text4.toString()) : null;
                Receipt receiptImpl = new ReceiptImpl();
                receiptImpl.setIdBill(receiptPrintStep.bill.getId());
                receiptImpl.setBill(receiptPrintStep.bill);
                receiptImpl.setId(DeviceLicenseUtils.newUuid());
                receiptImpl.setNumber(printerReceiptResponseImpl.receiptNumber);
                Long zNumber = printerReceiptResponseImpl.zNumber;
                receiptImpl.setZNumber(zNumber);
                receiptImpl.setIdPrinter(receiptPrintStep.stateMachine.printerName);
                // On StorageException the step reports the failure and the method ends by
                // throwing, so dispatchNext is never reached for a receipt that was not stored.
                try {
                    receiptPrintStep.saveReceipt(receiptImpl);
                } catch (StorageException e) {
                    receiptPrintStep.reportFailure(e);
                    throw null;
                }
                receiptPrintStep.dispatchNext(receiptPrintStep.getNext());
            } else if (baseStep instanceof CreditNotePrintStep) {
                CreditNotePrintStep creditNotePrintStep = (CreditNotePrintStep) baseStep;
                Editable text5 = editText.getText();
                Long receiptNumber2 = text5 != null ? StringsKt.toLongOrNull(text5.toString()) : null;
                Editable text6 = editText2.getText();
                PrinterReceiptResponseImpl printerReceiptResponseImpl2 = new PrinterReceiptResponseImpl();
                printerReceiptResponseImpl2.receiptNumber = receiptNumber2;
                printerReceiptResponseImpl2.zNumber = text6 != null ? StringsKt.toLongOrNull(text6.toString()) : null;
                // The step's state machine is cast to CreditNoteContext. Both numbers are chained
                // onto its creditNote, and the result is saved with the step's bill.
                CreditNoteContext creditNoteContext = (CreditNoteContext) creditNotePrintStep.stateMachine;
                creditNotePrintStep.saveCreditNote(creditNotePrintStep.bill, creditNoteContext.creditNote.setReceiptNumber(receiptNumber2).setReceiptZNumber(printerReceiptResponseImpl2.zNumber));
                // This path dispatches null, while the receipt path passes getNext().
                creditNotePrintStep.dispatchNext(null);
            }
        }
    }
}
