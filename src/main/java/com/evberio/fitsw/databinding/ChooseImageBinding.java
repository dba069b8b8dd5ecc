/*
 * Binds the choose_image layout: a RelativeLayout root holding an AppBarLayout topBar with its
 * Toolbar and title TextView, the recylerView list, two ImageViews, and a noDataContainer with a
 * TextView. inflate creates the layout and passes its root to bind. bind looks up all eight views
 * and builds the instance, or throws NullPointerException naming the first missing ID.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evberio.fitsw.R;

public final class ChooseImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final RelativeLayout noDataContainer;

  @NonNull
  public final RecyclerView recylerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topBar;

  @NonNull
  public final TextView tvToolbarTitle;

  private ChooseImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imgDel, @NonNull RelativeLayout noDataContainer,
      @NonNull RecyclerView recylerView, @NonNull TextView textView, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topBar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imgDel = imgDel;
    this.noDataContainer = noDataContainer;
    this.recylerView = recylerView;
    this.textView = textView;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ChooseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached yields the layout root for bind. Attaching afterwards requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.choose_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the written order, and each sets id first. If both imgDel and toolbar were
    // missing, the break at imgDel would end the block and only imgDel would be reported.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgDel;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.noDataContainer;
      RelativeLayout noDataContainer = rootView.findViewById(id);
      if (noDataContainer == null) {
        break missingId;
      }

      id = R.id.recylerView;
      // Declared as RecyclerView, so a view with this ID but of another class fails with
      // ClassCastException at this assignment, rather than producing the missing-view message.
      RecyclerView recylerView = rootView.findViewById(id);
      if (recylerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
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

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. getRoot later returns this same object.
      return new ChooseImageBinding((RelativeLayout) rootView, imageView2, imgDel, noDataContainer,
          recylerView, textView, toolbar, topBar, tvToolbarTitle);
    }
    // getResourceName gives the package:type/entry name of the ID left by the break, and that name
    // becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
