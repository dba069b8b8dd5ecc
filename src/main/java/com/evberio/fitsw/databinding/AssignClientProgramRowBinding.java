/*
 * Gives a row built from assign_client_program_row typed access to its name TextView, selection
 * CheckBox, divider5 view and profilePic image. The ConstraintLayout root is exposed both through
 * getRoot and as clientSelectContainer. bind resolves the children by ID and throws
 * NullPointerException naming the first one it cannot find. inflate builds the row and routes its
 * root through bind.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class AssignClientProgramRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clientNameTextView;

  @NonNull
  public final ConstraintLayout clientSelectContainer;

  @NonNull
  public final CheckBox clientSelectedCheckBox;

  @NonNull
  public final View divider5;

  @NonNull
  public final ImageView profilePic;

  private AssignClientProgramRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clientNameTextView, @NonNull ConstraintLayout clientSelectContainer,
      @NonNull CheckBox clientSelectedCheckBox, @NonNull View divider5,
      @NonNull ImageView profilePic) {
    this.rootView = rootView;
    this.clientNameTextView = clientNameTextView;
    this.clientSelectContainer = clientSelectContainer;
    this.clientSelectedCheckBox = clientSelectedCheckBox;
    this.divider5 = divider5;
    this.profilePic = profilePic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignClientProgramRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignClientProgramRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root itself, which bind requires. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.assign_client_program_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignClientProgramRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing view's ID, for example
    // client_selected_check_box if that is the first absent one.
    missingId: {
      id = R.id.client_name_text_view;
      TextView clientNameTextView = rootView.findViewById(id);
      if (clientNameTextView == null) {
        break missingId;
      }

      // No lookup here: the container is the root itself. It is cast after the name lookup, so a
      // root that is not a ConstraintLayout throws ClassCastException only once
      // client_name_text_view has been found.
      ConstraintLayout clientSelectContainer = (ConstraintLayout) rootView;

      id = R.id.client_selected_check_box;
      CheckBox clientSelectedCheckBox = rootView.findViewById(id);
      if (clientSelectedCheckBox == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      ImageView profilePic = rootView.findViewById(id);
      if (profilePic == null) {
        break missingId;
      }

      return new AssignClientProgramRowBinding((ConstraintLayout) rootView, clientNameTextView,
          clientSelectContainer, clientSelectedCheckBox, divider5, profilePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
