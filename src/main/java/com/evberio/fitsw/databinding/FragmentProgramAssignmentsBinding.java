/*
 * Gives typed access to the two views of fragment_program_assignments. inflate builds the tree,
 * and bind finds the recycler and the delete-all text by id, throwing if either one is absent.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Program assignments: delete-all link and the list (AssignmentsEditorFragment).
 */
public final class FragmentProgramAssignmentsBinding implements ViewBinding {
  /**
   * bind casts the received view to LinearLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDeleteAll;

  private FragmentProgramAssignmentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView tvDeleteAll) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvDeleteAll = tvDeleteAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramAssignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramAssignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand when asked. attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_program_assignments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramAssignmentsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. recycler is checked first, so when both views are absent
    // the message names recycler.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvDeleteAll;
      TextView tvDeleteAll = rootView.findViewById(id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      return new FragmentProgramAssignmentsBinding((LinearLayout) rootView, recycler, tvDeleteAll);
    }
    // Turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
