/*
 * Wraps the note row layout by inflating it, or taking an existing root, and holding direct
 * references to its delete and edit buttons and its note and timestamp text views. Both inflate
 * overloads end in bind, and the constructor is private, so bind is the only place an instance is
 * created. bind checks each view for null, which means every field is set once an object exists.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/** {@link ViewBinding} for {@link R.layout#adapter_client_note}. */
public final class AdapterClientNoteBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTimeStamp;

  private AdapterClientNoteBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelete, @NonNull Button btnEdit, @NonNull TextView tvNote, @NonNull TextView tvTimeStamp) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.tvNote = tvNote;
    this.tvTimeStamp = tvTimeStamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the row comes back detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static AdapterClientNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClientNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root's layout params. Attaching is
    // done by hand below, and a true flag with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_client_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClientNoteBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. Later lookups never run, so only the first missing view is reported.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvTimeStamp;
      TextView tvTimeStamp = rootView.findViewById(id);
      if (tvTimeStamp == null) {
        break missingId;
      }

      return new AdapterClientNoteBinding((ConstraintLayout) rootView, btnDelete, btnEdit, tvNote, tvTimeStamp);
    }
    // For example, if tvTimeStamp is absent, id is R.id.tvTimeStamp and the message ends with its
    // full package:id/tvTimeStamp name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
