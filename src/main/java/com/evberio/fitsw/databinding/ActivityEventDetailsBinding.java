/*
 * Wraps the view tree of R.layout.activity_event_details in one object that holds its
 * ConstraintLayout root and 39 child views as typed, final fields, so callers read each view from
 * a field instead of searching the tree each time. Both inflate overloads build the tree and pass
 * its root to bind. bind looks up every id in a fixed order and calls the private constructor only
 * after all lookups succeed. When a lookup returns null, bind stops at that id and throws a
 * NullPointerException naming its resource, so no instance ever holds a missing view. The fields
 * never change after construction, so they keep referring to the same views for the object's
 * lifetime.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Instances come only from bind, called directly or through either inflate overload, because the
 * constructor is private.
 */
public final class ActivityEventDetailsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same view object that bind received, so
   * getRoot().findViewById reaches the same children as the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView actionsCard;

  @NonNull
  public final CardView basicInfoCard;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final ImageButton btnCopy;

  @NonNull
  public final ImageButton btnEmail;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageButton btnLink;

  @NonNull
  public final TextView btnNotMet;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final Button btnPublishOrDraft;

  @NonNull
  public final ImageButton btnTimer;

  @NonNull
  public final CardView cardClientNotes;

  @NonNull
  public final CardView clientNameCard;

  @NonNull
  public final CardView completionCard;

  @NonNull
  public final ConstraintLayout contentCL;

  @NonNull
  public final EditText etClientNotes;

  /**
   * Found through R.id.interval_text_work; this and the other timer fields take camel-case names
   * from snake-case ids, so searching the layout for the field name will not find the view.
   */
  @NonNull
  public final TextView intervalTextWork;

  @NonNull
  public final RelativeLayout itemsRL;

  @NonNull
  public final ImageView ivEventThumbnail;

  @NonNull
  public final CardView notesCard;

  @NonNull
  public final RecyclerView recyclerItems;

  @NonNull
  public final RecyclerView recyclerSimplifiedFood;

  @NonNull
  public final CardView saveCard;

  @NonNull
  public final TextView setsRemainingWork;

  @NonNull
  public final CardView simplifiedFoodCard;

  @NonNull
  public final LinearLayout timerBoxWork;

  @NonNull
  public final CardView timerCard;

  @NonNull
  public final TextView timerChronoWork;

  @NonNull
  public final ImageView timerClearWork;

  @NonNull
  public final ImageView timerPauseWork;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvClientNotesLabel;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final FrameLayout youtubeStub;

  /**
   * Parameters follow the field order one for one and bind passes them by position. Adding or
   * removing a view therefore means changing the field list, this signature, the assignments and
   * the bind call together. Two adjacent parameters of the same type, such as the CardViews, could
   * be swapped without a compile error.
   */
  private ActivityEventDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView actionsCard, @NonNull CardView basicInfoCard, @NonNull TextView btnComplete,
      @NonNull ImageButton btnCopy, @NonNull ImageButton btnEmail, @NonNull ImageButton btnFavorite,
      @NonNull ImageButton btnLink, @NonNull TextView btnNotMet, @NonNull TextView btnOpen,
      @NonNull Button btnPublishOrDraft, @NonNull ImageButton btnTimer,
      @NonNull CardView cardClientNotes, @NonNull CardView clientNameCard,
      @NonNull CardView completionCard, @NonNull ConstraintLayout contentCL,
      @NonNull EditText etClientNotes, @NonNull TextView intervalTextWork,
      @NonNull RelativeLayout itemsRL, @NonNull ImageView ivEventThumbnail,
      @NonNull CardView notesCard, @NonNull RecyclerView recyclerItems,
      @NonNull RecyclerView recyclerSimplifiedFood, @NonNull CardView saveCard,
      @NonNull TextView setsRemainingWork, @NonNull CardView simplifiedFoodCard,
      @NonNull LinearLayout timerBoxWork, @NonNull CardView timerCard,
      @NonNull TextView timerChronoWork, @NonNull ImageView timerClearWork,
      @NonNull ImageView timerPauseWork, @NonNull FrameLayout topLayout,
      @NonNull TextView tvClientName, @NonNull TextView tvClientNotesLabel,
      @NonNull TextView tvEventDate, @NonNull TextView tvEventName, @NonNull TextView tvEventTime,
      @NonNull TextView tvNotes, @NonNull TextView tvStatus, @NonNull FrameLayout youtubeStub) {
    // No null checks are made here, because the only caller, bind, reaches this constructor only
    // after every lookup returned a view.
    this.rootView = rootView;
    this.actionsCard = actionsCard;
    this.basicInfoCard = basicInfoCard;
    this.btnComplete = btnComplete;
    this.btnCopy = btnCopy;
    this.btnEmail = btnEmail;
    this.btnFavorite = btnFavorite;
    this.btnLink = btnLink;
    this.btnNotMet = btnNotMet;
    this.btnOpen = btnOpen;
    this.btnPublishOrDraft = btnPublishOrDraft;
    this.btnTimer = btnTimer;
    this.cardClientNotes = cardClientNotes;
    this.clientNameCard = clientNameCard;
    this.completionCard = completionCard;
    this.contentCL = contentCL;
    this.etClientNotes = etClientNotes;
    this.intervalTextWork = intervalTextWork;
    this.itemsRL = itemsRL;
    this.ivEventThumbnail = ivEventThumbnail;
    this.notesCard = notesCard;
    this.recyclerItems = recyclerItems;
    this.recyclerSimplifiedFood = recyclerSimplifiedFood;
    this.saveCard = saveCard;
    this.setsRemainingWork = setsRemainingWork;
    this.simplifiedFoodCard = simplifiedFoodCard;
    this.timerBoxWork = timerBoxWork;
    this.timerCard = timerCard;
    this.timerChronoWork = timerChronoWork;
    this.timerClearWork = timerClearWork;
    this.timerPauseWork = timerPauseWork;
    this.topLayout = topLayout;
    this.tvClientName = tvClientName;
    this.tvClientNotesLabel = tvClientNotesLabel;
    this.tvEventDate = tvEventDate;
    this.tvEventName = tvEventName;
    this.tvEventTime = tvEventTime;
    this.tvNotes = tvNotes;
    this.tvStatus = tvStatus;
    this.youtubeStub = youtubeStub;
  }

  /**
   * Declared to return ConstraintLayout rather than View, narrowing the ViewBinding method, so
   * callers can use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached,
    // which suits a caller that attaches it itself, for example by passing getRoot() to
    // setContentView.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException after the tree has already been inflated.
   */
  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so the inflater can create layout
    // params of the parent's type for the root. Attaching is done separately so that the root
    // view, not the parent, is what goes on to bind.
    View root = inflater.inflate(R.layout.activity_event_details, parent, false);
    if (attachToParent) {
      // The root joins the parent before bind runs, so if bind then throws, the view stays added
      // to the parent even though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view, not only one built by inflate. findViewById checks rootView itself and all
   * its descendants, so each id may sit at any depth, and with duplicate ids the first match the
   * search reaches is used.
   */
  @NonNull
  public static ActivityEventDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the error path
    // below. The locals declared inside go out of scope there, which is why only id, declared
    // before the block, carries the failing lookup out.
    missingId: {
      // Lookups run in field order and stop at the first null, so when several views are missing
      // only the earliest is reported; with btnCopy and tvStatus both absent, the message names
      // btnCopy, and tvStatus appears only after btnCopy is restored.
      id = R.id.actionsCard;
      CardView actionsCard = rootView.findViewById(id);
      if (actionsCard == null) {
        break missingId;
      }

      id = R.id.basicInfoCard;
      CardView basicInfoCard = rootView.findViewById(id);
      if (basicInfoCard == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      TextView btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      ImageButton btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      ImageButton btnEmail = rootView.findViewById(id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageButton btnFavorite = rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnLink;
      ImageButton btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btnNotMet;
      TextView btnNotMet = rootView.findViewById(id);
      if (btnNotMet == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      TextView btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnPublishOrDraft;
      Button btnPublishOrDraft = rootView.findViewById(id);
      if (btnPublishOrDraft == null) {
        break missingId;
      }

      id = R.id.btnTimer;
      ImageButton btnTimer = rootView.findViewById(id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.cardClientNotes;
      CardView cardClientNotes = rootView.findViewById(id);
      if (cardClientNotes == null) {
        break missingId;
      }

      id = R.id.clientNameCard;
      CardView clientNameCard = rootView.findViewById(id);
      if (clientNameCard == null) {
        break missingId;
      }

      id = R.id.completionCard;
      CardView completionCard = rootView.findViewById(id);
      if (completionCard == null) {
        break missingId;
      }

      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      id = R.id.etClientNotes;
      EditText etClientNotes = rootView.findViewById(id);
      if (etClientNotes == null) {
        break missingId;
      }

      // The resource is interval_text_work, so a failure here reports that snake-case name, not
      // the field name intervalTextWork.
      id = R.id.interval_text_work;
      TextView intervalTextWork = rootView.findViewById(id);
      if (intervalTextWork == null) {
        break missingId;
      }

      id = R.id.itemsRL;
      RelativeLayout itemsRL = rootView.findViewById(id);
      if (itemsRL == null) {
        break missingId;
      }

      id = R.id.ivEventThumbnail;
      ImageView ivEventThumbnail = rootView.findViewById(id);
      if (ivEventThumbnail == null) {
        break missingId;
      }

      id = R.id.notesCard;
      CardView notesCard = rootView.findViewById(id);
      if (notesCard == null) {
        break missingId;
      }

      id = R.id.recyclerItems;
      RecyclerView recyclerItems = rootView.findViewById(id);
      if (recyclerItems == null) {
        break missingId;
      }

      id = R.id.recyclerSimplifiedFood;
      RecyclerView recyclerSimplifiedFood = rootView.findViewById(id);
      if (recyclerSimplifiedFood == null) {
        break missingId;
      }

      id = R.id.saveCard;
      CardView saveCard = rootView.findViewById(id);
      if (saveCard == null) {
        break missingId;
      }

      id = R.id.sets_remaining_work;
      TextView setsRemainingWork = rootView.findViewById(id);
      if (setsRemainingWork == null) {
        break missingId;
      }

      id = R.id.simplifiedFoodCard;
      CardView simplifiedFoodCard = rootView.findViewById(id);
      if (simplifiedFoodCard == null) {
        break missingId;
      }

      id = R.id.timer_box_work;
      LinearLayout timerBoxWork = rootView.findViewById(id);
      if (timerBoxWork == null) {
        break missingId;
      }

      id = R.id.timerCard;
      CardView timerCard = rootView.findViewById(id);
      if (timerCard == null) {
        break missingId;
      }

      id = R.id.timer_chrono_work;
      TextView timerChronoWork = rootView.findViewById(id);
      if (timerChronoWork == null) {
        break missingId;
      }

      id = R.id.timer_clear_work;
      ImageView timerClearWork = rootView.findViewById(id);
      if (timerClearWork == null) {
        break missingId;
      }

      id = R.id.timer_pause_work;
      ImageView timerPauseWork = rootView.findViewById(id);
      if (timerPauseWork == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvClientName;
      TextView tvClientName = rootView.findViewById(id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tvClientNotesLabel;
      TextView tvClientNotesLabel = rootView.findViewById(id);
      if (tvClientNotesLabel == null) {
        break missingId;
      }

      id = R.id.tvEventDate;
      TextView tvEventDate = rootView.findViewById(id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = rootView.findViewById(id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvEventTime;
      TextView tvEventTime = rootView.findViewById(id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = rootView.findViewById(id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.youtubeStub;
      // The assignment to a FrameLayout variable casts the result of findViewById, so a view with
      // this id of another class fails here with ClassCastException rather than the missing-view
      // message; the same holds for every lookup above.
      FrameLayout youtubeStub = rootView.findViewById(id);
      if (youtubeStub == null) {
        break missingId;
      }

      // Reached only when all 39 lookups found a view. The cast of rootView to ConstraintLayout
      // happens only at this point, so a layout whose root is another type throws
      // ClassCastException after every child was found.
      return new ActivityEventDetailsBinding((ConstraintLayout) rootView, actionsCard, basicInfoCard,
          btnComplete, btnCopy, btnEmail, btnFavorite, btnLink, btnNotMet, btnOpen,
          btnPublishOrDraft, btnTimer, cardClientNotes, clientNameCard, completionCard, contentCL,
          etClientNotes, intervalTextWork, itemsRL, ivEventThumbnail, notesCard, recyclerItems,
          recyclerSimplifiedFood, saveCard, setsRemainingWork, simplifiedFoodCard, timerBoxWork,
          timerCard, timerChronoWork, timerClearWork, timerPauseWork, topLayout, tvClientName,
          tvClientNotesLabel, tvEventDate, tvEventName, tvEventTime, tvNotes, tvStatus, youtubeStub);
    }
    // Produces the "package:type/entry" form, e.g. "com.evberio.fitsw:id/saveCard". Throws
    // Resources.NotFoundException if id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind and both inflate overloads from ever handing
    // out a null binding; the message is the fixed prefix followed by the full resource name of
    // the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
