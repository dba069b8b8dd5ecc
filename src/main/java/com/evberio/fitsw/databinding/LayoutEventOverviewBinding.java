/*
 * Looks up the child views of the layout_event_overview layout once and keeps them in final
 * fields, so callers can reach each one without calling findViewById again. Callers either call
 * inflate, which builds the layout and passes the new root to bind, or call bind directly on a
 * root they already have. bind checks the required IDs in a fixed order and stops at the first
 * view it cannot find, throwing with that view's resource name. If every view is found, it casts
 * the root to ConstraintLayout and hands all the views to the private constructor. The root also
 * fills topCL, so getRoot() and topCL return the same object.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Instances come only from bind, because the constructor is private; each field is set once there
 * and never reassigned.
 */
public final class LayoutEventOverviewBinding implements ViewBinding {
  /**
   * Holds the root of the inflated layout and is returned by getRoot(); bind stores the same
   * object in topCL.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final CheckBox checkDelete;

  @NonNull
  public final ConstraintLayout completeRL;

  @NonNull
  public final ConstraintLayout deleteRL;

  @NonNull
  public final TextView draftTV;

  @NonNull
  public final LinearLayout frontLayout;

  @NonNull
  public final TextView goalId;

  @NonNull
  public final TextView goalName;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final ImageView ivSlideButton;

  @NonNull
  public final ConstraintLayout notmetRL;

  @NonNull
  public final ConstraintLayout ocnButtonsRL;

  @NonNull
  public final ConstraintLayout openRL;

  @NonNull
  public final RelativeLayout overviewLayout;

  @NonNull
  public final TextView slideComplete;

  @NonNull
  public final TextView slideDelete;

  @NonNull
  public final TextView slideNotmet;

  @NonNull
  public final TextView slideOpen;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Filled without an ID lookup: bind assigns the root itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout topCL;

  @NonNull
  public final View view7;

  /**
   * Receives views that bind has already checked for null and only stores them; it does no lookups
   * or checks of its own.
   */
  private LayoutEventOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull CheckBox checkDelete, @NonNull ConstraintLayout completeRL,
      @NonNull ConstraintLayout deleteRL, @NonNull TextView draftTV,
      @NonNull LinearLayout frontLayout, @NonNull TextView goalId, @NonNull TextView goalName,
      @NonNull TextView goalTitle, @NonNull ImageView ivSlideButton,
      @NonNull ConstraintLayout notmetRL, @NonNull ConstraintLayout ocnButtonsRL,
      @NonNull ConstraintLayout openRL, @NonNull RelativeLayout overviewLayout,
      @NonNull TextView slideComplete, @NonNull TextView slideDelete, @NonNull TextView slideNotmet,
      @NonNull TextView slideOpen, @NonNull ImageView thumbnailImage,
      @NonNull ConstraintLayout topCL, @NonNull View view7) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.checkDelete = checkDelete;
    this.completeRL = completeRL;
    this.deleteRL = deleteRL;
    this.draftTV = draftTV;
    this.frontLayout = frontLayout;
    this.goalId = goalId;
    this.goalName = goalName;
    this.goalTitle = goalTitle;
    this.ivSlideButton = ivSlideButton;
    this.notmetRL = notmetRL;
    this.ocnButtonsRL = ocnButtonsRL;
    this.openRL = openRL;
    this.overviewLayout = overviewLayout;
    this.slideComplete = slideComplete;
    this.slideDelete = slideDelete;
    this.slideNotmet = slideNotmet;
    this.slideOpen = slideOpen;
    this.thumbnailImage = thumbnailImage;
    this.topCL = topCL;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static LayoutEventOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that suit
    // the parent without adding the view; the view is attached only by the explicit addView below.
    View root = inflater.inflate(R.layout.layout_event_overview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that contains these IDs, such as a view inflated elsewhere or a recycled item
   * view. A root that is not a ConstraintLayout fails with ClassCastException at the cast, even
   * when every ID is present.
   */
  @NonNull
  public static LayoutEventOverviewBinding bind(@NonNull View rootView) {
    // Holds the ID checked last, so after a break it names the view that was not found.
    int id;
    // A break jumps past the constructor call to the throw below the block; reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.bottomView;
      // findViewById searches the root and all of its descendants, so a view nested at any depth
      // matches; if an ID appears more than once, the first match found is used.
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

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

      id = R.id.deleteRL;
      ConstraintLayout deleteRL = rootView.findViewById(id);
      if (deleteRL == null) {
        break missingId;
      }

      id = R.id.draftTV;
      TextView draftTV = rootView.findViewById(id);
      if (draftTV == null) {
        break missingId;
      }

      id = R.id.front_layout;
      LinearLayout frontLayout = rootView.findViewById(id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.goalId;
      TextView goalId = rootView.findViewById(id);
      if (goalId == null) {
        break missingId;
      }

      id = R.id.goalName;
      TextView goalName = rootView.findViewById(id);
      if (goalName == null) {
        break missingId;
      }

      id = R.id.goalTitle;
      TextView goalTitle = rootView.findViewById(id);
      if (goalTitle == null) {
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

      id = R.id.overviewLayout;
      RelativeLayout overviewLayout = rootView.findViewById(id);
      if (overviewLayout == null) {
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

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = rootView.findViewById(id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so topCL has no missing-ID check and id still
      // holds R.id.thumbnailImage at this point.
      ConstraintLayout topCL = (ConstraintLayout) rootView;

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      return new LayoutEventOverviewBinding((ConstraintLayout) rootView, bottomView, checkDelete,
          completeRL, deleteRL, draftTV, frontLayout, goalId, goalName, goalTitle, ivSlideButton,
          notmetRL, ocnButtonsRL, openRL, overviewLayout, slideComplete, slideDelete, slideNotmet,
          slideOpen, thumbnailImage, topCL, view7);
    }
    // getResourceName gives a name like com.evberio.fitsw:id/view7. When several views are missing,
    // the check order decides which one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
