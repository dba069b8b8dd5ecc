/*
 * Binds the live_class_participants_row layout: a ConstraintLayout root holding a plain View and a
 * TextView. Every path reaches bind, including the two inflate overloads and a view tree built
 * elsewhere. bind resolves both children by id before anything is constructed, so a binding never
 * holds a partial set of views.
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

public final class LiveClassParticipantsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView participantRowName;

  private LiveClassParticipantsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider3, @NonNull TextView participantRowName) {
    this.rootView = rootView;
    this.divider3 = divider3;
    this.participantRowName = participantRowName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveClassParticipantsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveClassParticipantsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only lends layout params. Attaching, when requested, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_class_participants_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveClassParticipantsRowBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // divider3 is looked up first, so a tree missing both children reports the name of divider3.
      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.participant_row_name;
      TextView participantRowName = rootView.findViewById(id);
      if (participantRowName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails on this cast with ClassCastException, after
      // both lookups have succeeded.
      return new LiveClassParticipantsRowBinding((ConstraintLayout) rootView, divider3,
          participantRowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
