/*
 * Wraps the view tree of the adapter_event_calendar_event layout, whose ConstraintLayout root
 * holds a CheckBox, two ImageViews, several TextViews and a number of nested ConstraintLayouts.
 * inflate builds the tree and passes its root to bind. bind looks up seventeen child ids one by
 * one and stops at the first missing one; the eighteenth field is the root itself. As a result,
 * every public field of a returned binding is non-null.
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

public final class AdapterEventCalendarEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkDelete;

  @NonNull
  public final ConstraintLayout completeRL;

  @NonNull
  public final ConstraintLayout contentCL;

  @NonNull
  public final ConstraintLayout deleteRL;

  @NonNull
  public final ConstraintLayout eventItemCL;

  @NonNull
  public final ImageView ivEventTypeIcon;

  @NonNull
  public final ImageView ivSlideButton;

  @NonNull
  public final ConstraintLayout notmetRL;

  @NonNull
  public final ConstraintLayout ocnButtonsRL;

  @NonNull
  public final ConstraintLayout openRL;

  @NonNull
  public final TextView slideComplete;

  @NonNull
  public final TextView slideDelete;

  @NonNull
  public final TextView slideNotmet;

  @NonNull
  public final TextView slideOpen;

  /**
   * Same object as rootView. bind assigns the root itself here rather than looking it up, so topCL
   * and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout topCL;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvEventTitle;

  /**
   * Takes each view already resolved by bind and stores the references without checking them.
   * Because the constructor is private, bind is the only way to obtain an instance.
   */
  private AdapterEventCalendarEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkDelete, @NonNull ConstraintLayout completeRL,
      @NonNull ConstraintLayout contentCL, @NonNull ConstraintLayout deleteRL,
      @NonNull ConstraintLayout eventItemCL, @NonNull ImageView ivEventTypeIcon,
      @NonNull ImageView ivSlideButton, @NonNull ConstraintLayout notmetRL,
      @NonNull ConstraintLayout ocnButtonsRL, @NonNull ConstraintLayout openRL,
      @NonNull TextView slideComplete, @NonNull TextView slideDelete,
      @NonNull TextView slideNotmet, @NonNull TextView slideOpen, @NonNull ConstraintLayout topCL,
      @NonNull TextView tvDraft, @NonNull TextView tvEventTime, @NonNull TextView tvEventTitle) {
    this.rootView = rootView;
    this.checkDelete = checkDelete;
    this.completeRL = completeRL;
    this.contentCL = contentCL;
    this.deleteRL = deleteRL;
    this.eventItemCL = eventItemCL;
    this.ivEventTypeIcon = ivEventTypeIcon;
    this.ivSlideButton = ivSlideButton;
    this.notmetRL = notmetRL;
    this.ocnButtonsRL = ocnButtonsRL;
    this.openRL = openRL;
    this.slideComplete = slideComplete;
    this.slideDelete = slideDelete;
    this.slideNotmet = slideNotmet;
    this.slideOpen = slideOpen;
    this.topCL = topCL;
    this.tvDraft = tvDraft;
    this.tvEventTime = tvEventTime;
    this.tvEventTitle = tvEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEventCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEventCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while false keeps the
    // root detached. The optional addView below attaches it, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_event_calendar_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEventCalendarEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order of the constructor parameters. findViewById also searches the
      // root itself and returns the first match, so a duplicate id inside the layout resolves to
      // whichever view the search reaches first.
      id = R.id.checkDelete;
      CheckBox checkDelete = rootView.findViewById(id);
      if (checkDelete == null) {
        break missingId;
      }

      id = R.id.completeRL;
      ConstraintLayout completeRL = rootView.findViewById(id);
      if (completeRL == null) {
        break missingId;
      }

      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      id = R.id.deleteRL;
      ConstraintLayout deleteRL = rootView.findViewById(id);
      if (deleteRL == null) {
        break missingId;
      }

      id = R.id.eventItemCL;
      ConstraintLayout eventItemCL = rootView.findViewById(id);
      if (eventItemCL == null) {
        break missingId;
      }

      id = R.id.ivEventTypeIcon;
      ImageView ivEventTypeIcon = rootView.findViewById(id);
      if (ivEventTypeIcon == null) {
        break missingId;
      }

      id = R.id.ivSlideButton;
      ImageView ivSlideButton = rootView.findViewById(id);
      if (ivSlideButton == null) {
        break missingId;
      }

      id = R.id.notmetRL;
      ConstraintLayout notmetRL = rootView.findViewById(id);
      if (notmetRL == null) {
        break missingId;
      }

      id = R.id.ocnButtonsRL;
      ConstraintLayout ocnButtonsRL = rootView.findViewById(id);
      if (ocnButtonsRL == null) {
        break missingId;
      }

      id = R.id.openRL;
      ConstraintLayout openRL = rootView.findViewById(id);
      if (openRL == null) {
        break missingId;
      }

      id = R.id.slide_complete;
      TextView slideComplete = rootView.findViewById(id);
      if (slideComplete == null) {
        break missingId;
      }

      id = R.id.slide_delete;
      TextView slideDelete = rootView.findViewById(id);
      if (slideDelete == null) {
        break missingId;
      }

      id = R.id.slide_notmet;
      TextView slideNotmet = rootView.findViewById(id);
      if (slideNotmet == null) {
        break missingId;
      }

      id = R.id.slide_open;
      TextView slideOpen = rootView.findViewById(id);
      if (slideOpen == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up by id. A root of any other type fails here
      // with ClassCastException before the remaining lookups. id is not updated for this step
      // because no null check follows.
      ConstraintLayout topCL = (ConstraintLayout) rootView;

      id = R.id.tvDraft;
      TextView tvDraft = rootView.findViewById(id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tvEventTime;
      TextView tvEventTime = rootView.findViewById(id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = rootView.findViewById(id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The root is passed twice in
      // effect: once as rootView and once as topCL.
      return new AdapterEventCalendarEventBinding((ConstraintLayout) rootView, checkDelete,
          completeRL, contentCL, deleteRL, eventItemCL, ivEventTypeIcon, ivSlideButton, notmetRL,
          ocnButtonsRL, openRL, slideComplete, slideDelete, slideNotmet, slideOpen, topCL, tvDraft,
          tvEventTime, tvEventTitle);
    }
    // Runs only after a break, with id naming the failed lookup. For example, if tvDraft is
    // absent, every earlier lookup succeeded and the message ends with the tvDraft entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
