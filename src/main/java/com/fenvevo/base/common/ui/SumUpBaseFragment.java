/*
 * Logs each main lifecycle callback at verbose level, with the concrete subclass name, before
 * handing off to Fragment. Every log call is guarded by the LOG_LIFECYCLE constant. The
 * layout-resource constructor passes the id to Fragment, so a subclass can have its view inflated
 * from that layout without overriding onCreateView.
 */
package com.fenvevo.base.common.ui;

import support.LogUtils;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class SumUpBaseFragment extends Fragment {

    /**
     * A compile-time constant; setting it to false turns off all six lifecycle log calls.
     */
    private static final boolean LOG_LIFECYCLE = true;

    /**
     * The framework needs a no-argument constructor to recreate fragments after a configuration
     * change or process restore.
     */
    public SumUpBaseFragment() {
        // Empty constructor required for fragment subclasses
    }

    /**
     * Passes the layout id to Fragment, which inflates it as this fragment's view.
     */
    public SumUpBaseFragment(@LayoutRes int id) {
        super(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (LOG_LIFECYCLE) {
            LogUtils.logVerbose("onCreate() " + getClass().getName());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (LOG_LIFECYCLE) {
            LogUtils.logVerbose("onDestroy() " + getClass().getName());
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (LOG_LIFECYCLE) {
            LogUtils.logVerbose("onPause() " + getClass().getName());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (LOG_LIFECYCLE) {
            LogUtils.logVerbose("onResume() " + getClass().getName());
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        if (LOG_LIFECYCLE) {
            LogUtils.logVerbose("onStart() " + getClass().getName());
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (LOG_LIFECYCLE) {
            LogUtils.logVerbose("onStop() " + getClass().getName());
        }
        super.onStop();
    }
}
