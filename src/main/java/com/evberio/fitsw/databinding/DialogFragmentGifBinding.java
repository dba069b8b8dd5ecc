/*
 * Binds the single ImageView of the GIF dialog under a FrameLayout root. inflate builds
 * R.layout.dialog_fragment_gif and calls bind. bind returns a binding if ivGif is found and
 * otherwise throws a NullPointerException naming it.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * GIF dialog: the image the GIF is loaded into (GifDialogFragment).
 */
public final class DialogFragmentGifBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGif;

  private DialogFragmentGifBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGif) {
    this.rootView = rootView;
    this.ivGif = ivGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGifBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the block breaks solely when ivGif is absent, so the error
    // always names ivGif.
    missingId: {
      id = R.id.ivGif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so calling bind on a view of another type throws
      // ClassCastException.
      return new DialogFragmentGifBinding((FrameLayout) rootView, ivGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
