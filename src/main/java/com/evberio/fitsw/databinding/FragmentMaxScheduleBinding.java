/*
 * Binds the class schedule layout to a LinearLayout root and four children: an ImageButton, an
 * EditText, a ContentLoadingProgressBar and a RecyclerView. Either inflate overload produces the
 * root and hands it to bind, which can also be called directly on an existing tree. bind resolves
 * the four views in order and returns a binding only when all exist; otherwise it throws with the
 * name of the first missing id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Class schedule: date field with calendar button, a progress bar and the class list
 * (MaxScheduleFragment).
 */
public final class FragmentMaxScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCalendar;

  @NonNull
  public final EditText etEventDate;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView scheduleRecycler;

  private FragmentMaxScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCalendar, @NonNull EditText etEventDate,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView scheduleRecycler) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.etEventDate = etEventDate;
    this.progressBar = progressBar;
    this.scheduleRecycler = scheduleRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaxScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaxScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated LinearLayout root rather than the parent, as
    // bind's cast requires.
    View root = inflater.inflate(R.layout.fragment_max_schedule, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaxScheduleBinding bind(@NonNull View rootView) {
    int id;
    // The break carries out the id of the lookup that failed. If etEventDate is absent, for
    // instance, only btnCalendar has been found, and id is R.id.etEventDate.
    missingId: {
      id = R.id.btnCalendar;
      ImageButton btnCalendar = rootView.findViewById(id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.etEventDate;
      EditText etEventDate = rootView.findViewById(id);
      if (etEventDate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scheduleRecycler;
      RecyclerView scheduleRecycler = rootView.findViewById(id);
      if (scheduleRecycler == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast throws ClassCastException if rootView is not this
      // layout's LinearLayout root.
      return new FragmentMaxScheduleBinding((LinearLayout) rootView, btnCalendar, etEventDate,
          progressBar, scheduleRecycler);
    }
    // Names the missing view by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
