/*
 * Binds one inflated card layout and exposes its root and five views as fields. The root is
 * exposed twice, as getRoot() and as activitySummaryLayout. The other five views are looked up by
 * id in bind, which throws with the first missing id's name. Both inflate overloads end in bind.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class LayoutActivitySummaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView. bind takes it from the root instead of searching by id, so it is
   * never reported missing.
   */
  @NonNull
  public final CardView activitySummaryLayout;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final FrameLayout graphFrame;

  @NonNull
  public final TextView tvDataTypeLabel;

  @NonNull
  public final TextView tvDate;

  private LayoutActivitySummaryBinding(@NonNull CardView rootView,
      @NonNull CardView activitySummaryLayout, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnPrevious, @NonNull FrameLayout graphFrame,
      @NonNull TextView tvDataTypeLabel, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.activitySummaryLayout = activitySummaryLayout;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.graphFrame = graphFrame;
    this.tvDataTypeLabel = tvDataTypeLabel;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout parameters. addView follows when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivitySummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with a
      // ClassCastException even when every child exists.
      CardView activitySummaryLayout = (CardView) rootView;

      id = R.id.btnNext;
      ImageButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageButton btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.graphFrame;
      FrameLayout graphFrame = rootView.findViewById(id);
      if (graphFrame == null) {
        break missingId;
      }

      id = R.id.tvDataTypeLabel;
      TextView tvDataTypeLabel = rootView.findViewById(id);
      if (tvDataTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The same root is passed twice: once as the private root and once as activitySummaryLayout.
      return new LayoutActivitySummaryBinding((CardView) rootView, activitySummaryLayout, btnNext,
          btnPrevious, graphFrame, tvDataTypeLabel, tvDate);
    }
    // With btnNext present but btnPrevious and tvDate missing, the message names btnPrevious, the
    // first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
