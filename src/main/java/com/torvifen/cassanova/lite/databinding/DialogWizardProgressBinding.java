/*
 * Finds and holds the five views under the FrameLayout root of dialog_wizard_progress: the loading
 * panel, the error panel with its message text, and the OK and retry buttons. inflate builds the
 * layout and hands it to bind. bind looks up each view by id and either returns a filled binding
 * or throws as soon as one is absent.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for dialog_wizard_progress: its root and the views the screen looks up.
 */
public final class DialogWizardProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button retryButton;

  public DialogWizardProgressBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout loadingView, @NonNull LinearLayout errorView, @NonNull TextView errorMessage, @NonNull Button okButton, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.errorMessage = errorMessage;
    this.okButton = okButton;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWizardProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so the parent's layout params still apply, and it
    // is added by hand afterwards. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_wizard_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws with the resource name of the first view that the layout lacks.
   */
  @NonNull
  public static DialogWizardProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the throw below.
    // At that point id still holds the id that was not found.
    missingId: {
      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a FrameLayout throws
      // ClassCastException here instead of the missing-view error.
      return new DialogWizardProgressBinding((FrameLayout) rootView, loadingView, errorView, errorMessage, okButton, retryButton);
    }
    // getResourceName gives the full resource name. For example, a layout without retryButton
    // produces a message ending in <package>:id/retryButton, and okButton and the views before it
    // have already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
