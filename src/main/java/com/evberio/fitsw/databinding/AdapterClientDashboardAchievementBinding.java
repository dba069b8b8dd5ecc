/*
 * Holds typed references to the views of R.layout.adapter_client_dashboard_achievement: a CardView
 * root, a constraint layout, a badge image and four text views. inflate creates the tree,
 * optionally adds it to a parent, and hands it to bind. bind resolves each child by id in
 * declaration order and either returns a holder whose fields are all non-null or throws naming the
 * first id not found. All fields are final and there is no other state, so one holder stays tied
 * to one view tree.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class AdapterClientDashboardAchievementBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CardView rather than
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentCL;

  @NonNull
  public final ImageView ivAchievementBadge;

  @NonNull
  public final TextView tvAchievementContent;

  @NonNull
  public final TextView tvAchievementTitle;

  @NonNull
  public final TextView tvIconOverlay;

  @NonNull
  public final TextView tvTimeStamp;

  private AdapterClientDashboardAchievementBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentCL, @NonNull ImageView ivAchievementBadge,
      @NonNull TextView tvAchievementContent, @NonNull TextView tvAchievementTitle,
      @NonNull TextView tvIconOverlay, @NonNull TextView tvTimeStamp) {
    this.rootView = rootView;
    this.contentCL = contentCL;
    this.ivAchievementBadge = ivAchievementBadge;
    this.tvAchievementContent = tvAchievementContent;
    this.tvAchievementTitle = tvAchievementTitle;
    this.tvIconOverlay = tvIconOverlay;
    this.tvTimeStamp = tvTimeStamp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClientDashboardAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClientDashboardAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only informs layout params; the addView below
    // does the attaching when requested.
    View root = inflater.inflate(R.layout.adapter_client_dashboard_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClientDashboardAchievementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and the block exits at the first null, so if both
    // ivAchievementBadge and tvTimeStamp were absent, the message would name ivAchievementBadge.
    missingId: {
      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      id = R.id.ivAchievementBadge;
      ImageView ivAchievementBadge = rootView.findViewById(id);
      if (ivAchievementBadge == null) {
        break missingId;
      }

      id = R.id.tvAchievementContent;
      TextView tvAchievementContent = rootView.findViewById(id);
      if (tvAchievementContent == null) {
        break missingId;
      }

      id = R.id.tvAchievementTitle;
      TextView tvAchievementTitle = rootView.findViewById(id);
      if (tvAchievementTitle == null) {
        break missingId;
      }

      id = R.id.tvIconOverlay;
      TextView tvIconOverlay = rootView.findViewById(id);
      if (tvIconOverlay == null) {
        break missingId;
      }

      id = R.id.tvTimeStamp;
      TextView tvTimeStamp = rootView.findViewById(id);
      if (tvTimeStamp == null) {
        break missingId;
      }

      return new AdapterClientDashboardAchievementBinding((CardView) rootView, contentCL,
          ivAchievementBadge, tvAchievementContent, tvAchievementTitle, tvIconOverlay, tvTimeStamp);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
