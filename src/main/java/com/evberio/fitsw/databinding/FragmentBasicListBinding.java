/*
 * Looks up the views of the fragment_basic_list layout once and holds them in typed final fields,
 * so callers reach them without repeated findViewById calls. Both inflate overloads end in bind,
 * and bind can also be called on a view tree that already exists. bind checks the eight required
 * ids in turn and fails on the first one absent, so a constructed object holds every listed view
 * plus the root.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evberio.fitsw.R;

import info.androidhive.fontawesome.FontTextView;

public final class FragmentBasicListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of any other
   * type throws ClassCastException once every lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ProgressBar recyclerProgress;

  @NonNull
  public final EditText searchExercise;

  @NonNull
  public final LinearLayout searchLL;

  @NonNull
  public final FontTextView searchTV;

  @NonNull
  public final TextView tvAlternateMessage;

  @NonNull
  public final TextView tvClientName;

  private FragmentBasicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView recycler,
      @NonNull ProgressBar recyclerProgress, @NonNull EditText searchExercise,
      @NonNull LinearLayout searchLL, @NonNull FontTextView searchTV,
      @NonNull TextView tvAlternateMessage, @NonNull TextView tvClientName) {
    this.rootView = rootView;
    this.fab = fab;
    this.recycler = recycler;
    this.recyclerProgress = recyclerProgress;
    this.searchExercise = searchExercise;
    this.searchLL = searchLL;
    this.searchTV = searchTV;
    this.tvAlternateMessage = tvAlternateMessage;
    this.tvClientName = tvClientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done separately below, which is why false is fixed here.
    View root = inflater.inflate(R.layout.fragment_basic_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicListBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fab;
      // findViewById searches rootView and its descendants; a found view of the wrong type throws
      // ClassCastException here instead of taking the missing-view path.
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerProgress;
      ProgressBar recyclerProgress = rootView.findViewById(id);
      if (recyclerProgress == null) {
        break missingId;
      }

      id = R.id.search_exercise;
      EditText searchExercise = rootView.findViewById(id);
      if (searchExercise == null) {
        break missingId;
      }

      id = R.id.searchLL;
      LinearLayout searchLL = rootView.findViewById(id);
      if (searchLL == null) {
        break missingId;
      }

      id = R.id.searchTV;
      FontTextView searchTV = rootView.findViewById(id);
      if (searchTV == null) {
        break missingId;
      }

      id = R.id.tvAlternateMessage;
      TextView tvAlternateMessage = rootView.findViewById(id);
      if (tvAlternateMessage == null) {
        break missingId;
      }

      id = R.id.tvClientName;
      TextView tvClientName = rootView.findViewById(id);
      if (tvClientName == null) {
        break missingId;
      }

      // Arguments are passed by position and several share a type, so their order must match the
      // constructor's parameter list exactly.
      return new FragmentBasicListBinding((ConstraintLayout) rootView, fab, recycler,
          recyclerProgress, searchExercise, searchLL, searchTV, tvAlternateMessage, tvClientName);
    }
    // If only R.id.recycler is absent, fab is found first, id then holds R.id.recycler, and the
    // message ends in a resource name of the form package:id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
