/*
 * Binds the program settings dialog layout to a LinearLayout root and three typed child views.
 * Callers can inflate the layout through either inflate overload, both of which end in bind, or
 * pass an already inflated root to bind directly. bind looks up each required child by id and
 * throws if any is absent, so a returned object always holds all three views.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Program settings: title, the client-selectable box and the category rows added by code
 * (ProgramCategorizationDialogFragment).
 */
public final class DialogProgramEditSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoriesLL;

  @NonNull
  public final CheckBox checkClientSelectable;

  @NonNull
  public final TextView tvTitle;

  private DialogProgramEditSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoriesLL, @NonNull CheckBox checkClientSelectable,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.categoriesLL = categoriesLL;
    this.checkClientSelectable = checkClientSelectable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgramEditSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgramEditSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout parameters
    // for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_program_edit_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgramEditSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The id variable holds the id currently being checked, so breaking out of this block leaves
    // it naming the first view that was not found.
    missingId: {
      id = R.id.categoriesLL;
      LinearLayout categoriesLL = rootView.findViewById(id);
      if (categoriesLL == null) {
        break missingId;
      }

      id = R.id.checkClientSelectable;
      CheckBox checkClientSelectable = rootView.findViewById(id);
      if (checkClientSelectable == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogProgramEditSettingsBinding((LinearLayout) rootView, categoriesLL,
          checkClientSelectable, tvTitle);
    }
    // Only reached through a break; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
