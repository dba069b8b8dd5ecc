/*
 * Gives typed access to the capture button, overlay image, texture view and top frame in
 * R.layout.activity_camera. inflate creates the tree and passes it to bind. bind looks up the four
 * views by ID and constructs the binding only if all of them exist.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evberio.fitsw.R;
import com.evberio.fitsw.customview.AutoFitTextureView;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton cameraCaptureButton;

  @NonNull
  public final ImageView overlay;

  /**
   * The view with ID textureView must be an AutoFitTextureView, because bind assigns the lookup
   * result to a variable of that type.
   */
  @NonNull
  public final AutoFitTextureView textureView;

  @NonNull
  public final FrameLayout topLayout;

  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton cameraCaptureButton, @NonNull ImageView overlay,
      @NonNull AutoFitTextureView textureView, @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.overlay = overlay;
    this.textureView = textureView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated unattached so the returned view is the layout root. If attachToParent is
   * true, it is then added to parent, which must be non-null.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id naming the missing view. Full success
    // returns from inside the block.
    missingId: {
      id = R.id.camera_capture_button;
      FloatingActionButton cameraCaptureButton = rootView.findViewById(id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      ImageView overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.textureView;
      AutoFitTextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      return new ActivityCameraBinding((ConstraintLayout) rootView, cameraCaptureButton, overlay,
          textureView, topLayout);
    }
    // Converts the numeric ID into its resource name for the message. For example, the name ends
    // in id/overlay when the overlay lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
