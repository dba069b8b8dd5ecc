/*
 * Binds the custom_dialog_forgot layout, a LinearLayout root whose views match those of
 * CustomDialogChangePwBinding plus one more TextView, title_mobicash. Callers reach bind either by
 * inflating through one of the inflate methods or by passing an existing view tree. bind resolves
 * every required child by id, in a fixed order, and throws a NullPointerException naming the first
 * id it cannot find. The fields are final and set once in the private constructor.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class CustomDialogForgotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMobicash;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView forgotPwTitle;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final TextView titleMobicash;

  /**
   * Reached only from bind, so every field it stores is non-null.
   */
  private CustomDialogForgotBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorMobicash, @NonNull EditText etInput, @NonNull TextView forgotPwTitle,
      @NonNull LinearLayout llDialog, @NonNull LinearLayout llImg,
      @NonNull TextView titleMobicash) {
    this.rootView = rootView;
    this.errorMobicash = errorMobicash;
    this.etInput = etInput;
    this.forgotPwTitle = forgotPwTitle;
    this.llDialog = llDialog;
    this.llImg = llImg;
    this.titleMobicash = titleMobicash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogForgotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done separately when
    // requested, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_dialog_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogForgotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error_mobicash;
      TextView errorMobicash = rootView.findViewById(id);
      if (errorMobicash == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.forgot_pw_title;
      TextView forgotPwTitle = rootView.findViewById(id);
      if (forgotPwTitle == null) {
        break missingId;
      }

      // llDialog aliases the root rather than a child. If the root is not a LinearLayout, this
      // cast throws ClassCastException before ll_img and title_mobicash are checked.
      LinearLayout llDialog = (LinearLayout) rootView;

      id = R.id.ll_img;
      LinearLayout llImg = rootView.findViewById(id);
      if (llImg == null) {
        break missingId;
      }

      // title_mobicash is the last lookup, so a tree missing only this view still fails, with its
      // id in the message.
      id = R.id.title_mobicash;
      TextView titleMobicash = rootView.findViewById(id);
      if (titleMobicash == null) {
        break missingId;
      }

      return new CustomDialogForgotBinding((LinearLayout) rootView, errorMobicash, etInput,
          forgotPwTitle, llDialog, llImg, titleMobicash);
    }
    // Example: a tree lacking both ll_img and title_mobicash reports ll_img, because id held
    // R.id.ll_img when the first break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
