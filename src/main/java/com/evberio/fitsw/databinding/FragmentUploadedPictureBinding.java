/*
 * Binds one inflated layout whose root is a RelativeLayout and exposes six child views as fields.
 * Both inflate overloads end in bind. bind looks up the children by id in field order and either
 * constructs the object or throws, naming the first absent id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class FragmentUploadedPictureBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so a layout with a different root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton fabAddPic;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView listUploadedPics;

  @NonNull
  public final RelativeLayout noDataContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvClientName;

  private FragmentUploadedPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton fabAddPic, @NonNull ImageView imageView2,
      @NonNull RecyclerView listUploadedPics, @NonNull RelativeLayout noDataContainer,
      @NonNull TextView textView, @NonNull TextView tvClientName) {
    this.rootView = rootView;
    this.fabAddPic = fabAddPic;
    this.imageView2 = imageView2;
    this.listUploadedPics = listUploadedPics;
    this.noDataContainer = noDataContainer;
    this.textView = textView;
    this.tvClientName = tvClientName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadedPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadedPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. The view is added by
    // addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_uploaded_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadedPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fabAddPic;
      ImageButton fabAddPic = rootView.findViewById(id);
      if (fabAddPic == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // The id resource is list_uploaded_pics while the field is listUploadedPics, so a
      // missing-view message shows the underscored name.
      id = R.id.list_uploaded_pics;
      RecyclerView listUploadedPics = rootView.findViewById(id);
      if (listUploadedPics == null) {
        break missingId;
      }

      id = R.id.noDataContainer;
      RelativeLayout noDataContainer = rootView.findViewById(id);
      if (noDataContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvClientName;
      TextView tvClientName = rootView.findViewById(id);
      if (tvClientName == null) {
        break missingId;
      }

      // Reached only once all six lookups returned non-null views.
      return new FragmentUploadedPictureBinding((RelativeLayout) rootView, fabAddPic, imageView2,
          listUploadedPics, noDataContainer, textView, tvClientName);
    }
    // If imageView2 and tvClientName were both missing, imageView2 is reported because it is
    // checked first; the message ends in its full resource name, "id/imageView2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
