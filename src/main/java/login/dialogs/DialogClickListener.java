/*
 * Routes a dialog button click to one of three handlers chosen by kind, passing on the dialog and
 * the clicked button; t must have the type that kind expects, or the cast in onClick fails.
 */
package login.dialogs;

import android.content.DialogInterface;

import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;

/**
 * Dispatches a dialog click to the action selected by {@code kind}.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object t;

    public DialogClickListener(Object t, int kind) {
        this.kind = kind;
        this.t = t;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // Any kind other than 0 or 1 takes the default branch.
        switch (kind){
            case 0:
                LoginActivity.LegacyLoginCallback.a((LoginActivity.LegacyLoginCallback) t, dialog, button);
                break;
            case 1:
                SSOLoginActivity.s((SSOLoginActivity) t, dialog, button);
                break;
            default:
                ((com.journeyapps.barcodescanner.a_2) t).a.finish();
        }
    }
}
