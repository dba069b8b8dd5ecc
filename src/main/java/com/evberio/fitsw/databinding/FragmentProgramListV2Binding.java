/*
 * Keeps typed references to the views of fragment_program_list_v2: tabs, buttons, a flexbox of
 * filters, a row of spinners, the list and the add button. inflate builds the tree and passes it
 * to bind. bind looks up the eight required views by id in a fixed order, throws on the first one
 * that is absent, and otherwise wraps the ConstraintLayout root through the private constructor.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Program list: tabs, the filter bar (edit, filter chips or spinners, clear), the list and the add
 * button (ProgramListV2Fragment).
 */
public final class FragmentProgramListV2Binding implements ViewBinding {
  /**
   * bind casts the received view to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClearFilter;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * A FlexboxLayout wraps its children onto further lines when they don't fit in one row.
   */
  @NonNull
  public final FlexboxLayout flexFilters;

  /**
   * Found by id like the other fields, unlike rootView, which is whatever view bind was given.
   */
  @NonNull
  public final ConstraintLayout mainCL;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout spinnersLL;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private: the only caller is bind, after every argument has been checked for null.
   */
  private FragmentProgramListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClearFilter, @NonNull Button btnEdit, @NonNull FloatingActionButton fab,
      @NonNull FlexboxLayout flexFilters, @NonNull ConstraintLayout mainCL,
      @NonNull RecyclerView recycler, @NonNull LinearLayout spinnersLL,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnClearFilter = btnClearFilter;
    this.btnEdit = btnEdit;
    this.fab = fab;
    this.flexFilters = flexFilters;
    this.mainCL = mainCL;
    this.recycler = recycler;
    this.spinnersLL = spinnersLL;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A parent only provides layout params, and an attach request is
    // carried out by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_program_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramListV2Binding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after an early break, it identifies the missing view.
    int id;
    // Views are checked in the order below, and the first null ends the search. For example, if
    // fab and tabLayout are both absent, id ends as R.id.fab.
    missingId: {
      id = R.id.btnClearFilter;
      Button btnClearFilter = rootView.findViewById(id);
      if (btnClearFilter == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.flexFilters;
      FlexboxLayout flexFilters = rootView.findViewById(id);
      if (flexFilters == null) {
        break missingId;
      }

      id = R.id.mainCL;
      ConstraintLayout mainCL = rootView.findViewById(id);
      if (mainCL == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spinnersLL;
      LinearLayout spinnersLL = rootView.findViewById(id);
      if (spinnersLL == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new FragmentProgramListV2Binding((ConstraintLayout) rootView, btnClearFilter, btnEdit,
          fab, flexFilters, mainCL, recycler, spinnersLL, tabLayout);
    }
    // Reports the missing view by its full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
