/*
 * Holds typed references to a form layout: eight text entries, each paired with a Material
 * TextInputLayout (six TextInputEditText fields and two AutoCompleteTextView dropdowns), plus two
 * MaterialButtons, five ImageViews, a divider View, a status TextView and a SwipeRefreshLayout.
 * getRoot returns the root CoordinatorLayout; the class holds references only and adds no
 * behaviour.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ReservationFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * contentContainer is a second CoordinatorLayout besides rootView; both are stored as passed,
   * with no check that they differ.
   */
  @NonNull
  public final CoordinatorLayout contentContainer;

  /**
   * Paired with emailLayout; in the Material library the TextInputLayout carries hint and error
   * display while the typed text is read from the TextInputEditText, and the code, note, name,
   * phone and search pairs split the same way.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final TextInputLayout noteLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchLayout;

  /**
   * roleDropdown and typeDropdown are AutoCompleteTextViews, whose choices come from an adapter
   * set on them, since this class sets none; roleLayout and typeLayout are their TextInputLayouts.
   */
  @NonNull
  public final AutoCompleteTextView roleDropdown;

  @NonNull
  public final TextInputLayout roleLayout;

  @NonNull
  public final AutoCompleteTextView typeDropdown;

  @NonNull
  public final TextInputLayout typeLayout;

  /**
   * Thirty-one parameters in an order unrelated to field order: cancelButton and the role pair
   * come first, iconThird follows sectionContainer rather than the other icons, and saveButton,
   * statusText and the search pair come last. With six TextInputEditText, eight TextInputLayout
   * and five ImageView parameters, a swapped argument compiles and binds the wrong view.
   */
  public ReservationFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull AutoCompleteTextView roleDropdown,
      @NonNull TextInputLayout roleLayout, @NonNull CoordinatorLayout contentContainer,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText codeInput, @NonNull TextInputLayout codeLayout,
      @NonNull TextInputEditText noteInput, @NonNull TextInputLayout noteLayout,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AutoCompleteTextView typeDropdown,
      @NonNull TextInputLayout typeLayout, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneLayout, @NonNull ConstraintLayout formLayout,
      @NonNull LinearLayout iconContainer, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull LinearLayout sectionContainer,
      @NonNull ImageView iconThird, @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull View divider, @NonNull MaterialButton saveButton, @NonNull TextView statusText,
      @NonNull TextInputEditText searchInput, @NonNull TextInputLayout searchLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.roleDropdown = roleDropdown;
    this.roleLayout = roleLayout;
    this.contentContainer = contentContainer;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.noteInput = noteInput;
    this.noteLayout = noteLayout;
    this.refreshLayout = refreshLayout;
    this.typeDropdown = typeDropdown;
    this.typeLayout = typeLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.formLayout = formLayout;
    this.iconContainer = iconContainer;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.sectionContainer = sectionContainer;
    this.iconThird = iconThird;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.divider = divider;
    this.saveButton = saveButton;
    this.statusText = statusText;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
