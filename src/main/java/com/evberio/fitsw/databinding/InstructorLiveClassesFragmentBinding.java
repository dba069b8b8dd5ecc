/*
 * Binds one inflated layout and exposes its ConstraintLayout root, a floating action button and a
 * RecyclerView. inflate hands the new view to bind. bind finds both children by id and, if either
 * is absent, throws with the first missing id's name.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evberio.fitsw.R;

public final class InstructorLiveClassesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addLiveClassFab;

  @NonNull
  public final RecyclerView liveClassRecyclerList;

  private InstructorLiveClassesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addLiveClassFab,
      @NonNull RecyclerView liveClassRecyclerList) {
    this.rootView = rootView;
    this.addLiveClassFab = addLiveClassFab;
    this.liveClassRecyclerList = liveClassRecyclerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructorLiveClassesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructorLiveClassesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true, the view is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.instructor_live_classes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructorLiveClassesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The button is checked before the list, so if both are missing, the message names
      // add_live_class_fab.
      id = R.id.add_live_class_fab;
      FloatingActionButton addLiveClassFab = rootView.findViewById(id);
      if (addLiveClassFab == null) {
        break missingId;
      }

      id = R.id.live_class_recycler_list;
      RecyclerView liveClassRecyclerList = rootView.findViewById(id);
      if (liveClassRecyclerList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise a ClassCastException is
      // thrown here, after both lookups succeeded.
      return new InstructorLiveClassesFragmentBinding((ConstraintLayout) rootView, addLiveClassFab,
          liveClassRecyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
