/*
 * Turns the footer layout into a holder of typed, non-null view references. Both inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind looks up the three
 * buttons by ID and reuses the root as the card field. It returns the holder only when every
 * lookup succeeds, and otherwise throws an exception naming the first ID it could not find.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ViewholderAddEditFooterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDraft;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final CardView completionCard;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ViewholderAddEditFooterBinding(@NonNull CardView rootView, @NonNull Button btnDelete,
      @NonNull Button btnDraft, @NonNull Button btnPublish, @NonNull CardView completionCard) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDraft = btnDraft;
    this.btnPublish = btnPublish;
    this.completionCard = completionCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderAddEditFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderAddEditFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToParent is
    // always false here. Any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.viewholder_add_edit_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderAddEditFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before checking the result. A break therefore leaves id
    // holding the first missing view, checked in the order delete, draft, publish. For example, a
    // layout without btnDraft makes the exception name that resource.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = (Button) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDraft;
      Button btnDraft = (Button) rootView.findViewById(id);
      if (btnDraft == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      Button btnPublish = (Button) rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      // The root view itself is the completion card.
      CardView completionCard = (CardView) rootView;

      // If the root is not a CardView, this cast throws ClassCastException instead of the
      // missing-view exception. Because the same object is passed twice, getRoot() and
      // completionCard return the same view.
      return new ViewholderAddEditFooterBinding((CardView) rootView, btnDelete, btnDraft, btnPublish,
          completionCard);
    }
    // Only reached through a break. getResourceName turns the numeric ID left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
