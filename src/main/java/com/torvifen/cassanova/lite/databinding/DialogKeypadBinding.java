/*
 * Bundles the keypad dialog's views into one object of typed, final fields, so the code that
 * drives the dialog can reach each key without doing its own lookups. The class has no inflate or
 * bind method. Whoever creates it must find every view first and pass all eighteen to the
 * constructor. getRoot then returns the root given there.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the keypad dialog (dialog_keypad): the digit keys, the decimal, cancel, plus, times
 * and OK keys, and the display. KeypadDialog looks the views up itself and builds it.
 */
public final class DialogKeypadBinding implements ViewBinding {
  /**
   * getRoot returns this same object. Its type is ConstraintLayout rather than the plain View that
   * ViewBinding declares.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton keypad0;

  @NonNull
  public final AppCompatButton keypad00;

  @NonNull
  public final AppCompatButton keypad1;

  @NonNull
  public final AppCompatButton keypad2;

  @NonNull
  public final AppCompatButton keypad3;

  @NonNull
  public final AppCompatButton keypad4;

  @NonNull
  public final AppCompatButton keypad5;

  @NonNull
  public final AppCompatButton keypad6;

  @NonNull
  public final AppCompatButton keypad7;

  @NonNull
  public final AppCompatButton keypad8;

  @NonNull
  public final AppCompatButton keypad9;

  @NonNull
  public final AppCompatButton keypadCancel;

  @NonNull
  public final AppCompatButton keypadDecimal;

  @NonNull
  public final TextView keypadDisplay;

  @NonNull
  public final AppCompatButton keypadOk;

  /**
   * The plus and times keys are typed as AppCompatImageButton, while every other key is an
   * AppCompatButton.
   */
  @NonNull
  public final AppCompatImageButton keypadPlus;

  @NonNull
  public final AppCompatImageButton keypadTimes;

  public DialogKeypadBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton keypad0,
      @NonNull AppCompatButton keypad00, @NonNull AppCompatButton keypad1,
      @NonNull AppCompatButton keypad2, @NonNull AppCompatButton keypad3,
      @NonNull AppCompatButton keypad4, @NonNull AppCompatButton keypad5,
      @NonNull AppCompatButton keypad6, @NonNull AppCompatButton keypad7,
      @NonNull AppCompatButton keypad8, @NonNull AppCompatButton keypad9,
      @NonNull AppCompatButton keypadCancel, @NonNull AppCompatButton keypadDecimal,
      @NonNull TextView keypadDisplay, @NonNull AppCompatButton keypadOk,
      @NonNull AppCompatImageButton keypadPlus, @NonNull AppCompatImageButton keypadTimes) {
    this.rootView = rootView;
    this.keypad0 = keypad0;
    this.keypad00 = keypad00;
    this.keypad1 = keypad1;
    this.keypad2 = keypad2;
    this.keypad3 = keypad3;
    this.keypad4 = keypad4;
    this.keypad5 = keypad5;
    this.keypad6 = keypad6;
    this.keypad7 = keypad7;
    this.keypad8 = keypad8;
    this.keypad9 = keypad9;
    this.keypadCancel = keypadCancel;
    this.keypadDecimal = keypadDecimal;
    this.keypadDisplay = keypadDisplay;
    this.keypadOk = keypadOk;
    this.keypadPlus = keypadPlus;
    this.keypadTimes = keypadTimes;
  }

  /**
   * Returns the stored root, which is never null when the constructor got a non-null root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
