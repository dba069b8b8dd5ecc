/*
 * Wraps the new_picture layout as 28 typed view references plus its RelativeLayout root, so
 * callers can reach each view without their own id lookups. Either inflate overload builds the
 * view tree and passes it to bind. bind finds every required id under the root and only then calls
 * the private constructor, which stores the views. If any id is absent, no binding is returned,
 * and bind throws with the resource name of the first missing id. Once built, a binding's
 * references never change.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;

/**
 * Instances come only from bind, directly or through inflate, so every field is filled and
 * non-null on any binding a caller receives.
 */
public final class NewPictureBinding implements ViewBinding {
  /**
   * The view given to bind, kept under its narrower RelativeLayout type so getRoot can return it
   * without a cast at the call site.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and is set once from a findViewById result on the root. It keeps
   * pointing at that view object for the life of the binding, even if the view is later detached.
   */
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ConstraintLayout bottomButContainer;

  @NonNull
  public final RadioButton btnBack;

  @NonNull
  public final RadioButton btnFront;

  @NonNull
  public final RadioButton btnOther;

  @NonNull
  public final RadioButton btnSide;

  @NonNull
  public final Button butRetake;

  @NonNull
  public final Button butSave;

  @NonNull
  public final Button butSelectPic;

  @NonNull
  public final ImageView checkBack;

  @NonNull
  public final ImageView checkFront;

  @NonNull
  public final ImageView checkOther;

  @NonNull
  public final ImageView checkSide;

  @NonNull
  public final TextInputEditText etCaption;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etOtherType;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivSilhouette;

  @NonNull
  public final RadioGroup picTypeRG;

  @NonNull
  public final FrameLayout pictureContainer;

  @NonNull
  public final ConstraintLayout selectionContainer;

  @NonNull
  public final TextInputLayout tInpCaption;

  @NonNull
  public final TextInputLayout tInpDate;

  @NonNull
  public final TextInputLayout tInpOtherType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final AppBarLayout topBar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so bind is the only entry point; it assigns each argument to the matching field and
   * does no checks of its own, because bind has already rejected nulls.
   */
  private NewPictureBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull ConstraintLayout bottomButContainer, @NonNull RadioButton btnBack,
      @NonNull RadioButton btnFront, @NonNull RadioButton btnOther, @NonNull RadioButton btnSide,
      @NonNull Button butRetake, @NonNull Button butSave, @NonNull Button butSelectPic,
      @NonNull ImageView checkBack, @NonNull ImageView checkFront, @NonNull ImageView checkOther,
      @NonNull ImageView checkSide, @NonNull TextInputEditText etCaption,
      @NonNull TextInputEditText etDate, @NonNull TextInputEditText etOtherType,
      @NonNull ImageView img, @NonNull ImageView ivSilhouette, @NonNull RadioGroup picTypeRG,
      @NonNull FrameLayout pictureContainer, @NonNull ConstraintLayout selectionContainer,
      @NonNull TextInputLayout tInpCaption, @NonNull TextInputLayout tInpDate,
      @NonNull TextInputLayout tInpOtherType, @NonNull Toolbar toolbar, @NonNull LinearLayout top,
      @NonNull AppBarLayout topBar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomButContainer = bottomButContainer;
    this.btnBack = btnBack;
    this.btnFront = btnFront;
    this.btnOther = btnOther;
    this.btnSide = btnSide;
    this.butRetake = butRetake;
    this.butSave = butSave;
    this.butSelectPic = butSelectPic;
    this.checkBack = checkBack;
    this.checkFront = checkFront;
    this.checkOther = checkOther;
    this.checkSide = checkSide;
    this.etCaption = etCaption;
    this.etDate = etDate;
    this.etOtherType = etOtherType;
    this.img = img;
    this.ivSilhouette = ivSilhouette;
    this.picTypeRG = picTypeRG;
    this.pictureContainer = pictureContainer;
    this.selectionContainer = selectionContainer;
    this.tInpCaption = tInpCaption;
    this.tInpDate = tInpDate;
    this.tInpOtherType = tInpOtherType;
    this.toolbar = toolbar;
    this.top = top;
    this.topBar = topBar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to be resolved against, so the
   * caller must supply layout params when adding the root anywhere.
   */
  @NonNull
  public static NewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.new_picture, parent, false);
    // Calling this with attachToParent true requires a non-null parent, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any other root, so a layout
    // lacking one of the ids fails here with its name.
    return bind(root);
  }

  @NonNull
  public static NewPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup rather than after, so at the break it still names the view
    // that was not found.
    missingId: {
      id = R.id.bottom;
      // findViewById searches the root and all its descendants. The generic return is cast to the
      // local's type, so a view with this id but a different class throws ClassCastException here
      // instead of yielding null.
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_but_container;
      ConstraintLayout bottomButContainer = rootView.findViewById(id);
      if (bottomButContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      RadioButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFront;
      RadioButton btnFront = rootView.findViewById(id);
      if (btnFront == null) {
        break missingId;
      }

      id = R.id.btnOther;
      RadioButton btnOther = rootView.findViewById(id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btnSide;
      RadioButton btnSide = rootView.findViewById(id);
      if (btnSide == null) {
        break missingId;
      }

      id = R.id.butRetake;
      Button butRetake = rootView.findViewById(id);
      if (butRetake == null) {
        break missingId;
      }

      id = R.id.butSave;
      Button butSave = rootView.findViewById(id);
      if (butSave == null) {
        break missingId;
      }

      id = R.id.but_select_pic;
      Button butSelectPic = rootView.findViewById(id);
      if (butSelectPic == null) {
        break missingId;
      }

      id = R.id.checkBack;
      ImageView checkBack = rootView.findViewById(id);
      if (checkBack == null) {
        break missingId;
      }

      id = R.id.checkFront;
      ImageView checkFront = rootView.findViewById(id);
      if (checkFront == null) {
        break missingId;
      }

      id = R.id.checkOther;
      ImageView checkOther = rootView.findViewById(id);
      if (checkOther == null) {
        break missingId;
      }

      id = R.id.checkSide;
      ImageView checkSide = rootView.findViewById(id);
      if (checkSide == null) {
        break missingId;
      }

      id = R.id.etCaption;
      TextInputEditText etCaption = rootView.findViewById(id);
      if (etCaption == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = rootView.findViewById(id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etOtherType;
      TextInputEditText etOtherType = rootView.findViewById(id);
      if (etOtherType == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivSilhouette;
      ImageView ivSilhouette = rootView.findViewById(id);
      if (ivSilhouette == null) {
        break missingId;
      }

      id = R.id.picTypeRG;
      RadioGroup picTypeRG = rootView.findViewById(id);
      if (picTypeRG == null) {
        break missingId;
      }

      id = R.id.picture_container;
      FrameLayout pictureContainer = rootView.findViewById(id);
      if (pictureContainer == null) {
        break missingId;
      }

      id = R.id.selection_container;
      ConstraintLayout selectionContainer = rootView.findViewById(id);
      if (selectionContainer == null) {
        break missingId;
      }

      id = R.id.tInpCaption;
      TextInputLayout tInpCaption = rootView.findViewById(id);
      if (tInpCaption == null) {
        break missingId;
      }

      id = R.id.tInpDate;
      TextInputLayout tInpDate = rootView.findViewById(id);
      if (tInpDate == null) {
        break missingId;
      }

      id = R.id.tInpOtherType;
      TextInputLayout tInpOtherType = rootView.findViewById(id);
      if (tInpOtherType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topBar;
      AppBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root type throws ClassCastException at
      // this cast even when all 28 ids are present.
      return new NewPictureBinding((RelativeLayout) rootView, bottom, bottomButContainer, btnBack,
          btnFront, btnOther, btnSide, butRetake, butSave, butSelectPic, checkBack, checkFront,
          checkOther, checkSide, etCaption, etDate, etOtherType, img, ivSilhouette, picTypeRG,
          pictureContainer, selectionContainer, tInpCaption, tInpDate, tInpOtherType, toolbar, top,
          topBar, tvToolbarTitle);
    }
    // Reached only through a break, so id holds the failing id. getResourceName turns it into the
    // package:type/entry form, ending in id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets a NullPointerException naming the view and no partial binding, so none of
    // the fields can be seen null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
