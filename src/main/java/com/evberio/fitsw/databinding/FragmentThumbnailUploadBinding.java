/*
 * Wraps one inflated layout and exposes its root and fifteen child views as typed fields, so
 * callers avoid repeated lookups. Both inflate overloads end in bind. bind looks up each child by
 * id in a fixed order. It either builds the object from the complete set or throws, naming the
 * first id it could not find. Instances hold only the view references set once in the private
 * constructor.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class FragmentThumbnailUploadBinding implements ViewBinding {
  /**
   * Handed out only through getRoot. bind casts the inflated root to ConstraintLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddImage;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RelativeLayout dimView;

  @NonNull
  public final TextView draftTV;

  @NonNull
  public final ConstraintLayout eventRowPreviewLayout;

  @NonNull
  public final LinearLayout frontLayout;

  @NonNull
  public final TextView goalId;

  @NonNull
  public final TextView goalName;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final ImageView ivThumbnailImagePlaceholder;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ConstraintLayout thumbnailUploadLayout;

  @NonNull
  public final TextView tvEventRowPreview;

  @NonNull
  public final TextView tvThumbnailUploadTitle;

  /**
   * Private, so the only path to an instance is bind, which has already found every argument; it
   * stores the references without further checks.
   */
  private FragmentThumbnailUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddImage, @NonNull Button btnCancel, @NonNull Button btnSave,
      @NonNull RelativeLayout dimView, @NonNull TextView draftTV,
      @NonNull ConstraintLayout eventRowPreviewLayout, @NonNull LinearLayout frontLayout,
      @NonNull TextView goalId, @NonNull TextView goalName, @NonNull TextView goalTitle,
      @NonNull ImageView ivThumbnailImagePlaceholder, @NonNull ImageView thumbnailImage,
      @NonNull ConstraintLayout thumbnailUploadLayout, @NonNull TextView tvEventRowPreview,
      @NonNull TextView tvThumbnailUploadTitle) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.dimView = dimView;
    this.draftTV = draftTV;
    this.eventRowPreviewLayout = eventRowPreviewLayout;
    this.frontLayout = frontLayout;
    this.goalId = goalId;
    this.goalName = goalName;
    this.goalTitle = goalTitle;
    this.ivThumbnailImagePlaceholder = ivThumbnailImagePlaceholder;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailUploadLayout = thumbnailUploadLayout;
    this.tvEventRowPreview = tvEventRowPreview;
    this.tvThumbnailUploadTitle = tvThumbnailUploadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThumbnailUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout parameters and is not attached;
    // the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThumbnailUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it.
    // Attachment is held back and done by addView below, so attachToParent set to true with a null
    // parent reaches parent.addView and throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_thumbnail_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentThumbnailUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id before calling findViewById, which searches the root and its
      // descendants; that stored id is what the message after the block reports.
      id = R.id.btnAddImage;
      Button btnAddImage = rootView.findViewById(id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dimView;
      RelativeLayout dimView = rootView.findViewById(id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.draftTV;
      TextView draftTV = rootView.findViewById(id);
      if (draftTV == null) {
        break missingId;
      }

      id = R.id.eventRowPreviewLayout;
      ConstraintLayout eventRowPreviewLayout = rootView.findViewById(id);
      if (eventRowPreviewLayout == null) {
        break missingId;
      }

      id = R.id.front_layout;
      LinearLayout frontLayout = rootView.findViewById(id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.goalId;
      TextView goalId = rootView.findViewById(id);
      if (goalId == null) {
        break missingId;
      }

      id = R.id.goalName;
      TextView goalName = rootView.findViewById(id);
      if (goalName == null) {
        break missingId;
      }

      id = R.id.goalTitle;
      TextView goalTitle = rootView.findViewById(id);
      if (goalTitle == null) {
        break missingId;
      }

      id = R.id.ivThumbnailImagePlaceholder;
      ImageView ivThumbnailImagePlaceholder = rootView.findViewById(id);
      if (ivThumbnailImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = rootView.findViewById(id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.thumbnailUploadLayout;
      ConstraintLayout thumbnailUploadLayout = rootView.findViewById(id);
      if (thumbnailUploadLayout == null) {
        break missingId;
      }

      id = R.id.tvEventRowPreview;
      TextView tvEventRowPreview = rootView.findViewById(id);
      if (tvEventRowPreview == null) {
        break missingId;
      }

      id = R.id.tvThumbnailUploadTitle;
      TextView tvThumbnailUploadTitle = rootView.findViewById(id);
      if (tvThumbnailUploadTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new FragmentThumbnailUploadBinding((ConstraintLayout) rootView, btnAddImage, btnCancel,
          btnSave, dimView, draftTV, eventRowPreviewLayout, frontLayout, goalId, goalName, goalTitle,
          ivThumbnailImagePlaceholder, thumbnailImage, thumbnailUploadLayout, tvEventRowPreview,
          tvThumbnailUploadTitle);
    }
    // Lookups run top to bottom, so with both btnCancel and goalName absent, only btnCancel is
    // named. getResourceName turns the int into a full name ending in "id/btnCancel".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
