/*
 * View binding for the level leaderboard layout, whose LinearLayout root holds one required
 * RecyclerView. inflate inflates R.layout.activity_level_leaderboard and calls bind, which looks
 * the list up by id and throws NullPointerException naming the id when it is absent.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Level leaderboard: the list (LevelLeaderboardActivity).
 */
public final class ActivityLevelLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private ActivityLevelLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's own root for bind; the parent only
    // supplies LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_level_leaderboard, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelLeaderboardBinding bind(@NonNull View rootView) {
    // Kept outside the block so the error path can name the id that was not found.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityLevelLeaderboardBinding((LinearLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
