/*
 * Binds the levels page layout to a LinearLayout root and six children: a button, an ImageView, a
 * FrameLayout, a nested LinearLayout and two TextViews. inflate creates the view tree, attaches it
 * to a parent only on request, and passes the root to bind. bind checks every id in a fixed order
 * and either builds an object whose final fields are all set or throws at the first absent view.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Levels page: profile picture on its tinted frame, client name, overall level, the community-
 * board button and the list of level bars (LevelsFragment).
 */
public final class FragmentLevelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommunityBoard;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final FrameLayout profileBackgroundFL;

  @NonNull
  public final LinearLayout scrollableLL;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvLevelNumber;

  /**
   * Private so that only bind can create instances, and bind calls it only after every lookup has
   * succeeded.
   */
  private FragmentLevelsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommunityBoard,
      @NonNull ImageView ivProfilePic, @NonNull FrameLayout profileBackgroundFL,
      @NonNull LinearLayout scrollableLL, @NonNull TextView tvClientName,
      @NonNull TextView tvLevelNumber) {
    this.rootView = rootView;
    this.btnCommunityBoard = btnCommunityBoard;
    this.ivProfilePic = ivProfilePic;
    this.profileBackgroundFL = profileBackgroundFL;
    this.scrollableLL = scrollableLL;
    this.tvClientName = tvClientName;
    this.tvLevelNumber = tvLevelNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never asked of the inflater, so it returns the LinearLayout root itself, which
    // bind casts.
    View root = inflater.inflate(R.layout.fragment_levels, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the first view not found. For example, a layout lacking only
    // scrollableLL resolves three views, then breaks with id equal to R.id.scrollableLL.
    missingId: {
      id = R.id.btnCommunityBoard;
      Button btnCommunityBoard = rootView.findViewById(id);
      if (btnCommunityBoard == null) {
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

      id = R.id.scrollableLL;
      LinearLayout scrollableLL = rootView.findViewById(id);
      if (scrollableLL == null) {
        break missingId;
      }

      id = R.id.tvClientName;
      TextView tvClientName = rootView.findViewById(id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tvLevelNumber;
      TextView tvLevelNumber = rootView.findViewById(id);
      if (tvLevelNumber == null) {
        break missingId;
      }

      // Only reached when all six views exist. rootView must be this layout's LinearLayout root,
      // or the cast throws ClassCastException.
      return new FragmentLevelsBinding((LinearLayout) rootView, btnCommunityBoard, ivProfilePic,
          profileBackgroundFL, scrollableLL, tvClientName, tvLevelNumber);
    }
    // Reports the missing view by its resource name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
