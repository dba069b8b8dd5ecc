/*
 * Binds a toolbar layout that is inflated into an existing parent rather than as a standalone
 * view. inflate adds the layout's contents to the given parent and then binds against that parent.
 * The ten child views are therefore looked up inside the parent, and getRoot returns the parent
 * itself. bind checks each id in field order and throws naming the first one it cannot find. The
 * only inflate overload requires a parent.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evberio.fitsw.R;

import java.util.Objects;

public final class LayoutBaseToolbarBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind. When created by inflate,
   * it is the caller's parent, not a view created from this layout, and no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final ConstraintLayout rlTopRight;

  @NonNull
  public final ImageView saveTick;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topBar;

  @NonNull
  public final TextView tvToolbarNewMessageBadge;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvTopRightMessage;

  private LayoutBaseToolbarBinding(@NonNull View rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView ivTopRight,
      @NonNull ConstraintLayout rlTopRight, @NonNull ImageView saveTick, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topBar, @NonNull TextView tvToolbarNewMessageBadge,
      @NonNull TextView tvToolbarTitle, @NonNull TextView tvTopRightMessage) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivTopRight = ivTopRight;
    this.rlTopRight = rlTopRight;
    this.saveTick = saveTick;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.tvToolbarNewMessageBadge = tvToolbarNewMessageBadge;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvTopRightMessage = tvTopRightMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before any inflation, since the
    // contents need a parent to join and to bind against.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attachToRoot argument, LayoutInflater attaches the inflated
    // content to parent, so the views become part of it at once.
    inflater.inflate(R.layout.layout_base_toolbar, parent);
    // Binding against parent means the lookups search everything under parent, including views it
    // held before this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutBaseToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivTopRight;
      ImageView ivTopRight = rootView.findViewById(id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.rlTopRight;
      ConstraintLayout rlTopRight = rootView.findViewById(id);
      if (rlTopRight == null) {
        break missingId;
      }

      id = R.id.save_tick;
      ImageView saveTick = rootView.findViewById(id);
      if (saveTick == null) {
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

      id = R.id.tvToolbarNewMessageBadge;
      TextView tvToolbarNewMessageBadge = rootView.findViewById(id);
      if (tvToolbarNewMessageBadge == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvTopRightMessage;
      TextView tvTopRightMessage = rootView.findViewById(id);
      if (tvTopRightMessage == null) {
        break missingId;
      }

      // No cast is applied, so any view type works as the root as long as all ten ids resolve
      // beneath it.
      return new LayoutBaseToolbarBinding(rootView, guideline, guideline2, ivTopRight, rlTopRight,
          saveTick, toolbar, topBar, tvToolbarNewMessageBadge, tvToolbarTitle, tvTopRightMessage);
    }
    // Checks run from guideline to tvTopRightMessage. If save_tick and toolbar are both absent,
    // the message names save_tick, the resource name rather than the field name saveTick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
