/*
 * Binds the live_class_participants_layout layout: a ConstraintLayout root that holds one
 * RecyclerView. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * the RecyclerView by id and either returns a binding or throws NullPointerException naming the
 * missing id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class LiveClassParticipantsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView participantListView;

  private LiveClassParticipantsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView participantListView) {
    this.rootView = rootView;
    this.participantListView = participantListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveClassParticipantsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveClassParticipantsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the inflater returns the layout's own root, not parent.
    // Attaching is then done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_class_participants_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveClassParticipantsLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.participant_list_view;
      RecyclerView participantListView = rootView.findViewById(id);
      if (participantListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a ConstraintLayout.
      return new LiveClassParticipantsLayoutBinding((ConstraintLayout) rootView,
          participantListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
