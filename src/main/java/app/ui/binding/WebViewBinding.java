/*
 * Holds the views of a screen that shows a WebView inside a FrameLayout, along with title and
 * subtitle texts, a LinearLayout buttonRow, a progress bar and a reload button. The constructor
 * fixes all references in final fields, and getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button reloadButton;

  /**
   * The WebView is stored like any other view; this class does no page loading and does not handle
   * the WebView's lifecycle.
   */
  @NonNull
  public final WebView webView;

  /**
   * References are kept as passed, without checks.
   */
  public WebViewBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout buttonRow,
      @NonNull ProgressBar progressBar, @NonNull Button reloadButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.buttonRow = buttonRow;
    this.progressBar = progressBar;
    this.reloadButton = reloadButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
