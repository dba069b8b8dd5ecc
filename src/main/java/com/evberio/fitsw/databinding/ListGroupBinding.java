/*
 * Binds the list_group layout: a RelativeLayout root with a FontTextView crossTv and a TextView
 * listTitle. inflate builds the layout and passes the root to bind. bind checks crossTv first and
 * then listTitle, throwing NullPointerException with the first missing ID; otherwise it returns
 * both with the root cast to RelativeLayout.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

import info.androidhive.fontawesome.FontTextView;

public final class ListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView crossTv;

  @NonNull
  public final TextView listTitle;

  private ListGroupBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView crossTv,
      @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.crossTv = crossTv;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at the addView call; the inflater only reads
    // layout params from it.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.crossTv;
      // A view with this ID whose class is not FontTextView fails with ClassCastException rather
      // than the missing-view exception.
      FontTextView crossTv = rootView.findViewById(id);
      if (crossTv == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a RelativeLayout for the cast to
      // pass.
      return new ListGroupBinding((RelativeLayout) rootView, crossTv, listTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
