/*
 * Wraps the view tree of R.layout.activity_exercise_progress_data in an object that holds its
 * RelativeLayout root and nine child views as final, typed fields; these include a TabLayout, an
 * AppBarLayout, an appcompat Toolbar and two RecyclerViews. inflate builds the tree and passes its
 * root to bind. bind finds the ids in field order and constructs the object only if all nine are
 * present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evberio.fitsw.R;

public final class ActivityExerciseProgressDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout nameClientDetail;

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

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topBar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Parameters are in field order and bind passes them by position, so a new view needs a field, a
   * parameter, an assignment and an argument in bind, all in matching order.
   */
  private ActivityExerciseProgressDataBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout nameClientDetail, @NonNull TextView nameDetail,
      @NonNull RecyclerView recyclerGraphs, @NonNull RecyclerView recyclerViewTableData,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewNoData, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topBar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.nameClientDetail = nameClientDetail;
    this.nameDetail = nameDetail;
    this.recyclerGraphs = recyclerGraphs;
    this.recyclerViewTableData = recyclerViewTableData;
    this.tabLayout = tabLayout;
    this.textViewNoData = textViewNoData;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseProgressDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseProgressDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for parent while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.activity_exercise_progress_data, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseProgressDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Lookups stop at the first null, so if both name_client_detail and toolbar are missing,
      // only name_client_detail is reported.
      id = R.id.name_client_detail;
      LinearLayout nameClientDetail = rootView.findViewById(id);
      if (nameClientDetail == null) {
        break missingId;
      }

      id = R.id.name_detail;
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

      id = R.id.toolbar;
      // findViewById's result is cast to the androidx.appcompat Toolbar here, so a platform
      // android.widget.Toolbar with this id would throw ClassCastException rather than being
      // treated as missing.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar;
      AppBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the RelativeLayout cast of rootView is checked
      // here, so a different root type throws ClassCastException.
      return new ActivityExerciseProgressDataBinding((RelativeLayout) rootView, nameClientDetail,
          nameDetail, recyclerGraphs, recyclerViewTableData, tabLayout, textViewNoData, toolbar,
          topBar, tvToolbarTitle);
    }
    // e.g. "com.evberio.fitsw:id/toolbar". Throws Resources.NotFoundException if the id is not defined
    // in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, since bind
    // signals it with that type and never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
