/*
 * Collects the views of assign_program_activity under a CoordinatorLayout root. These are the app
 * bar and its Toolbar, the client RecyclerView, a date field made of a TextInputLayout and its
 * TextInputEditText, a FloatingActionButton and textView14. inflate creates the layout and hands
 * its root to bind. bind finds the seven views by ID in a fixed order and either constructs the
 * binding or throws, so callers never receive a partly filled instance.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;

public final class AssignProgramActivityBinding implements ViewBinding {
  /**
   * The same object bind received, cast to CoordinatorLayout when the binding is built.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView assignProgramClientList;

  @NonNull
  public final TextInputEditText assignProgramDateInput;

  @NonNull
  public final TextInputLayout assignProgramDateLayout;

  @NonNull
  public final FloatingActionButton assignProgramFab;

  @NonNull
  public final Toolbar assignProgramToolbar;

  @NonNull
  public final TextView textView14;

  private AssignProgramActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView assignProgramClientList,
      @NonNull TextInputEditText assignProgramDateInput,
      @NonNull TextInputLayout assignProgramDateLayout,
      @NonNull FloatingActionButton assignProgramFab, @NonNull Toolbar assignProgramToolbar,
      @NonNull TextView textView14) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.assignProgramClientList = assignProgramClientList;
    this.assignProgramDateInput = assignProgramDateInput;
    this.assignProgramDateLayout = assignProgramDateLayout;
    this.assignProgramFab = assignProgramFab;
    this.assignProgramToolbar = assignProgramToolbar;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignProgramActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and the inflater has no container from which to make
    // its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignProgramActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind needs. The parent still
    // informs the layout parameters, and the view is added to it only when attachToParent is true,
    // in which case the parent must be non-null.
    View root = inflater.inflate(R.layout.assign_program_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignProgramActivityBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id holding that lookup's ID. If
    // assign_program_date_input were absent, appbar and the client list would already have been
    // found, and the exception would name assign_program_date_input.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.assign_program_client_list;
      RecyclerView assignProgramClientList = rootView.findViewById(id);
      if (assignProgramClientList == null) {
        break missingId;
      }

      id = R.id.assign_program_date_input;
      TextInputEditText assignProgramDateInput = rootView.findViewById(id);
      if (assignProgramDateInput == null) {
        break missingId;
      }

      id = R.id.assign_program_date_layout;
      // The generic result is cast on assignment, so a view with this ID that is not a
      // TextInputLayout throws ClassCastException.
      TextInputLayout assignProgramDateLayout = rootView.findViewById(id);
      if (assignProgramDateLayout == null) {
        break missingId;
      }

      id = R.id.assign_program_fab;
      FloatingActionButton assignProgramFab = rootView.findViewById(id);
      if (assignProgramFab == null) {
        break missingId;
      }

      id = R.id.assign_program_toolbar;
      Toolbar assignProgramToolbar = rootView.findViewById(id);
      if (assignProgramToolbar == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      return new AssignProgramActivityBinding((CoordinatorLayout) rootView, appbar,
          assignProgramClientList, assignProgramDateInput, assignProgramDateLayout,
          assignProgramFab, assignProgramToolbar, textView14);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
