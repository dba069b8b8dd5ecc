/*
 * Gives typed access to the views of the add/edit event layout: a root ConstraintLayout, an image
 * container, a list and a top frame. inflate builds the layout and hands it to bind. bind checks
 * each looked-up child and throws with the missing id's name if any is absent.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ActivityAddEditEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addEditImageFragment;

  /**
   * Holds the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView recyclerItems;

  @NonNull
  public final FrameLayout topLayout;

  private ActivityAddEditEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout addEditImageFragment, @NonNull ConstraintLayout content,
      @NonNull RecyclerView recyclerItems, @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.addEditImageFragment = addEditImageFragment;
    this.content = content;
    this.recyclerItems = recyclerItems;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_edit_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditEventBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.addEditImageFragment;
      RelativeLayout addEditImageFragment = rootView.findViewById(id);
      if (addEditImageFragment == null) {
        break missingId;
      }

      // The root itself serves as content, so no lookup or null check is done for it. A root of
      // another type fails this cast with ClassCastException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.recyclerItems;
      RecyclerView recyclerItems = rootView.findViewById(id);
      if (recyclerItems == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      return new ActivityAddEditEventBinding((ConstraintLayout) rootView, addEditImageFragment,
          content, recyclerItems, topLayout);
    }
    // Reached only through a break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
