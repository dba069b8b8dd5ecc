/*
 * Binds the edit-progress dialog layout: three EditTexts, several TextViews, a plain View, and two
 * RelativeLayout rows. inflate creates the views and calls bind. bind resolves all eleven children
 * by id in alphabetical order of their field names and stops at the first missing one with a
 * NullPointerException naming it. Every public field here comes from findViewById, and only
 * getRoot() exposes the root itself.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class CustomeEditProgressBinding implements ViewBinding {
  /**
   * Only the inflated root is stored here; no public field aliases it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelItem;

  @NonNull
  public final RelativeLayout cancelLl;

  @NonNull
  public final TextView doneItem;

  @NonNull
  public final EditText etNoteProgress;

  @NonNull
  public final EditText etReps;

  @NonNull
  public final EditText etSets;

  @NonNull
  public final RelativeLayout okLl;

  @NonNull
  public final TextView tvNameItem;

  @NonNull
  public final TextView tvReps;

  @NonNull
  public final TextView tvSets;

  /**
   * Typed as a plain View, so the lookup accepts any widget class under R.id.view, and callers
   * must cast to reach subclass methods.
   */
  @NonNull
  public final View view;

  private CustomeEditProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelItem,
      @NonNull RelativeLayout cancelLl, @NonNull TextView doneItem,
      @NonNull EditText etNoteProgress, @NonNull EditText etReps, @NonNull EditText etSets,
      @NonNull RelativeLayout okLl, @NonNull TextView tvNameItem, @NonNull TextView tvReps,
      @NonNull TextView tvSets, @NonNull View view) {
    this.rootView = rootView;
    this.cancelItem = cancelItem;
    this.cancelLl = cancelLl;
    this.doneItem = doneItem;
    this.etNoteProgress = etNoteProgress;
    this.etReps = etReps;
    this.etSets = etSets;
    this.okLl = okLl;
    this.tvNameItem = tvNameItem;
    this.tvReps = tvReps;
    this.tvSets = tvSets;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomeEditProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot(), for example as a dialog's
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomeEditProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root, while a non-null parent still supplies
    // layout params. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.custome_edit_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomeEditProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // id is updated before each lookup, so when a lookup returns null and breaks out, id names
      // the failing view.
      id = R.id.cancel_item;
      TextView cancelItem = rootView.findViewById(id);
      if (cancelItem == null) {
        break missingId;
      }

      id = R.id.cancel_ll;
      RelativeLayout cancelLl = rootView.findViewById(id);
      if (cancelLl == null) {
        break missingId;
      }

      id = R.id.done_item;
      TextView doneItem = rootView.findViewById(id);
      if (doneItem == null) {
        break missingId;
      }

      id = R.id.et_note_progress;
      EditText etNoteProgress = rootView.findViewById(id);
      if (etNoteProgress == null) {
        break missingId;
      }

      id = R.id.et_reps;
      EditText etReps = rootView.findViewById(id);
      if (etReps == null) {
        break missingId;
      }

      id = R.id.et_sets;
      EditText etSets = rootView.findViewById(id);
      if (etSets == null) {
        break missingId;
      }

      id = R.id.ok_ll;
      RelativeLayout okLl = rootView.findViewById(id);
      if (okLl == null) {
        break missingId;
      }

      id = R.id.tv_name_item;
      TextView tvNameItem = rootView.findViewById(id);
      if (tvNameItem == null) {
        break missingId;
      }

      id = R.id.tv_reps;
      TextView tvReps = rootView.findViewById(id);
      if (tvReps == null) {
        break missingId;
      }

      id = R.id.tv_sets;
      TextView tvSets = rootView.findViewById(id);
      if (tvSets == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so this passes if the root carries
      // this id.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A missing child is therefore reported
      // before a non-LinearLayout root would throw ClassCastException.
      return new CustomeEditProgressBinding((LinearLayout) rootView, cancelItem, cancelLl, doneItem,
          etNoteProgress, etReps, etSets, okLl, tvNameItem, tvReps, tvSets, view);
    }
    // For example, if et_reps is the first absent view, the four lookups before it succeed, id
    // equals R.id.et_reps, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
