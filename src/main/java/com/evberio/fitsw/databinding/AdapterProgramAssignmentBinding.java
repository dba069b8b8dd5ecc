/*
 * Binds one program assignment row: an ImageButton for deletion and text views for the start date
 * and user name, under a LinearLayout root. The inflate overloads inflate the layout and call bind
 * with its root. bind looks up the three views in a fixed order and throws a NullPointerException
 * naming the first missing id, so a built instance holds no nulls.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * One program assignment: user, start date and delete button (ProgramAssignmentsAdapter).
 */
public final class AdapterProgramAssignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an ImageButton, so the layout's btnDelete must be an ImageButton or a subclass. A
   * plain Button with that id would fail the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvUserName;

  private AdapterProgramAssignmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull TextView tvStartDate, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.tvStartDate = tvStartDate;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProgramAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProgramAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. addView below attaches it, and throws a
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.adapter_program_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProgramAssignmentBinding bind(@NonNull View rootView) {
    int id;
    // The checks run delete button, start date, user name. The first null breaks out with id still
    // set to that view, so later views are not looked up.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new AdapterProgramAssignmentBinding((LinearLayout) rootView, btnDelete, tvStartDate,
          tvUserName);
    }
    // For example, a missing tvUserName produces a message ending in its full
    // package:id/tvUserName name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
