/*
 * Holds the views of the client compliance dialog: a title, an exit button and a FlexboxLayout
 * container, all under a LinearLayout root. Both inflate overloads end in bind. bind finds the
 * three children by ID beneath the root and returns a binding holding them, or throws a
 * NullPointerException naming the first absent ID.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Client compliance dialog: title, the flexbox the charts are added to, and the exit button
 * (ClientComplianceDialogFragment).
 */
public final class DialogFragmentClientComplianceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  /**
   * A FlexboxLayout wraps children onto a new line when the current line runs out of width, so
   * views added here flow in rows.
   */
  @NonNull
  public final FlexboxLayout graphFlex;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentClientComplianceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnExit, @NonNull FlexboxLayout graphFlex, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.graphFlex = graphFlex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentClientComplianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentClientComplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_client_compliance, parent, false);
    // Attaching only after inflation keeps bind's input the inflated root itself. Had the inflater
    // attached, it would have returned the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentClientComplianceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnExit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.graphFlex;
      FlexboxLayout graphFlex = rootView.findViewById(id);
      if (graphFlex == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed.
      return new DialogFragmentClientComplianceBinding((LinearLayout) rootView, btnExit, graphFlex,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
