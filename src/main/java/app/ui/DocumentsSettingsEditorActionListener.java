/*
 * Makes the keyboard's Done action on the documents settings form emit a new event into the
 * fragment's load trigger; other actions return false so the default handling still runs.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torvifen.cassanova.lite.ui.fragment.DocumentsSettingsFragment;

public final class DocumentsSettingsEditorActionListener
implements TextView.OnEditorActionListener {
  public final DocumentsSettingsFragment fragment;

  public DocumentsSettingsEditorActionListener(DocumentsSettingsFragment documentsSettingsFragment) {
    this.fragment = documentsSettingsFragment;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // 6 is EditorInfo.IME_ACTION_DONE
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // A fresh Object is emitted on each press; the value carries no data, only the fact that the
      // event happened.
      this.fragment.getLoadTrigger().onNext(new Object());
      return true;
    }
    return false;
  }
}
