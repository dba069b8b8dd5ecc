/*
 * Binds the tasks_dashboard_fragment resource, whose root is a RelativeLayout. bind uses the root
 * itself as the content field, then looks up four children by id in a fixed order. It builds the
 * binding only when all four are found; the first missing id is reported in a
 * NullPointerException. The inflate overloads create the tree and delegate to bind.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class TasksDashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root, so changing content's visibility or layout affects the whole
   * tree.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RelativeLayout luist;

  @NonNull
  public final ListView taskDetail;

  @NonNull
  public final FrameLayout topLayout;

  private TasksDashboardFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull TextView empty, @NonNull RelativeLayout luist,
      @NonNull ListView taskDetail, @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.content = content;
    this.empty = empty;
    this.luist = luist;
    this.taskDetail = taskDetail;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasksDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasksDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root. Calling with attachToParent
    // true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.tasks_dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasksDashboardFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // content needs no lookup because it is the root itself. A root that is not a RelativeLayout
      // fails here with a ClassCastException, before any child is checked.
      RelativeLayout content = (RelativeLayout) rootView;

      // Lookups run in the order empty, luist, task_detail, topLayout, which decides which id is
      // reported when several are absent.
      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.luist;
      RelativeLayout luist = rootView.findViewById(id);
      if (luist == null) {
        break missingId;
      }

      id = R.id.task_detail;
      ListView taskDetail = rootView.findViewById(id);
      if (taskDetail == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The first two arguments are the same object, because content was taken from rootView
      // above.
      return new TasksDashboardFragmentBinding((RelativeLayout) rootView, content, empty, luist,
          taskDetail, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
