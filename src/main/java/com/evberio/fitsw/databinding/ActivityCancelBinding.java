/*
 * Collects the views of R.layout.activity_cancel: a toolbar inside an app bar, text blocks, a
 * reason input and a button. inflate produces the tree, and bind turns it into an instance after
 * finding ten children by ID. The root is stored twice, once as the private root and once as
 * mainContentCancel.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityCancelBinding implements ViewBinding {
  /**
   * The layout's root; the same LinearLayout instance is also stored in mainContentCancel.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelAccountButton;

  @NonNull
  public final LinearLayout cancelText;

  @NonNull
  public final MaterialEditText etReason;

  @NonNull
  public final LinearLayout mainContentCancel;

  @NonNull
  public final LinearLayout reasonBox;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topBar;

  @NonNull
  public final TextView tvCancelText;

  @NonNull
  public final TextView tvReasonText;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * This field is typed only as View, so bind accepts a view of any class with ID view. Callers
   * must cast it for anything more specific.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ActivityCancelBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelAccountButton, @NonNull LinearLayout cancelText,
      @NonNull MaterialEditText etReason, @NonNull LinearLayout mainContentCancel,
      @NonNull LinearLayout reasonBox, @NonNull Toolbar toolbar, @NonNull AppBarLayout topBar,
      @NonNull TextView tvCancelText, @NonNull TextView tvReasonText,
      @NonNull TextView tvToolbarTitle, @NonNull View view) {
    this.rootView = rootView;
    this.cancelAccountButton = cancelAccountButton;
    this.cancelText = cancelText;
    this.etReason = etReason;
    this.mainContentCancel = mainContentCancel;
    this.reasonBox = reasonBox;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.tvCancelText = tvCancelText;
    this.tvReasonText = tvReasonText;
    this.tvToolbarTitle = tvToolbarTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and no parent layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching. That way the result is the inflated root
    // rather than parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_cancel, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in order and stop at the first null, leaving that ID in id for the message built
    // after the block.
    missingId: {
      id = R.id.cancel_account_button;
      Button cancelAccountButton = rootView.findViewById(id);
      if (cancelAccountButton == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      LinearLayout cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.et_reason;
      MaterialEditText etReason = rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused for this field, so this step cannot report a
      // missing view. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainContentCancel = (LinearLayout) rootView;

      id = R.id.reason_box;
      LinearLayout reasonBox = rootView.findViewById(id);
      if (reasonBox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar;
      AppBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel_text;
      TextView tvCancelText = rootView.findViewById(id);
      if (tvCancelText == null) {
        break missingId;
      }

      id = R.id.tv_reason_text;
      TextView tvReasonText = rootView.findViewById(id);
      if (tvReasonText == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityCancelBinding((LinearLayout) rootView, cancelAccountButton, cancelText,
          etReason, mainContentCancel, reasonBox, toolbar, topBar, tvCancelText, tvReasonText,
          tvToolbarTitle, view);
    }
    // Example: if reason_box is absent but the earlier views are present, id holds R.id.reason_box
    // and the message ends in id/reason_box. The views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
