/*
 * Holds references to the views of the adapter_level_leaderboard layout, a CardView root whose
 * ConstraintLayout contains an ImageView, a FrameLayout, three TextViews and two Guideline
 * helpers. inflate builds the tree and delegates to bind. bind looks up all eight child ids in
 * order and throws on the first missing one, so each public field of a result is non-null.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class AdapterLevelLeaderboardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentCL;

  /**
   * Guidelines are invisible positioning helpers inside a ConstraintLayout. They are bound like
   * any other view, and a missing one makes bind fail just the same.
   */
  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline80;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final FrameLayout profileBackgroundFL;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  /**
   * bind is the sole caller of this private constructor, so instances only exist with all eight
   * views present.
   */
  private AdapterLevelLeaderboardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentCL, @NonNull Guideline guideline15,
      @NonNull Guideline guideline80, @NonNull ImageView ivProfilePic,
      @NonNull FrameLayout profileBackgroundFL, @NonNull TextView tvLevel, @NonNull TextView tvName,
      @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.contentCL = contentCL;
    this.guideline15 = guideline15;
    this.guideline80 = guideline80;
    this.ivProfilePic = ivProfilePic;
    this.profileBackgroundFL = profileBackgroundFL;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLevelLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's parent-dependent layout attributes are not applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLevelLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_level_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLevelLeaderboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow the constructor's parameter order, and the first null result breaks out with
    // id naming that view. For example, a missing ivProfilePic means contentCL and both guidelines
    // were found, and ivProfilePic is reported.
    missingId: {
      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = rootView.findViewById(id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline80;
      Guideline guideline80 = rootView.findViewById(id);
      if (guideline80 == null) {
        break missingId;
      }

      id = R.id.ivProfilePic;
      ImageView ivProfilePic = rootView.findViewById(id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.profileBackgroundFL;
      FrameLayout profileBackgroundFL = rootView.findViewById(id);
      if (profileBackgroundFL == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      return new AdapterLevelLeaderboardBinding((CardView) rootView, contentCL, guideline15,
          guideline80, ivProfilePic, profileBackgroundFL, tvLevel, tvName, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
