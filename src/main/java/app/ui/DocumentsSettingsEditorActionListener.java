package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torvifen.cassanova.lite.ui.fragment.DocumentsSettingsFragment;
import kotlin.reflect.KProperty;

/**
 * Turns the keyboard's Done action into a signal on the fragment's loadTrigger.
 */
public final class DocumentsSettingsEditorActionListener
implements TextView.OnEditorActionListener {
  public final DocumentsSettingsFragment fragment;

  public DocumentsSettingsEditorActionListener(DocumentsSettingsFragment documentsSettingsFragment) {
    this.fragment = documentsSettingsFragment;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // 6 is EditorInfo.IME_ACTION_DONE
    if (actionId == 6) {
      this.fragment.loadTrigger.b(new Object());
      return true;
    }
    KProperty<Object>[] delegatedProperties = DocumentsSettingsFragment.delegatedProperties;
    // Returning false leaves every other editor action to the default handling.
    return false;
  }
}
