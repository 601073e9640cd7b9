/*
 * Dispatches a dialog button click by the key fixed at construction: key 0 casts the target to
 * SSOLoginActivity and passes it, with the dialog and button index, to SSOLoginActivity.p; any
 * other key casts it to Runnable and passes it to LocationHelper.b.
 */
package app.listeners;

import android.content.DialogInterface;

import com.fenvevo.base.common.location.LocationHelper;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;

/**
 * Routes a dialog button click to the target chosen by the listener key.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object mObjectTarget;
    public final int mListenerKey;

    public DialogClickListener(Object objectForPerformClick, int listenerKey) {
        mListenerKey = listenerKey;
        mObjectTarget = objectForPerformClick;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mListenerKey) {
            case 0:
                SSOLoginActivity.p((SSOLoginActivity) mObjectTarget, dialog, which);
                break;
            default:
                LocationHelper.b((Runnable) mObjectTarget, dialog, which);
        }
    }


}
