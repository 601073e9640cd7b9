/*
 * Turns the keyboard's Done action in the authentication form into a login request by pushing a
 * fresh object into the fragment's login request stream, and leaves every other editor action
 * unhandled.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torvifen.cassanova.lite.ui.fragment.AuthenticationFragment;

public final class AuthenticationEditorActionListener
implements TextView.OnEditorActionListener {
  public final AuthenticationFragment fragment;

  public AuthenticationEditorActionListener(AuthenticationFragment authenticationFragment) {
    this.fragment = authenticationFragment;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // 6 is EditorInfo.IME_ACTION_DONE
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      this.fragment.getLoginRequests().onNext(new Object());
      // Returning true marks the Done action as consumed, so the keyboard's default handling does
      // not also run.
      return true;
    }
    AuthenticationFragment.Companion companion = AuthenticationFragment.Companion;
    // False lets the system apply its default behaviour for any other action.
    return false;
  }
}
