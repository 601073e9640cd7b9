/*
 * Starts a one-time sync job when the view is clicked, handing the Application from the
 * SettingsFragment's view model to the SyncWorker enqueue helper.
 */
package app.ui;

import android.app.Application;
import android.view.View;

import com.torvifen.cassanova.lite.ui.fragment.SettingsFragment;
import com.torvifen.cassanova.lite.ui.worker.SyncWorker;
import com.torvifen.cassanova.lite.viewmodel.SettingsViewModel;

public final class SyncClickListener
implements View.OnClickListener {
  public final SettingsFragment fragment;

  public SyncClickListener(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    SettingsFragment.Companion companion = SettingsFragment.Companion;
    SettingsViewModel settingsViewModel = this.fragment.getViewModel();
    Application application = settingsViewModel.getApplication();
    // Only the Application is passed, so the helper receives no reference to the fragment.
    SyncWorker.Companion.enqueueOneTime(application);
  }
}
