/*
 * Holds the category form's views: the toolbar back button, the description field and its layout,
 * and the cancel and save buttons. inflate builds the layout and passes its root to bind, which
 * hands the root on and returns the binding it gets back unchanged. The constructor stores each
 * view in a final field and stores the description field a second time under a second name.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.lite.ui.fragment.CategoryViewBinder;

/**
 * Binding for the category screen (fragment_category). The views are looked up by
 * CategoryViewBinder; the root CoordinatorLayout is both rootView and coordinator.
 */
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final ImageView categoryToolbarBack;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputLayout descriptionLayout;

  /** The description's field under the name the save result's handler (ReceiptsBase id 3) uses. */
  @NonNull
  public final TextInputEditText editTextDescription;

  @NonNull
  public final MaterialButton save;

  public FragmentCategoryBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton cancel,
      @NonNull ImageView categoryToolbarBack, @NonNull CoordinatorLayout coordinator,
      @NonNull TextInputEditText description, @NonNull TextInputLayout descriptionLayout,
      @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.categoryToolbarBack = categoryToolbarBack;
    this.coordinator = coordinator;
    this.description = description;
    // Same object as description, not a copy, so text set through either name shows in the one
    // view.
    this.editTextDescription = description;
    this.descriptionLayout = descriptionLayout;
    this.save = save;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here, so the return is the layout root. A true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // This method itself checks nothing; the result and any failure come from the delegate.
    return CategoryViewBinder.INSTANCE.invoke(rootView);
  }
}
