/*
 * Turns the fragment_wizard layout into a holder of a WebView, a loading view, and an error panel
 * with a message, details and a retry button. Callers inflate with an explicit parent and attach
 * flag; inflate builds the tree and bind finds six views by id, casting the root to FrameLayout.
 * Either every view is found or bind throws, so a binding made through bind holds no null view.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_wizard: its root and the views the screen looks up.
 */
public final class FragmentWizardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  /**
   * Typed as plain View, so a view of any class with this id binds; callers can use only View
   * methods on it without a cast.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorDetails;

  @NonNull
  public final Button retryButton;

  public FragmentWizardBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull View loading, @NonNull LinearLayout errorView, @NonNull TextView errorMessage, @NonNull TextView errorDetails, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.webView = webView;
    this.loading = loading;
    this.errorView = errorView;
    this.errorMessage = errorMessage;
    this.errorDetails = errorDetails;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This binding offers no parentless overload; with attachToParent true the parent must be
   * non-null, since the root is added to it.
   */
  @NonNull
  public static FragmentWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters during inflation while the tree stays detached until
    // the explicit addView.
    View root = inflater.inflate(R.layout.fragment_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws with the resource name of the first view that the layout lacks.
   */
  @NonNull
  public static FragmentWizardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out of this block on a miss, leaving id at the view not found; the block
    // ends in a return, so reaching the code after it means a view is missing.
    missingId: {
      // The order decides the report: if webView and retryButton are both absent, the chain stops
      // at webView and names it.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorDetails;
      TextView errorDetails = ViewBindings.findChildViewById(rootView, id);
      if (errorDetails == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, not the missing-view
      // message.
      return new FragmentWizardBinding((FrameLayout) rootView, webView, loading, errorView, errorMessage, errorDetails, retryButton);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
