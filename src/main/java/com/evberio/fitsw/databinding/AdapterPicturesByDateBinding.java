/*
 * Binds the group of pictures for one date: a date header in an inner ConstraintLayout and a
 * nested RecyclerView, all under a LinearLayout root. The inflate overloads inflate the layout and
 * pass its root to bind. bind finds the three views in a fixed order and throws a
 * NullPointerException naming the first id that returns null.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Pictures of one date: the clickable date header and the pictures list (PicturesByDateAdapter).
 */
public final class AdapterPicturesByDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentCL;

  /**
   * bind only finds this RecyclerView and does not set its adapter or layout manager, so a caller
   * must do both before any items show.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDate;

  private AdapterPicturesByDateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentCL, @NonNull RecyclerView recycler,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.contentCL = contentCL;
    this.recycler = recycler;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPicturesByDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPicturesByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so both paths reach bind with the same root. A true flag
    // with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.adapter_pictures_by_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPicturesByDateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id at the missing view. For example, if
    // recycler is missing, id is R.id.recycler and tvDate is never checked.
    missingId: {
      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new AdapterPicturesByDateBinding((LinearLayout) rootView, contentCL, recycler, tvDate);
    }
    // getResourceName converts the int id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
