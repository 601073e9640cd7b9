/*
 * Binds the splash layout: inflate builds the tree, and bind pulls out the version text view, the
 * only child it needs, next to the LinearLayout root.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamsystem.cassaessential.R;

/**
 * Binding for the splash screen (fragment_splash): its root and the version line.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Searched for by ID under the root. It is the only view whose absence makes bind throw.
   */
  @NonNull
  public final TextView version;

  public FragmentSplashBinding(@NonNull LinearLayout rootView, @NonNull TextView version) {
    this.rootView = rootView;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. Attaching it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws with the missing view's resource name when the layout lacks the version line.
   */
  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id = R.id.version;
    TextView version = ViewBindings.findChildViewById(rootView, id);
    if (version == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException when the root is not a LinearLayout. The null check above
    // runs first, so a missing version view is reported before a wrong root type.
    return new FragmentSplashBinding((LinearLayout) rootView, version);
  }
}
