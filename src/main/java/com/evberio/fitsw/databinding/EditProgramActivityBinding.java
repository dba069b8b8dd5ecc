/*
 * Binds the edit_program_activity layout's app bar, toolbar, tabs, ViewPager2 and floating action
 * button to typed fields. inflate inflates the layout and passes its root to bind. bind checks
 * each required child in turn and constructs the binding only when all are present; otherwise it
 * throws NullPointerException naming the first missing id. coordinatorLayout is the root
 * ConstraintLayout itself, the same object getRoot returns.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.evberio.fitsw.R;

public final class EditProgramActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final Toolbar editProgramToolbar;

  @NonNull
  public final ViewPager2 programEditViewPager;

  @NonNull
  public final FloatingActionButton saveProgramFab;

  @NonNull
  public final TabLayout tabs;

  private EditProgramActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull Toolbar editProgramToolbar,
      @NonNull ViewPager2 programEditViewPager, @NonNull FloatingActionButton saveProgramFab,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.editProgramToolbar = editProgramToolbar;
    this.programEditViewPager = programEditViewPager;
    this.saveProgramFab = saveProgramFab;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProgramActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProgramActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated view rather than parent because it is told not to attach.
    // addView then attaches it on request, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.edit_program_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProgramActivityBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id just looked up, so the message after the block names
    // the missing view, for example edit_program_toolbar if that lookup returned null.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup. A root of another type ends in
      // ClassCastException rather than the missing-view error.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.edit_program_toolbar;
      Toolbar editProgramToolbar = rootView.findViewById(id);
      if (editProgramToolbar == null) {
        break missingId;
      }

      id = R.id.program_edit_view_pager;
      ViewPager2 programEditViewPager = rootView.findViewById(id);
      if (programEditViewPager == null) {
        break missingId;
      }

      id = R.id.save_program_fab;
      FloatingActionButton saveProgramFab = rootView.findViewById(id);
      if (saveProgramFab == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new EditProgramActivityBinding((ConstraintLayout) rootView, appbar,
          coordinatorLayout, editProgramToolbar, programEditViewPager, saveProgramFab, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource, for example "com.evberio.fitsw:id/tabs".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
