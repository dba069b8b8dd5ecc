/*
 * Binds the four views of the layout_level_segmented_bar layout: a SegmentedBarView and three
 * TextViews. inflate builds the layout and passes its root to bind. bind checks segBar,
 * tvCategoryName, tvLevelLabel and tvLevelNumber in that order and throws at the first one it
 * cannot find. If all are present, the root is cast to ConstraintLayout and stored with them.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

import mobi.gspd.segmentedbarview.SegmentedBarView;

public final class LayoutLevelSegmentedBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SegmentedBarView segBar;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvLevelLabel;

  @NonNull
  public final TextView tvLevelNumber;

  private LayoutLevelSegmentedBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SegmentedBarView segBar, @NonNull TextView tvCategoryName,
      @NonNull TextView tvLevelLabel, @NonNull TextView tvLevelNumber) {
    this.rootView = rootView;
    this.segBar = segBar;
    this.tvCategoryName = tvCategoryName;
    this.tvLevelLabel = tvLevelLabel;
    this.tvLevelNumber = tvLevelNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLevelSegmentedBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLevelSegmentedBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached solely through addView,
    // and only when the caller asks for it.
    View root = inflater.inflate(R.layout.layout_level_segmented_bar, parent, false);
    // attachToParent true with a null parent fails at this call, so attaching requires a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before it runs, so the throw below reports the first absent ID in
   * the order segBar, tvCategoryName, tvLevelLabel, tvLevelNumber.
   */
  @NonNull
  public static LayoutLevelSegmentedBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.segBar;
      SegmentedBarView segBar = rootView.findViewById(id);
      if (segBar == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvLevelLabel;
      TextView tvLevelLabel = rootView.findViewById(id);
      if (tvLevelLabel == null) {
        break missingId;
      }

      id = R.id.tvLevelNumber;
      TextView tvLevelNumber = rootView.findViewById(id);
      if (tvLevelNumber == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root of the wrong type raises
      // ClassCastException rather than the missing-view exception.
      return new LayoutLevelSegmentedBarBinding((ConstraintLayout) rootView, segBar, tvCategoryName,
          tvLevelLabel, tvLevelNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
