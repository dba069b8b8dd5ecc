/*
 * Binds the open_complet_task_fragment layout: a RelativeLayout root plus 17 typed references to
 * its views, among them a RecyclerView, two nested RelativeLayouts and several TextViews and
 * ImageViews. Both inflate overloads inflate the layout and pass the root to bind. bind checks
 * each id in turn and only builds the object when all are present. A missing id ends the call with
 * an exception naming that id's resource.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Only bind can build an instance, so a caller never holds one with an unset field.
 */
public final class OpenCompletTaskFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addTask;

  @NonNull
  public final ImageView completeBarDetail;

  @NonNull
  public final TextView empty;

  /**
   * Only the RecyclerView is located here; setting its adapter and layout manager is left to the
   * code that uses the binding.
   */
  @NonNull
  public final RecyclerView listDetail;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final RelativeLayout luist;

  @NonNull
  public final TextView nameClient;

  @NonNull
  public final LinearLayout nameClientLl;

  @NonNull
  public final ImageView notmetBarDetail;

  @NonNull
  public final ImageView openBarDetail;

  @NonNull
  public final LinearLayout progressBarLl;

  @NonNull
  public final LinearLayout progressBarTvLl;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView tvCompleteBar;

  @NonNull
  public final TextView tvNotmetBar;

  @NonNull
  public final TextView tvOpenBar;

  @NonNull
  public final TextView tvSlideInfo;

  /**
   * Private and only called from bind after every lookup has passed; it copies each argument into
   * its field unchanged.
   */
  private OpenCompletTaskFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addTask, @NonNull ImageView completeBarDetail, @NonNull TextView empty,
      @NonNull RecyclerView listDetail, @NonNull RelativeLayout loadingPanel,
      @NonNull RelativeLayout luist, @NonNull TextView nameClient,
      @NonNull LinearLayout nameClientLl, @NonNull ImageView notmetBarDetail,
      @NonNull ImageView openBarDetail, @NonNull LinearLayout progressBarLl,
      @NonNull LinearLayout progressBarTvLl, @NonNull LinearLayout progressLayout,
      @NonNull TextView tvCompleteBar, @NonNull TextView tvNotmetBar, @NonNull TextView tvOpenBar,
      @NonNull TextView tvSlideInfo) {
    this.rootView = rootView;
    this.addTask = addTask;
    this.completeBarDetail = completeBarDetail;
    this.empty = empty;
    this.listDetail = listDetail;
    this.loadingPanel = loadingPanel;
    this.luist = luist;
    this.nameClient = nameClient;
    this.nameClientLl = nameClientLl;
    this.notmetBarDetail = notmetBarDetail;
    this.openBarDetail = openBarDetail;
    this.progressBarLl = progressBarLl;
    this.progressBarTvLl = progressBarTvLl;
    this.progressLayout = progressLayout;
    this.tvCompleteBar = tvCompleteBar;
    this.tvNotmetBar = tvNotmetBar;
    this.tvOpenBar = tvOpenBar;
    this.tvSlideInfo = tvSlideInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenCompletTaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's own layout_ values are not
    // applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenCompletTaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater; the parent here only supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.open_complet_task_fragment, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenCompletTaskFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Falling out of this block means a lookup failed; the return inside is the only normal exit.
    missingId: {
      id = R.id.add_task;
      ImageButton addTask = rootView.findViewById(id);
      if (addTask == null) {
        break missingId;
      }

      id = R.id.complete_bar_detail;
      ImageView completeBarDetail = rootView.findViewById(id);
      if (completeBarDetail == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list_detail;
      // A view whose id matches but which is not a RecyclerView raises ClassCastException at this
      // assignment rather than taking the missing-view path.
      RecyclerView listDetail = rootView.findViewById(id);
      if (listDetail == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      RelativeLayout loadingPanel = rootView.findViewById(id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.luist;
      RelativeLayout luist = rootView.findViewById(id);
      if (luist == null) {
        break missingId;
      }

      id = R.id.name_client;
      TextView nameClient = rootView.findViewById(id);
      if (nameClient == null) {
        break missingId;
      }

      id = R.id.name_client_ll;
      LinearLayout nameClientLl = rootView.findViewById(id);
      if (nameClientLl == null) {
        break missingId;
      }

      id = R.id.notmet_bar_detail;
      ImageView notmetBarDetail = rootView.findViewById(id);
      if (notmetBarDetail == null) {
        break missingId;
      }

      id = R.id.open_bar_detail;
      ImageView openBarDetail = rootView.findViewById(id);
      if (openBarDetail == null) {
        break missingId;
      }

      id = R.id.progress_bar_ll;
      LinearLayout progressBarLl = rootView.findViewById(id);
      if (progressBarLl == null) {
        break missingId;
      }

      id = R.id.progress_bar_tv_ll;
      LinearLayout progressBarTvLl = rootView.findViewById(id);
      if (progressBarTvLl == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tv_complete_bar;
      TextView tvCompleteBar = rootView.findViewById(id);
      if (tvCompleteBar == null) {
        break missingId;
      }

      id = R.id.tv_notmet_bar;
      TextView tvNotmetBar = rootView.findViewById(id);
      if (tvNotmetBar == null) {
        break missingId;
      }

      id = R.id.tv_open_bar;
      TextView tvOpenBar = rootView.findViewById(id);
      if (tvOpenBar == null) {
        break missingId;
      }

      id = R.id.tv_slide_info;
      TextView tvSlideInfo = rootView.findViewById(id);
      if (tvSlideInfo == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout. Field order in the call must match the constructor's
      // parameter order, since several arguments share a type and a swap would still compile.
      return new OpenCompletTaskFragmentBinding((RelativeLayout) rootView, addTask,
          completeBarDetail, empty, listDetail, loadingPanel, luist, nameClient, nameClientLl,
          notmetBarDetail, openBarDetail, progressBarLl, progressBarTvLl, progressLayout,
          tvCompleteBar, tvNotmetBar, tvOpenBar, tvSlideInfo);
    }
    // Gives the entry name for the id that caused the break, e.g. ending in id/luist when that
    // lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
