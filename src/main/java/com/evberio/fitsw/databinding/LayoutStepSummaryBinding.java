/*
 * Binds the layout_step_summary layout, whose root is a CardView holding a FrameLayout and three
 * TextViews. inflate creates the layout and passes the root to bind. bind looks up graphFrame,
 * tvCount, tvCountLabel and tvDataTypeLabel in that order and throws at the first one missing.
 * stepSummaryLayout gets no lookup: it is the root itself, so it is the same object as getRoot().
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class LayoutStepSummaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout graphFrame;

  /**
   * Same object as rootView, since bind assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final CardView stepSummaryLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvDataTypeLabel;

  private LayoutStepSummaryBinding(@NonNull CardView rootView, @NonNull FrameLayout graphFrame,
      @NonNull CardView stepSummaryLayout, @NonNull TextView tvCount,
      @NonNull TextView tvCountLabel, @NonNull TextView tvDataTypeLabel) {
    this.rootView = rootView;
    this.graphFrame = graphFrame;
    this.stepSummaryLayout = stepSummaryLayout;
    this.tvCount = tvCount;
    this.tvCountLabel = tvCountLabel;
    this.tvDataTypeLabel = tvDataTypeLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the view joins the parent only through addView when
    // asked.
    View root = inflater.inflate(R.layout.layout_step_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.graphFrame;
      FrameLayout graphFrame = rootView.findViewById(id);
      if (graphFrame == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a CardView raises
      // ClassCastException even if a later ID would also be missing.
      CardView stepSummaryLayout = (CardView) rootView;

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountLabel;
      TextView tvCountLabel = rootView.findViewById(id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tvDataTypeLabel;
      TextView tvDataTypeLabel = rootView.findViewById(id);
      if (tvDataTypeLabel == null) {
        break missingId;
      }

      // Reached only when all three text views have been found after graphFrame.
      return new LayoutStepSummaryBinding((CardView) rootView, graphFrame, stepSummaryLayout,
          tvCount, tvCountLabel, tvDataTypeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
