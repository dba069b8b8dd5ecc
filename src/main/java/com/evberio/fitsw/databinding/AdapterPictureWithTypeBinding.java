/*
 * Binds one picture row made of an ImageView and a type label under a LinearLayout root. The
 * inflate overloads inflate the layout and hand its root to bind. bind looks up the image and then
 * the label, and throws a NullPointerException naming the first one it cannot find, so an instance
 * always holds both views.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * One progress picture with its type label (PicturesWithTypeAdapter).
 */
public final class AdapterPictureWithTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so only bind, which has already checked both views for null, can build an instance.
   */
  private AdapterPictureWithTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPicture, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPictureWithTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPictureWithTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not given to the inflater; addView below does the attaching, and throws a
    // NullPointerException if the flag is true while parent is null.
    View root = inflater.inflate(R.layout.adapter_picture_with_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPictureWithTypeBinding bind(@NonNull View rootView) {
    int id;
    // If ivPicture is missing, the break fires before tvType is looked up, so id names the image
    // and the label is never checked.
    missingId: {
      id = R.id.ivPicture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new AdapterPictureWithTypeBinding((LinearLayout) rootView, ivPicture, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
