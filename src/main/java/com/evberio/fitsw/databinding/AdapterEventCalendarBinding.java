/*
 * Holds direct references to the views of the adapter_event_calendar layout, a card whose
 * ConstraintLayout content holds two TextViews and a nested RecyclerView. inflate creates the view
 * tree and hands its root to bind. bind resolves the four child ids in a fixed order and fails on
 * the first one missing, so a binding object exists only when all of them were found.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class AdapterEventCalendarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentCL;

  @NonNull
  public final RecyclerView eventRecycler;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayOfWeek;

  private AdapterEventCalendarBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentCL, @NonNull RecyclerView eventRecycler,
      @NonNull TextView tvDate, @NonNull TextView tvDayOfWeek) {
    this.rootView = rootView;
    this.contentCL = contentCL;
    this.eventRecycler = eventRecycler;
    this.tvDate = tvDate;
    this.tvDayOfWeek = tvDayOfWeek;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEventCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's parent-dependent layout attributes
    // are not applied and default layout params are used when the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEventCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_event_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEventCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the resource that failed.
    missingId: {
      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      id = R.id.eventRecycler;
      RecyclerView eventRecycler = rootView.findViewById(id);
      if (eventRecycler == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDayOfWeek;
      TextView tvDayOfWeek = rootView.findViewById(id);
      if (tvDayOfWeek == null) {
        break missingId;
      }

      return new AdapterEventCalendarBinding((CardView) rootView, contentCL, eventRecycler, tvDate,
          tvDayOfWeek);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name for the
    // message. For example, a missing tvDate is reported with the entry name tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
