/*
 * Holds typed references to the views of the custom_dialog_change_pw layout, whose root is a
 * LinearLayout. Both inflate methods build the view tree and then hand it to bind. Callers that
 * already have the tree can call bind directly. bind looks up each required child by id and stops
 * at the first one that is absent, throwing with that id's resource name. Once constructed, the
 * binding's fields never change and it keeps no other state.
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

public final class CustomDialogChangePwBinding implements ViewBinding {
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

  /**
   * Private, so every instance comes from bind, and only after all required views were found.
   */
  private CustomDialogChangePwBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorMobicash, @NonNull EditText etInput, @NonNull TextView forgotPwTitle,
      @NonNull LinearLayout llDialog, @NonNull LinearLayout llImg) {
    this.rootView = rootView;
    this.errorMobicash = errorMobicash;
    this.etInput = etInput;
    this.forgotPwTitle = forgotPwTitle;
    this.llDialog = llDialog;
    this.llImg = llImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogChangePwBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root
    // carries none until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogChangePwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params of the parent's type.
    // Attaching is always done by hand below, so calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.custom_dialog_change_pw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogChangePwBinding bind(@NonNull View rootView) {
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

      // llDialog is the root itself, not a child, so it and getRoot return the same view. If the
      // root is not a LinearLayout, this cast throws ClassCastException.
      LinearLayout llDialog = (LinearLayout) rootView;

      id = R.id.ll_img;
      LinearLayout llImg = rootView.findViewById(id);
      if (llImg == null) {
        break missingId;
      }

      return new CustomDialogChangePwBinding((LinearLayout) rootView, errorMobicash, etInput,
          forgotPwTitle, llDialog, llImg);
    }
    // id still holds the last id tried. For a tree lacking et_input, the message ends with that
    // id's full resource name, ending in id/et_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
