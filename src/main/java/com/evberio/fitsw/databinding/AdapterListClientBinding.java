/*
 * Wraps the adapter_list_client row layout in an object that holds non-null references to its root
 * ConstraintLayout and six child views. An instance comes from either inflate overload, which
 * builds the view tree and passes it to bind, or from calling bind on a tree that already exists.
 * bind looks up each child by ID in a fixed order. It either hands all of them to the private
 * constructor or throws, naming the first ID it could not find, so a returned binding never holds
 * a null view.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/** {@link ViewBinding} for {@link R.layout#adapter_list_client}. */
public final class AdapterListClientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView androidDashboard;

  @NonNull
  public final LinearLayout clientBox;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final FrameLayout profileFrameDashboard;

  @NonNull
  public final ImageView stockImage;

  @NonNull
  public final TextView workoutClientName;

  /**
   * Private, so bind is the only way to create an instance, and every view it receives has already
   * been found and null-checked.
   */
  private AdapterListClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView androidDashboard, @NonNull LinearLayout clientBox, @NonNull ImageView mask,
      @NonNull FrameLayout profileFrameDashboard, @NonNull ImageView stockImage,
      @NonNull TextView workoutClientName) {
    this.rootView = rootView;
    this.androidDashboard = androidDashboard;
    this.clientBox = clientBox;
    this.mask = mask;
    this.profileFrameDashboard = profileFrameDashboard;
    this.stockImage = stockImage;
    this.workoutClientName = workoutClientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters for the root.
    // Attachment is always false here and is done by the next step instead.
    View root = inflater.inflate(R.layout.adapter_list_client, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListClientBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching. Breaking out of this labeled block therefore
    // leaves id naming the view that was not found, and the lookups stop at the first gap in the
    // order written.
    missingId: {
      id = R.id.android_dashboard;
      ImageView androidDashboard = rootView.findViewById(id);
      if (androidDashboard == null) {
        break missingId;
      }

      id = R.id.client_box;
      LinearLayout clientBox = rootView.findViewById(id);
      if (clientBox == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.profile_frame_dashboard;
      FrameLayout profileFrameDashboard = rootView.findViewById(id);
      if (profileFrameDashboard == null) {
        break missingId;
      }

      id = R.id.stock_image;
      ImageView stockImage = rootView.findViewById(id);
      if (stockImage == null) {
        break missingId;
      }

      id = R.id.workout_client_name;
      TextView workoutClientName = rootView.findViewById(id);
      if (workoutClientName == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a ConstraintLayout.
      return new AdapterListClientBinding((ConstraintLayout) rootView, androidDashboard, clientBox,
          mask, profileFrameDashboard, stockImage, workoutClientName);
    }
    // For example, if client_box were absent, id would hold R.id.client_box and the message would
    // end with com.evberio.fitsw:id/client_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
