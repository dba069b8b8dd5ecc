/*
 * Binds the layout_reaction_plus_count layout, which has two required TextViews, tvEmoji and
 * tvReactionCount. inflate builds the layout and passes the root to bind. bind checks tvEmoji
 * first and then tvReactionCount, throwing at the first one missing; otherwise it stores both with
 * the root cast to ConstraintLayout.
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

public final class LayoutReactionPlusCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvReactionCount;

  private LayoutReactionPlusCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEmoji, @NonNull TextView tvReactionCount) {
    this.rootView = rootView;
    this.tvEmoji = tvEmoji;
    this.tvReactionCount = tvReactionCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReactionPlusCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReactionPlusCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView below; the inflater only reads
    // layout params from it.
    View root = inflater.inflate(R.layout.layout_reaction_plus_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReactionPlusCountBinding bind(@NonNull View rootView) {
    // After a break, id names the view whose lookup failed.
    int id;
    missingId: {
      id = R.id.tvEmoji;
      TextView tvEmoji = rootView.findViewById(id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvReactionCount;
      TextView tvReactionCount = rootView.findViewById(id);
      if (tvReactionCount == null) {
        break missingId;
      }

      // Returned only when both lookups succeed; a root that is not a ConstraintLayout raises
      // ClassCastException here.
      return new LayoutReactionPlusCountBinding((ConstraintLayout) rootView, tvEmoji, tvReactionCount);
    }
    // If tvEmoji is absent, the message reads like "Missing required view with ID:
    // com.evberio.fitsw:id/tvEmoji" and tvReactionCount is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
