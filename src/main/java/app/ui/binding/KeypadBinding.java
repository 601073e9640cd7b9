/*
 * Holds typed references to a layout with a TextView named display, ten buttons named button0 to
 * button9, four more AppCompatButtons and two AppCompatImageButtons, all under a ConstraintLayout
 * that getRoot returns. The class sets no listeners and no text itself; it only stores the views
 * it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class KeypadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatButton button0;

  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatButton button3;

  @NonNull
  public final AppCompatButton button4;

  @NonNull
  public final AppCompatButton button5;

  @NonNull
  public final AppCompatButton button6;

  @NonNull
  public final AppCompatButton button7;

  @NonNull
  public final AppCompatButton button8;

  @NonNull
  public final AppCompatButton button9;

  @NonNull
  public final AppCompatButton clearButton;

  /**
   * closeImageButton and deleteImageButton are image buttons, extending ImageView rather than
   * TextView, so they offer no text methods, unlike the other buttons here.
   */
  @NonNull
  public final AppCompatImageButton closeImageButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatImageButton deleteImageButton;

  @NonNull
  public final TextView display;

  @NonNull
  public final AppCompatButton enterButton;

  /**
   * Parameter order matches the alphabetical field order except that closeImageButton and
   * deleteImageButton are moved to the end. Fourteen parameters share the AppCompatButton type, so
   * a swapped argument still compiles and binds the wrong button; keep call sites in this exact
   * order.
   */
  public KeypadBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton backButton,
      @NonNull AppCompatButton button0, @NonNull AppCompatButton button1,
      @NonNull AppCompatButton button2, @NonNull AppCompatButton button3,
      @NonNull AppCompatButton button4, @NonNull AppCompatButton button5,
      @NonNull AppCompatButton button6, @NonNull AppCompatButton button7,
      @NonNull AppCompatButton button8, @NonNull AppCompatButton button9,
      @NonNull AppCompatButton clearButton, @NonNull AppCompatButton confirmButton,
      @NonNull TextView display, @NonNull AppCompatButton enterButton,
      @NonNull AppCompatImageButton closeImageButton,
      @NonNull AppCompatImageButton deleteImageButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.display = display;
    this.enterButton = enterButton;
    this.closeImageButton = closeImageButton;
    this.deleteImageButton = deleteImageButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
