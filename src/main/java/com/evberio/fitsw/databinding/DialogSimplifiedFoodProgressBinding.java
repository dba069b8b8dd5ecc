/*
 * Binds the dialog_simplified_food_progress layout: a ConstraintLayout root holding Button views
 * that bind finds by id and stores as final fields. inflate creates the tree and hands it to bind,
 * which throws with the first absent id rather than returning a partial binding. Callers attach
 * their own listeners to the buttons; nothing here reacts to clicks.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class DialogSimplifiedFoodProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button fields are in alphabetical name order, matching the constructor parameters and the
   * lookup order in bind, which decides which missing id is reported first.
   */
  @NonNull
  public final Button btnFull;

  @NonNull
  public final Button btnHalf;

  @NonNull
  public final Button btnNone;

  @NonNull
  public final Button btnQuarter;

  @NonNull
  public final Button btnThird;

  @NonNull
  public final Button btnThreeQuarters;

  @NonNull
  public final Button btnTwoThird;

  private DialogSimplifiedFoodProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFull, @NonNull Button btnHalf, @NonNull Button btnNone,
      @NonNull Button btnQuarter, @NonNull Button btnThird, @NonNull Button btnThreeQuarters,
      @NonNull Button btnTwoThird) {
    this.rootView = rootView;
    this.btnFull = btnFull;
    this.btnHalf = btnHalf;
    this.btnNone = btnNone;
    this.btnQuarter = btnQuarter;
    this.btnThird = btnThird;
    this.btnThreeQuarters = btnThreeQuarters;
    this.btnTwoThird = btnTwoThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static DialogSimplifiedFoodProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimplifiedFoodProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so the inflater always returns the layout root
    // itself.
    View root = inflater.inflate(R.layout.dialog_simplified_food_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimplifiedFoodProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was null, and
    // later ids are never checked.
    missingId: {
      id = R.id.btnFull;
      Button btnFull = rootView.findViewById(id);
      if (btnFull == null) {
        break missingId;
      }

      id = R.id.btnHalf;
      Button btnHalf = rootView.findViewById(id);
      if (btnHalf == null) {
        break missingId;
      }

      id = R.id.btnNone;
      Button btnNone = rootView.findViewById(id);
      if (btnNone == null) {
        break missingId;
      }

      id = R.id.btnQuarter;
      Button btnQuarter = rootView.findViewById(id);
      if (btnQuarter == null) {
        break missingId;
      }

      id = R.id.btnThird;
      Button btnThird = rootView.findViewById(id);
      if (btnThird == null) {
        break missingId;
      }

      id = R.id.btnThreeQuarters;
      Button btnThreeQuarters = rootView.findViewById(id);
      if (btnThreeQuarters == null) {
        break missingId;
      }

      id = R.id.btnTwoThird;
      Button btnTwoThird = rootView.findViewById(id);
      if (btnTwoThird == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed, and throws
      // ClassCastException for any other root type.
      return new DialogSimplifiedFoodProgressBinding((ConstraintLayout) rootView, btnFull, btnHalf,
          btnNone, btnQuarter, btnThird, btnThreeQuarters, btnTwoThird);
    }
    // The message is built from the resource entry name, so the failing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
