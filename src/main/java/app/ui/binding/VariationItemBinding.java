/*
 * Binds a list row that shows description, price, quantity, rate and variation texts, plus a
 * variation label and a Group. The static bind method finds each child view by id in a fixed order
 * and stops at the first one missing. It builds the binding only when every view is present;
 * otherwise it throws with the missing view's resource name. The barrier, border and guideline
 * views are looked up only to confirm they exist and are not kept as fields. getRoot returns the
 * row's ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.identity.R;

public final class VariationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView quantityText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final AppCompatTextView variationText;

  /**
   * Visibility set on variationGroup is applied to every view it references, so the variation
   * parts can be shown or hidden in one call.
   */
  @NonNull
  public final Group variationGroup;

  @NonNull
  public final TextView variationLabel;

  public VariationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView quantityText, @NonNull TextView rateText,
      @NonNull AppCompatTextView variationText, @NonNull Group variationGroup,
      @NonNull TextView variationLabel) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.rateText = rateText;
    this.variationText = variationText;
    this.variationGroup = variationGroup;
    this.variationLabel = variationLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The argument must be the row's root view. It must be a ConstraintLayout, or the cast below
   * throws ClassCastException, and it must contain every id checked below.
   */
  @NonNull
  public static VariationItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup leaves this labeled block early, and only a pass in which every view is
    // found reaches the return inside it.
    missingId: {
      // The ids come from two different R classes; the block checks only that a child with each id
      // exists under rootView.
      id = R.id.barrier;
      // The barrier, border and guides are checked and then discarded, so removing any of them
      // from the layout still makes bind fail.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }
      id = com.teamsystem.cassaessential.R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }
      id = com.teamsystem.cassaessential.R.id.bottomGuide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }
      // The cast comes after three lookups, so a missing barrier, border or bottom guide is
      // reported before a wrong root type would be.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = com.teamsystem.cassaessential.R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      id = com.teamsystem.cassaessential.R.id.priceGuide;
      Guideline priceGuide = ViewBindings.findChildViewById(rootView, id);
      if (priceGuide == null) {
        break missingId;
      }
      id = com.teamsystem.cassaessential.R.id.quantity;
      AppCompatTextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }
      id = com.teamsystem.cassaessential.R.id.quantityGuide;
      Guideline quantityGuide = ViewBindings.findChildViewById(rootView, id);
      if (quantityGuide == null) {
        break missingId;
      }
      id = com.teamsystem.cassaessential.R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }
      id = com.teamsystem.cassaessential.R.id.topGuide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }
      id = com.teamsystem.cassaessential.R.id.variation;
      AppCompatTextView variation = ViewBindings.findChildViewById(rootView, id);
      if (variation == null) {
        break missingId;
      }
      id = com.teamsystem.cassaessential.R.id.variationGroup;
      Group variationGroup = ViewBindings.findChildViewById(rootView, id);
      if (variationGroup == null) {
        break missingId;
      }
      id = com.teamsystem.cassaessential.R.id.variationLabel;
      TextView variationLabel = ViewBindings.findChildViewById(rootView, id);
      if (variationLabel == null) {
        break missingId;
      }
      // The argument order matches the constructor: root, description, price, quantity, rate,
      // variation, variationGroup, variationLabel.
      return new VariationItemBinding(rootView_, description, price, quantity,
          rate, variation, variationGroup, variationLabel);
    }
    // For example, if the price view is absent, id holds the price id here, and the message ends
    // with that id's full resource name as returned by getResourceName.
    String resourceName = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch only other
    // exception types will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
