/*
 * Collects the views of a scrolling screen under a CoordinatorLayout root. These include a
 * ScrollView, a logo image, title and subtitle texts, two buttons and a constraint Group. There
 * are also plain Views for the header, the footer, two dividers, six rows and three spacers.
 * Callers pass all twenty-one views to the constructor, which stores each one; they then reach the
 * views through the public fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View footerView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final View headerView;

  @NonNull
  public final View rowFive;

  @NonNull
  public final View rowFour;

  @NonNull
  public final View rowOne;

  @NonNull
  public final View rowSix;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final View rowThree;

  @NonNull
  public final View rowTwo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View spacerOne;

  @NonNull
  public final View spacerTwo;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final View spacerThree;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Thirteen parameters are plain Views, so the compiler cannot catch a swap among them. The rows
   * are not in reading order: five, four, one, six and three come before the ScrollView, then two.
   * spacerThree comes last, after the texts.
   */
  public ScrollFormBinding(@NonNull CoordinatorLayout rootLayout, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull View footerView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Group groupContent, @NonNull View headerView,
      @NonNull View rowFive, @NonNull View rowFour, @NonNull View rowOne, @NonNull View rowSix,
      @NonNull View rowThree, @NonNull ScrollView scrollView, @NonNull View rowTwo,
      @NonNull View spacerOne, @NonNull View spacerTwo, @NonNull ImageView logoImage,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull View spacerThree) {
    this.rootLayout = rootLayout;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.footerView = footerView;
    this.firstButton = firstButton;
    this.headerView = headerView;
    this.rowFive = rowFive;
    this.rowFour = rowFour;
    this.rowOne = rowOne;
    this.rowSix = rowSix;
    this.groupContent = groupContent;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.scrollView = scrollView;
    this.spacerOne = spacerOne;
    this.spacerTwo = spacerTwo;
    this.secondButton = secondButton;
    this.spacerThree = spacerThree;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the first constructor argument, the CoordinatorLayout, not the ScrollView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
