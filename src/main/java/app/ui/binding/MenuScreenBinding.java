/*
 * Collects every view of a menu screen under a ConstraintLayout root. These are a RecyclerView,
 * twelve numbered option buttons, confirm, save and cancel buttons, back and close image buttons,
 * a title TextView and a divider. Callers pass all twenty-one views to the constructor once; after
 * that the final fields are read directly and never change. getRoot supplies the root when the
 * screen is attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MenuScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemsRecyclerList;

  @NonNull
  public final AppCompatButton optionOneButton;

  @NonNull
  public final AppCompatButton optionTwoButton;

  @NonNull
  public final AppCompatButton optionThreeButton;

  @NonNull
  public final AppCompatButton optionFourButton;

  @NonNull
  public final AppCompatButton optionFiveButton;

  @NonNull
  public final AppCompatButton optionSixButton;

  @NonNull
  public final AppCompatButton optionSevenButton;

  @NonNull
  public final AppCompatButton optionEightButton;

  @NonNull
  public final AppCompatButton optionNineButton;

  @NonNull
  public final AppCompatButton optionTenButton;

  /**
   * option11Button and option12Button continue the numbered run after optionTenButton. They are
   * written with digits, so search for them by digit rather than by spelled-out number.
   */
  @NonNull
  public final AppCompatButton option11Button;

  @NonNull
  public final AppCompatButton option12Button;

  /**
   * actionConfirmButton is a plain Button, while save and cancel are AppCompatButton. Code written
   * against the AppCompatButton type cannot take this field without a cast.
   */
  @NonNull
  public final Button actionConfirmButton;

  @NonNull
  public final TextView screenTitleText;

  /**
   * dividerElement is typed only as View, so only base View operations are available on it without
   * a cast.
   */
  @NonNull
  public final View dividerElement;

  /**
   * appBackButton and appCloseButton share the AppCompatImageButton type. Exchanging them in the
   * constructor call compiles and silently swaps their roles.
   */
  @NonNull
  public final AppCompatImageButton appBackButton;

  @NonNull
  public final AppCompatButton actionSaveButton;

  @NonNull
  public final AppCompatButton actionCancelButton;

  @NonNull
  public final AppCompatImageButton appCloseButton;

  /**
   * Fourteen parameters are AppCompatButton: the twelve option buttons plus save and cancel. The
   * compiler cannot catch two of them passed in swapped positions, so a call must follow this
   * parameter order exactly.
   */
  public MenuScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemsRecyclerList, @NonNull AppCompatButton optionOneButton,
      @NonNull AppCompatButton optionTwoButton, @NonNull AppCompatButton optionThreeButton,
      @NonNull AppCompatButton optionFourButton, @NonNull AppCompatButton optionFiveButton,
      @NonNull AppCompatButton optionSixButton, @NonNull AppCompatButton optionSevenButton,
      @NonNull AppCompatButton optionEightButton, @NonNull AppCompatButton optionNineButton,
      @NonNull AppCompatButton optionTenButton, @NonNull AppCompatButton option11Button,
      @NonNull AppCompatButton option12Button, @NonNull Button actionConfirmButton,
      @NonNull TextView screenTitleText, @NonNull View dividerElement,
      @NonNull AppCompatImageButton appBackButton, @NonNull AppCompatButton actionSaveButton,
      @NonNull AppCompatButton actionCancelButton,
      @NonNull AppCompatImageButton appCloseButton) {
    this.rootView = rootView;
    this.itemsRecyclerList = itemsRecyclerList;
    this.optionOneButton = optionOneButton;
    this.optionTwoButton = optionTwoButton;
    this.optionThreeButton = optionThreeButton;
    this.optionFourButton = optionFourButton;
    this.optionFiveButton = optionFiveButton;
    this.optionSixButton = optionSixButton;
    this.optionSevenButton = optionSevenButton;
    this.optionEightButton = optionEightButton;
    this.optionNineButton = optionNineButton;
    this.optionTenButton = optionTenButton;
    this.option11Button = option11Button;
    this.option12Button = option12Button;
    this.actionConfirmButton = actionConfirmButton;
    this.screenTitleText = screenTitleText;
    this.dividerElement = dividerElement;
    this.appBackButton = appBackButton;
    this.actionSaveButton = actionSaveButton;
    this.actionCancelButton = actionCancelButton;
    this.appCloseButton = appCloseButton;
  }

  /**
   * Returns the ConstraintLayout as a plain View. Callers that need layout-specific calls should
   * use rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
