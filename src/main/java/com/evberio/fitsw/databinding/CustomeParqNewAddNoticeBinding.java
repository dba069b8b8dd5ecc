/*
 * Binds a layout with a LinearLayout root holding a header TextView, a MaterialEditText input, two
 * Buttons and a FontTextView. inflate builds the tree and hands it to bind. bind finds five
 * children by id, stores the root again as llDialog, and throws NullPointerException naming the
 * first id it cannot find. The public final fields let callers fill the header, read the input and
 * attach click handlers.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.androidhive.fontawesome.FontTextView;

public final class CustomeParqNewAddNoticeBinding implements ViewBinding {
  /**
   * The same object as llDialog, assigned from the same root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addQuestionBtn;

  @NonNull
  public final Button cancelBtn;

  /**
   * findViewById is generic, so this assignment casts implicitly. A view of another class under
   * this id throws ClassCastException here rather than the missing-view error.
   */
  @NonNull
  public final FontTextView crossTv;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final TextView noticeHeaderTV;

  @NonNull
  public final MaterialEditText questionET;

  private CustomeParqNewAddNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull Button addQuestionBtn, @NonNull Button cancelBtn, @NonNull FontTextView crossTv,
      @NonNull LinearLayout llDialog, @NonNull TextView noticeHeaderTV,
      @NonNull MaterialEditText questionET) {
    this.rootView = rootView;
    this.addQuestionBtn = addQuestionBtn;
    this.cancelBtn = cancelBtn;
    this.crossTv = crossTv;
    this.llDialog = llDialog;
    this.noticeHeaderTV = noticeHeaderTV;
    this.questionET = questionET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomeParqNewAddNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attachment, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomeParqNewAddNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaching during inflation keeps the layout root as what bind receives. A true
    // attachToParent requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custome_parq_new_add_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomeParqNewAddNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it identifies the view that was not
      // found.
      id = R.id.addQuestionBtn;
      Button addQuestionBtn = rootView.findViewById(id);
      if (addQuestionBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.crossTv;
      FontTextView crossTv = rootView.findViewById(id);
      if (crossTv == null) {
        break missingId;
      }

      // This cast sits after three lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once the first three children have been found.
      LinearLayout llDialog = (LinearLayout) rootView;

      id = R.id.noticeHeaderTV;
      TextView noticeHeaderTV = rootView.findViewById(id);
      if (noticeHeaderTV == null) {
        break missingId;
      }

      id = R.id.questionET;
      MaterialEditText questionET = rootView.findViewById(id);
      if (questionET == null) {
        break missingId;
      }

      // All five lookups have succeeded, and the rootView argument is the same object as llDialog.
      return new CustomeParqNewAddNoticeBinding((LinearLayout) rootView, addQuestionBtn, cancelBtn,
          crossTv, llDialog, noticeHeaderTV, questionET);
    }
    // For example, if only questionET is absent, id equals R.id.questionET and the message shows
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
