/*
 * Binds the view tree of R.layout.adapter_client_dashboard_event to seventeen typed child fields
 * under a CardView root: one CheckBoxTriStates, eight constraint layouts, two image views and six
 * text views. Calls flow from inflate to bind to the private constructor, and bind is the one
 * place that checks the layout, so a holder exists only when all seventeen lookups succeed. Four
 * ids use snake_case (slide_complete, slide_delete, slide_notmet, slide_open) while their fields
 * are camel-case, so searches in the layout must use the id form.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.evberio.fitsw.customview.CheckBoxTriStates;

public final class AdapterClientDashboardEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the app's own CheckBoxTriStates view, so the layout must declare that class for this
   * id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CheckBoxTriStates checkComplete;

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

  @NonNull
  public final ConstraintLayout topCL;

  @NonNull
  public final TextView tvEventSubtitle;

  @NonNull
  public final TextView tvEventTitle;

  /**
   * Receives views that bind has already checked for null. The argument order must match the call
   * in bind, and because eight arguments share the ConstraintLayout type and six share TextView, a
   * swapped pair would still compile.
   */
  private AdapterClientDashboardEventBinding(@NonNull CardView rootView,
      @NonNull CheckBoxTriStates checkComplete, @NonNull ConstraintLayout completeRL,
      @NonNull ConstraintLayout contentCL, @NonNull ConstraintLayout deleteRL,
      @NonNull ConstraintLayout eventItemCL, @NonNull ImageView ivEventTypeIcon,
      @NonNull ImageView ivSlideButton, @NonNull ConstraintLayout notmetRL,
      @NonNull ConstraintLayout ocnButtonsRL, @NonNull ConstraintLayout openRL,
      @NonNull TextView slideComplete, @NonNull TextView slideDelete, @NonNull TextView slideNotmet,
      @NonNull TextView slideOpen, @NonNull ConstraintLayout topCL,
      @NonNull TextView tvEventSubtitle, @NonNull TextView tvEventTitle) {
    this.rootView = rootView;
    this.checkComplete = checkComplete;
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
    this.tvEventSubtitle = tvEventSubtitle;
    this.tvEventTitle = tvEventTitle;
  }

  /**
   * Returns the stored root typed as CardView, which narrows the View return type of the
   * ViewBinding interface so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClientDashboardEventBinding inflate(@NonNull LayoutInflater inflater) {
    // This form takes no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClientDashboardEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach off lets the parent supply layout params. The
    // optional addView follows, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_client_dashboard_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClientDashboardEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Seventeen lookups run in field order and the block is left at the first null, so if deleteRL
    // and topCL were both absent, the exception would name deleteRL.
    missingId: {
      id = R.id.checkComplete;
      CheckBoxTriStates checkComplete = rootView.findViewById(id);
      if (checkComplete == null) {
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

      // The id is snake_case while the field is slideComplete; the same mapping holds for the next
      // three slide ids.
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

      id = R.id.topCL;
      ConstraintLayout topCL = rootView.findViewById(id);
      if (topCL == null) {
        break missingId;
      }

      id = R.id.tvEventSubtitle;
      TextView tvEventSubtitle = rootView.findViewById(id);
      if (tvEventSubtitle == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = rootView.findViewById(id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires the layout's root to
      // be a CardView.
      return new AdapterClientDashboardEventBinding((CardView) rootView, checkComplete, completeRL,
          contentCL, deleteRL, eventItemCL, ivEventTypeIcon, ivSlideButton, notmetRL, ocnButtonsRL,
          openRL, slideComplete, slideDelete, slideNotmet, slideOpen, topCL, tvEventSubtitle,
          tvEventTitle);
    }
    // Here id still holds the id whose lookup failed, which getResourceName resolves to a readable
    // package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
