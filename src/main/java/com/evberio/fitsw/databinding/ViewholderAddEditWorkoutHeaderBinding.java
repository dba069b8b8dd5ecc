/*
 * Turns the header layout into a holder of twenty typed, non-null view references: cards, buttons,
 * image buttons, text input fields and text views. Both inflate overloads build the view tree from
 * the layout resource and pass its root to bind. bind looks up each view by ID in a fixed sequence
 * and stops at the first one that is absent. It then throws an exception naming that ID, so a
 * layout change that drops or renames an ID fails when the view is bound, not when a field is
 * later used. After bind returns, every public field is set and final.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.evberio.fitsw.R;

public final class ViewholderAddEditWorkoutHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addEditImageCard;

  @NonNull
  public final Button btnAddImage;

  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final ImageButton btnCalendar;

  @NonNull
  public final ImageButton btnLink;

  @NonNull
  public final Button btnSuperset;

  @NonNull
  public final Button btnSupersetCancel;

  @NonNull
  public final Button btnSupersetDone;

  @NonNull
  public final CardView clientNameCard;

  @NonNull
  public final CardView editEventListCard;

  @NonNull
  public final TextInputEditText etEventDate;

  @NonNull
  public final TextInputEditText etEventLink;

  @NonNull
  public final TextInputEditText etEventName;

  @NonNull
  public final TextInputEditText etEventNote;

  @NonNull
  public final CardView eventDateCard;

  @NonNull
  public final CardView eventLinkCard;

  @NonNull
  public final CardView eventNameCard;

  @NonNull
  public final CardView eventNoteCard;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvEventListTitle;

  /**
   * Private, and called only from bind with arguments in this exact order. Many parameters share a
   * type (seven CardView, five Button, four TextInputEditText). Swapping two of the same type
   * would still compile but wire fields to the wrong views, so both signatures must change
   * together.
   */
  private ViewholderAddEditWorkoutHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addEditImageCard, @NonNull Button btnAddImage, @NonNull Button btnAddItem,
      @NonNull ImageButton btnCalendar, @NonNull ImageButton btnLink,
      @NonNull Button btnSuperset, @NonNull Button btnSupersetCancel,
      @NonNull Button btnSupersetDone, @NonNull CardView clientNameCard,
      @NonNull CardView editEventListCard, @NonNull TextInputEditText etEventDate,
      @NonNull TextInputEditText etEventLink, @NonNull TextInputEditText etEventName,
      @NonNull TextInputEditText etEventNote, @NonNull CardView eventDateCard,
      @NonNull CardView eventLinkCard, @NonNull CardView eventNameCard,
      @NonNull CardView eventNoteCard, @NonNull TextView tvClientName,
      @NonNull TextView tvEventListTitle) {
    this.rootView = rootView;
    this.addEditImageCard = addEditImageCard;
    this.btnAddImage = btnAddImage;
    this.btnAddItem = btnAddItem;
    this.btnCalendar = btnCalendar;
    this.btnLink = btnLink;
    this.btnSuperset = btnSuperset;
    this.btnSupersetCancel = btnSupersetCancel;
    this.btnSupersetDone = btnSupersetDone;
    this.clientNameCard = clientNameCard;
    this.editEventListCard = editEventListCard;
    this.etEventDate = etEventDate;
    this.etEventLink = etEventLink;
    this.etEventName = etEventName;
    this.etEventNote = etEventNote;
    this.eventDateCard = eventDateCard;
    this.eventLinkCard = eventLinkCard;
    this.eventNameCard = eventNameCard;
    this.eventNoteCard = eventNoteCard;
    this.tvClientName = tvClientName;
    this.tvEventListTitle = tvEventListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderAddEditWorkoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the inflater has no parent to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderAddEditWorkoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attaching is always deferred to the step below.
    // That way both overloads share the same inflate-then-bind path.
    View root = inflater.inflate(R.layout.viewholder_add_edit_workout_header, parent, false);
    // When requested, the inflated root is appended as the parent's last child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderAddEditWorkoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any null lookup breaks straight to the exception code after it. id is
    // assigned before each lookup, so after a break it still holds the failing ID. Only the first
    // missing view is reported. For example, if both etEventDate and tvClientName are absent, the
    // message names etEventDate, because its lookup runs earlier and the break skips the rest.
    missingId: {
      id = R.id.addEditImageCard;
      // findViewById searches the root and its descendants. A view found under this ID but of
      // another type throws ClassCastException rather than the missing-view exception.
      CardView addEditImageCard = (CardView) rootView.findViewById(id);
      if (addEditImageCard == null) {
        break missingId;
      }

      id = R.id.btnAddImage;
      Button btnAddImage = (Button) rootView.findViewById(id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btnAddItem;
      Button btnAddItem = (Button) rootView.findViewById(id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnCalendar;
      ImageButton btnCalendar = (ImageButton) rootView.findViewById(id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btnLink;
      ImageButton btnLink = (ImageButton) rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btnSuperset;
      Button btnSuperset = (Button) rootView.findViewById(id);
      if (btnSuperset == null) {
        break missingId;
      }

      id = R.id.btnSupersetCancel;
      Button btnSupersetCancel = (Button) rootView.findViewById(id);
      if (btnSupersetCancel == null) {
        break missingId;
      }

      id = R.id.btnSupersetDone;
      Button btnSupersetDone = (Button) rootView.findViewById(id);
      if (btnSupersetDone == null) {
        break missingId;
      }

      id = R.id.clientNameCard;
      CardView clientNameCard = (CardView) rootView.findViewById(id);
      if (clientNameCard == null) {
        break missingId;
      }

      id = R.id.editEventListCard;
      CardView editEventListCard = (CardView) rootView.findViewById(id);
      if (editEventListCard == null) {
        break missingId;
      }

      // The text input fields follow the same check-then-cast pattern. Adding a new required view
      // means adding a step like this, a field and a constructor parameter.
      id = R.id.etEventDate;
      TextInputEditText etEventDate = (TextInputEditText) rootView.findViewById(id);
      if (etEventDate == null) {
        break missingId;
      }

      id = R.id.etEventLink;
      TextInputEditText etEventLink = (TextInputEditText) rootView.findViewById(id);
      if (etEventLink == null) {
        break missingId;
      }

      id = R.id.etEventName;
      TextInputEditText etEventName = (TextInputEditText) rootView.findViewById(id);
      if (etEventName == null) {
        break missingId;
      }

      id = R.id.etEventNote;
      TextInputEditText etEventNote = (TextInputEditText) rootView.findViewById(id);
      if (etEventNote == null) {
        break missingId;
      }

      id = R.id.eventDateCard;
      CardView eventDateCard = (CardView) rootView.findViewById(id);
      if (eventDateCard == null) {
        break missingId;
      }

      id = R.id.eventLinkCard;
      CardView eventLinkCard = (CardView) rootView.findViewById(id);
      if (eventLinkCard == null) {
        break missingId;
      }

      id = R.id.eventNameCard;
      CardView eventNameCard = (CardView) rootView.findViewById(id);
      if (eventNameCard == null) {
        break missingId;
      }

      id = R.id.eventNoteCard;
      CardView eventNoteCard = (CardView) rootView.findViewById(id);
      if (eventNoteCard == null) {
        break missingId;
      }

      id = R.id.tvClientName;
      TextView tvClientName = (TextView) rootView.findViewById(id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tvEventListTitle;
      TextView tvEventListTitle = (TextView) rootView.findViewById(id);
      if (tvEventListTitle == null) {
        break missingId;
      }

      // Every local is non-null here because each null check would have left the block. If the
      // root is not a ConstraintLayout, this cast throws ClassCastException.
      return new ViewholderAddEditWorkoutHeaderBinding((ConstraintLayout) rootView,
          addEditImageCard, btnAddImage, btnAddItem, btnCalendar, btnLink, btnSuperset,
          btnSupersetCancel, btnSupersetDone, clientNameCard, editEventListCard, etEventDate,
          etEventLink, etEventName, etEventNote, eventDateCard, eventLinkCard, eventNameCard,
          eventNoteCard, tvClientName, tvEventListTitle);
    }
    // Only reached through a break. getResourceName converts the numeric ID left in id into its
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
