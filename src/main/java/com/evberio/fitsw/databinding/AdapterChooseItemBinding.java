/*
 * Wraps an inflated R.layout.adapter_choose_item view tree and exposes its CardView root plus a
 * check box, a constraint layout and a text view as typed fields. Both inflate overloads lead into
 * bind, which looks up every required child by id and builds the holder only when all are found,
 * so callers get either a fully populated object or an exception.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class AdapterChooseItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBoxSelectItem;

  @NonNull
  public final ConstraintLayout contentCL;

  @NonNull
  public final TextView tvLabel;

  private AdapterChooseItemBinding(@NonNull CardView rootView,
      @NonNull CheckBox checkBoxSelectItem, @NonNull ConstraintLayout contentCL,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.checkBoxSelectItem = checkBoxSelectItem;
    this.contentCL = contentCL;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is forced off, so the parent can supply layout params.
    // Attachment, when requested, happens on the next line, and with attachToParent true a null
    // parent fails there.
    View root = inflater.inflate(R.layout.adapter_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChooseItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.checkBoxSelectItem;
      CheckBox checkBoxSelectItem = rootView.findViewById(id);
      if (checkBoxSelectItem == null) {
        break missingId;
      }

      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type throws
      // ClassCastException here.
      return new AdapterChooseItemBinding((CardView) rootView, checkBoxSelectItem, contentCL,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
