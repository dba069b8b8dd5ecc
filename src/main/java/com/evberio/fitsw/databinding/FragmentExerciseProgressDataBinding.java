/*
 * Binds the exercise progress layout to a LinearLayout root and six children: two detail
 * TextViews, two RecyclerViews, a Material TabLayout and a no-data TextView. Either inflate
 * overload creates the tree, attaching it to a parent only when asked, and hands the root to bind.
 * bind fills each final field from findViewById, or throws naming the first id it cannot resolve.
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
import com.google.android.material.tabs.TabLayout;

/**
 * Exercise progress: client name, action row, graphs/tables tabs, both lists and the no-data text
 * (ExerciseProgressFragmentTrainer).
 */
public final class FragmentExerciseProgressDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionDetail;

  @NonNull
  public final TextView nameDetail;

  @NonNull
  public final RecyclerView recyclerGraphs;

  @NonNull
  public final RecyclerView recyclerViewTableData;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewNoData;

  private FragmentExerciseProgressDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionDetail, @NonNull TextView nameDetail,
      @NonNull RecyclerView recyclerGraphs, @NonNull RecyclerView recyclerViewTableData,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewNoData) {
    this.rootView = rootView;
    this.actionDetail = actionDetail;
    this.nameDetail = nameDetail;
    this.recyclerGraphs = recyclerGraphs;
    this.recyclerViewTableData = recyclerViewTableData;
    this.tabLayout = tabLayout;
    this.textViewNoData = textViewNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseProgressDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the returned root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseProgressDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so that the returned view is the inflated root itself; with true, inflate would
    // return the parent and bind's cast would fail.
    View root = inflater.inflate(R.layout.fragment_exercise_progress_data, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseProgressDataBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so when a break jumps out it still names the view that
    // failed. A layout missing only tabLayout stops after the first four lookups, with id equal to
    // R.id.tabLayout.
    missingId: {
      id = R.id.actionDetail;
      TextView actionDetail = rootView.findViewById(id);
      if (actionDetail == null) {
        break missingId;
      }

      id = R.id.nameDetail;
      TextView nameDetail = rootView.findViewById(id);
      if (nameDetail == null) {
        break missingId;
      }

      id = R.id.recyclerGraphs;
      RecyclerView recyclerGraphs = rootView.findViewById(id);
      if (recyclerGraphs == null) {
        break missingId;
      }

      id = R.id.recyclerViewTableData;
      RecyclerView recyclerViewTableData = rootView.findViewById(id);
      if (recyclerViewTableData == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewNoData;
      TextView textViewNoData = rootView.findViewById(id);
      if (textViewNoData == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast requires rootView to be this layout's LinearLayout
      // root.
      return new FragmentExerciseProgressDataBinding((LinearLayout) rootView, actionDetail,
          nameDetail, recyclerGraphs, recyclerViewTableData, tabLayout, textViewNoData);
    }
    // The exception message uses the resource name of the missing id rather than its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
