/*
 * Binds the views of the start_program_creation_layout resource to typed fields, so callers reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up nine children by id and returns a binding holding all of them, or
 * throws naming the first id it could not find. The layout root must be a ConstraintLayout,
 * because bind casts it. The fields are final and set only by the private constructor, which only
 * bind calls, so a binding never changes after it is built.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;

public final class StartProgramCreationLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed through getRoot; the public fields below
   * are all descendants of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView programAutoSaveText;

  @NonNull
  public final TextInputEditText programCreationNameEditText;

  @NonNull
  public final TextInputEditText programCreationNotesEditText;

  @NonNull
  public final TextView programFeatureDocumentation;

  @NonNull
  public final TextInputEditText programLengthEditText;

  @NonNull
  public final TextInputLayout programLengthInputLayout;

  @NonNull
  public final TextInputLayout programNameInputLayout;

  @NonNull
  public final TextInputLayout programNotesInputLayout;

  @NonNull
  public final Button startBuildingBtn;

  /**
   * Private, so bind is the only way to get an instance, and every field has already been checked
   * for null before it gets here.
   */
  private StartProgramCreationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView programAutoSaveText,
      @NonNull TextInputEditText programCreationNameEditText,
      @NonNull TextInputEditText programCreationNotesEditText,
      @NonNull TextView programFeatureDocumentation,
      @NonNull TextInputEditText programLengthEditText,
      @NonNull TextInputLayout programLengthInputLayout,
      @NonNull TextInputLayout programNameInputLayout,
      @NonNull TextInputLayout programNotesInputLayout, @NonNull Button startBuildingBtn) {
    this.rootView = rootView;
    this.programAutoSaveText = programAutoSaveText;
    this.programCreationNameEditText = programCreationNameEditText;
    this.programCreationNotesEditText = programCreationNotesEditText;
    this.programFeatureDocumentation = programFeatureDocumentation;
    this.programLengthEditText = programLengthEditText;
    this.programLengthInputLayout = programLengthInputLayout;
    this.programNameInputLayout = programNameInputLayout;
    this.programNotesInputLayout = programNotesInputLayout;
    this.startBuildingBtn = startBuildingBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static StartProgramCreationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartProgramCreationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but attachToRoot false. The inflater uses parent only to build the root's
    // layout params. With attachToRoot true it would return the parent instead, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.start_program_creation_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartProgramCreationLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id it searched for,
    // and control falls through to the throw below. The return inside the block is reached only
    // after all nine lookups succeed.
    missingId: {
      id = R.id.program_auto_save_text;
      // findViewById searches the whole subtree under rootView, so a required child may sit at any
      // depth, not only directly beneath the root.
      TextView programAutoSaveText = rootView.findViewById(id);
      if (programAutoSaveText == null) {
        break missingId;
      }

      id = R.id.program_creation_name_edit_text;
      TextInputEditText programCreationNameEditText = rootView.findViewById(id);
      if (programCreationNameEditText == null) {
        break missingId;
      }

      id = R.id.program_creation_notes_edit_text;
      TextInputEditText programCreationNotesEditText = rootView.findViewById(id);
      if (programCreationNotesEditText == null) {
        break missingId;
      }

      id = R.id.program_feature_documentation;
      TextView programFeatureDocumentation = rootView.findViewById(id);
      if (programFeatureDocumentation == null) {
        break missingId;
      }

      id = R.id.program_length_edit_text;
      TextInputEditText programLengthEditText = rootView.findViewById(id);
      if (programLengthEditText == null) {
        break missingId;
      }

      id = R.id.program_length_input_layout;
      TextInputLayout programLengthInputLayout = rootView.findViewById(id);
      if (programLengthInputLayout == null) {
        break missingId;
      }

      id = R.id.program_name_input_layout;
      TextInputLayout programNameInputLayout = rootView.findViewById(id);
      if (programNameInputLayout == null) {
        break missingId;
      }

      id = R.id.program_notes_input_layout;
      TextInputLayout programNotesInputLayout = rootView.findViewById(id);
      if (programNotesInputLayout == null) {
        break missingId;
      }

      id = R.id.start_building_btn;
      Button startBuildingBtn = rootView.findViewById(id);
      if (startBuildingBtn == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new StartProgramCreationLayoutBinding((ConstraintLayout) rootView, programAutoSaveText,
          programCreationNameEditText, programCreationNotesEditText, programFeatureDocumentation,
          programLengthEditText, programLengthInputLayout, programNameInputLayout,
          programNotesInputLayout, startBuildingBtn);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so a missing
    // start_building_btn is reported by that name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so other absent ids in the same layout go unreported
    // until this one is resolved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
