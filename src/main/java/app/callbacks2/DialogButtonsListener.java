/*
 * Once the alert dialog is shown, replaces the click handling of its positive and negative buttons
 * so they report to the owning ConfirmDialog: positive goes through DismissClickListener to
 * onConfirm, negative calls onCancel.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonsListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final ConfirmDialog owner;

    public DialogButtonsListener(AlertDialog dialog, ConfirmDialog owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Buttons come from the stored dialog, not the callback argument, and a null button is
        // skipped.
        View b = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (b != null) {
            b.setOnClickListener(new DismissClickListener(this.owner));
        }
        b = this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (b != null) {
            b.setOnClickListener(e -> {
                owner.onCancel();
            });
        }
    }

}
