/*
 * Inflates the item_receipt layout and checks that its amount, date, description, guideline and
 * select children exist before wrapping them in a binding. The root is a ConstraintLayout that
 * fills two fields at once, rootLayout and contentLayout, so both names refer to the same view.
 * inflate looks children up in a fixed order and stops at the first one that is absent, throwing
 * with its resource name. Otherwise it returns a finished binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamsystem.cassaessential.R;

public final class ItemReceiptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView selectIcon;

  public ItemReceiptBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView amountText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView dateText, @NonNull TextView descriptionText,
      @NonNull ImageView selectIcon) {
    this.rootLayout = rootLayout;
    this.amountText = amountText;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false for attachToRoot keeps the new row detached from parent, which only lends its
    // layout parameters.
    View root = inflater.inflate(R.layout.item_receipt, parent, false);
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup so that the code after the block knows which child failed.
    missingId:
    {
      id = R.id.amount;
      AppCompatTextView amountText = ViewBindings.findChildViewById(root, id);
      if (amountText == null) {
        break missingId;
      }

      // The cast comes after the amount check, so a missing amount is reported even when the root
      // is not a ConstraintLayout. Every later check runs only after the cast has succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) root;

      id = R.id.date;
      TextView dateText = ViewBindings.findChildViewById(root, id);
      if (dateText == null) {
        break missingId;
      }

      // The description and guideline IDs come from the com.fenvevo.identity R class; the others
      // come from this module's imported R.
      id = com.fenvevo.identity.R.id.description;
      TextView descriptionText = ViewBindings.findChildViewById(root, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The guideline must exist for inflate to succeed, but it is not passed on to the binding.
      id = com.fenvevo.identity.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(root, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView selectIcon = ViewBindings.findChildViewById(root, id);
      if (selectIcon == null) {
        break missingId;
      }

      // The root is passed twice, once as rootLayout and once as contentLayout, so getRoot and
      // contentLayout return the same object.
      return new ItemReceiptBinding(contentLayout, amountText, contentLayout,
          dateText, descriptionText, selectIcon);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
