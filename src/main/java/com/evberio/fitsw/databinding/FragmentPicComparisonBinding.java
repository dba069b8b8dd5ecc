/*
 * Binds the fragment_pic_comparison layout, whose root is a RelativeLayout, to six final view
 * fields: an image button, an image, a RecyclerView, a RelativeLayout container and two text
 * views. inflate builds the tree and delegates to bind. bind finds each id under the root in a
 * fixed order, stops and throws at the first absent one, and otherwise constructs the binding.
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

public final class FragmentPicComparisonBinding implements ViewBinding {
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

  private FragmentPicComparisonBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentPicComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout's own root, whereas
    // attaching through inflate would return parent instead. attachToParent set to true therefore
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_pic_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicComparisonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fabAddPic is declared as ImageButton, so the view with this id must be an ImageButton or a
      // subclass of it; otherwise the implicit cast of findViewById's result fails with
      // ClassCastException.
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

      id = R.id.list_uploaded_pics;
      RecyclerView listUploadedPics = rootView.findViewById(id);
      if (listUploadedPics == null) {
        break missingId;
      }

      // noDataContainer is looked up by id and typed as RelativeLayout, separately from rootView,
      // which is taken from the argument and cast only at the return.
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

      // Reached only when all six lookups succeed, and the root must be a RelativeLayout for the
      // cast to pass.
      return new FragmentPicComparisonBinding((RelativeLayout) rootView, fabAddPic, imageView2,
          listUploadedPics, noDataContainer, textView, tvClientName);
    }
    // Example: a layout without tvClientName gets through the first five lookups and ends here,
    // with a message naming id/tvClientName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
