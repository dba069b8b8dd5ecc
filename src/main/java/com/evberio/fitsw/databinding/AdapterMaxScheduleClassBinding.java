/*
 * Binds the adapter_max_schedule_class layout to a ConstraintLayout root and eight child
 * references, seven of them text views and one a Guideline. Either inflate overload produces the
 * view tree and passes it to bind. bind takes the root as contentCL without a lookup, then
 * searches for the remaining IDs one by one. It returns a filled binding only if every search
 * succeeds and otherwise throws with the name of the first missing ID. The private constructor
 * stores the references, and getRoot and contentCL return the same object.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/** {@link ViewBinding} for {@link R.layout#adapter_max_schedule_class}. */
public final class AdapterMaxScheduleClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so changes made through contentCL apply to the view returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout contentCL;

  /**
   * Typed as Guideline, so the view with ID guideline7 must be that class.
   */
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFreeSpots;

  @NonNull
  public final TextView tvInstructor;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private. rootView and contentCL always receive the same reference from bind.
   */
  private AdapterMaxScheduleClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentCL, @NonNull Guideline guideline7,
      @NonNull TextView tvAvailability, @NonNull TextView tvClassName, @NonNull TextView tvDate,
      @NonNull TextView tvDuration, @NonNull TextView tvFreeSpots, @NonNull TextView tvInstructor,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.contentCL = contentCL;
    this.guideline7 = guideline7;
    this.tvAvailability = tvAvailability;
    this.tvClassName = tvClassName;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvFreeSpots = tvFreeSpots;
    this.tvInstructor = tvInstructor;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMaxScheduleClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMaxScheduleClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done by the check below, not by
    // the inflater.
    View root = inflater.inflate(R.layout.adapter_max_schedule_class, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMaxScheduleClassBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id holding the ID that was not
    // found.
    missingId: {
      // The root layout itself is the contentCL view.
      ConstraintLayout contentCL = (ConstraintLayout) rootView;

      // guideline7 is the first ID looked up, so a layout missing both it and tvDate reports
      // guideline7.
      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.tvAvailability;
      TextView tvAvailability = rootView.findViewById(id);
      if (tvAvailability == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFreeSpots;
      TextView tvFreeSpots = rootView.findViewById(id);
      if (tvFreeSpots == null) {
        break missingId;
      }

      id = R.id.tvInstructor;
      TextView tvInstructor = rootView.findViewById(id);
      if (tvInstructor == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new AdapterMaxScheduleClassBinding((ConstraintLayout) rootView, contentCL, guideline7,
          tvAvailability, tvClassName, tvDate, tvDuration, tvFreeSpots, tvInstructor, tvStartTime);
    }
    // Runs only after a break from the block. id is then always the last ID assigned, which is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
