/*
 * Holds typed references to the five text views of the class details dialog. inflate builds
 * R.layout.dialog_clubready_class_details and delegates to bind. bind resolves each child by ID
 * under the given root and returns a fresh binding, or throws a NullPointerException naming the
 * first ID it cannot find. Every successful bind call builds a new instance, and nothing is cached
 * between calls.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Class details dialog: name, time, date, description and availability (MaxScheduleFragment).
 */
public final class DialogClubreadyClassDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this view typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvClassDescription;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassTime;

  @NonNull
  public final TextView tvDate;

  private DialogClubreadyClassDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAvailability, @NonNull TextView tvClassDescription,
      @NonNull TextView tvClassName, @NonNull TextView tvClassTime, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvAvailability = tvAvailability;
    this.tvClassDescription = tvClassDescription;
    this.tvClassName = tvClassName;
    this.tvClassTime = tvClassTime;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClubreadyClassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout parameters for the root from the layout file,
    // so whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClubreadyClassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clubready_class_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClubreadyClassDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any null lookup breaks to the throw below, with id
    // still holding the failed lookup's ID.
    missingId: {
      id = R.id.tvAvailability;
      TextView tvAvailability = rootView.findViewById(id);
      if (tvAvailability == null) {
        break missingId;
      }

      id = R.id.tvClassDescription;
      TextView tvClassDescription = rootView.findViewById(id);
      if (tvClassDescription == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvClassTime;
      TextView tvClassTime = rootView.findViewById(id);
      if (tvClassTime == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogClubreadyClassDetailsBinding((LinearLayout) rootView, tvAvailability,
          tvClassDescription, tvClassName, tvClassTime, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
