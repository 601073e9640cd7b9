/*
 * Runs one-time setup for a Hilt_BaseActivity when its context becomes available. The listener
 * keeps the activity; on the first callback it sets the activity's injected flag and resolves its
 * generated component, and later callbacks do nothing.
 */
package app.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.torvifen.cassanova.lite.ui.activity.BaseActivity;
import com.torvifen.cassanova.lite.ui.activity.Hilt_BaseActivity;

public final class BaseActivityContextListener implements OnContextAvailableListener {
    public final Hilt_BaseActivity activity;

    public BaseActivityContextListener(Hilt_BaseActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_BaseActivity hilt_BaseActivity = this.activity;
        // The flag is set before the component is resolved, so if a cast throws, later callbacks
        // will not retry.
        if (!hilt_BaseActivity.injected) {
            hilt_BaseActivity.injected = true;
            // fails fast when the component or the activity type does not match
            app.di.BaseComponent procedure = (app.di.BaseComponent) hilt_BaseActivity.generatedComponent();
            BaseActivity baseActivity = (BaseActivity) hilt_BaseActivity;
            procedure.getClass();
        }
    }
}
