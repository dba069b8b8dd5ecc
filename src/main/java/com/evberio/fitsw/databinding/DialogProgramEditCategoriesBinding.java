/*
 * Binds the program category editor's ten views under a ConstraintLayout root: the category tabs,
 * the fields and buttons for new categories and options, a delete button, the options ChipGroup
 * with its enclosing LinearLayout, and a constraint Group. inflate builds
 * R.layout.dialog_program_edit_categories and delegates to bind, which looks up every child by ID
 * and returns a binding only when all ten exist. A missing view ends the lookup at once with a
 * NullPointerException naming it.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

/**
 * Program category editor: category tabs, the new-category field and button, delete, the selected
 * category's options and the new-option row (ProgramCategoryEditorDialogFragment).
 */
public final class DialogProgramEditCategoriesBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, and bind casts the inflated root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddNewCat;

  @NonNull
  public final Button btnAddOption;

  @NonNull
  public final Button btnDeleteCategory;

  @NonNull
  public final Button btnOptionPlus;

  @NonNull
  public final EditText etNewCategory;

  @NonNull
  public final EditText etNewOption;

  /**
   * A ConstraintLayout Group is a helper, not a container: setting its visibility applies to every
   * view it references, so those views can be shown or hidden in one call.
   */
  @NonNull
  public final Group groupNewOption;

  /**
   * ChipGroup lays out its Chip children and can track which of them are checked.
   */
  @NonNull
  public final ChipGroup optionsCG;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TabLayout tabLayout;

  private DialogProgramEditCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddNewCat, @NonNull Button btnAddOption, @NonNull Button btnDeleteCategory,
      @NonNull Button btnOptionPlus, @NonNull EditText etNewCategory, @NonNull EditText etNewOption,
      @NonNull Group groupNewOption, @NonNull ChipGroup optionsCG,
      @NonNull LinearLayout optionsLayout, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnAddNewCat = btnAddNewCat;
    this.btnAddOption = btnAddOption;
    this.btnDeleteCategory = btnDeleteCategory;
    this.btnOptionPlus = btnOptionPlus;
    this.etNewCategory = etNewCategory;
    this.etNewOption = etNewOption;
    this.groupNewOption = groupNewOption;
    this.optionsCG = optionsCG;
    this.optionsLayout = optionsLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgramEditCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgramEditCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the inflated view, which bind needs. With true,
    // it would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_program_edit_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgramEditCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in field order, and the first one to return null breaks out with id set
    // to its ID.
    missingId: {
      id = R.id.btnAddNewCat;
      Button btnAddNewCat = rootView.findViewById(id);
      if (btnAddNewCat == null) {
        break missingId;
      }

      id = R.id.btnAddOption;
      Button btnAddOption = rootView.findViewById(id);
      if (btnAddOption == null) {
        break missingId;
      }

      id = R.id.btnDeleteCategory;
      Button btnDeleteCategory = rootView.findViewById(id);
      if (btnDeleteCategory == null) {
        break missingId;
      }

      id = R.id.btnOptionPlus;
      Button btnOptionPlus = rootView.findViewById(id);
      if (btnOptionPlus == null) {
        break missingId;
      }

      id = R.id.etNewCategory;
      EditText etNewCategory = rootView.findViewById(id);
      if (etNewCategory == null) {
        break missingId;
      }

      id = R.id.etNewOption;
      EditText etNewOption = rootView.findViewById(id);
      if (etNewOption == null) {
        break missingId;
      }

      // The Group is found like any other child, since it is itself a View in the hierarchy.
      id = R.id.groupNewOption;
      Group groupNewOption = rootView.findViewById(id);
      if (groupNewOption == null) {
        break missingId;
      }

      id = R.id.optionsCG;
      ChipGroup optionsCG = rootView.findViewById(id);
      if (optionsCG == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      LinearLayout optionsLayout = rootView.findViewById(id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. Four Buttons and two EditTexts sit next to
      // each other, so a swap would compile and silently cross-wire the fields.
      return new DialogProgramEditCategoriesBinding((ConstraintLayout) rootView, btnAddNewCat,
          btnAddOption, btnDeleteCategory, btnOptionPlus, etNewCategory, etNewOption,
          groupNewOption, optionsCG, optionsLayout, tabLayout);
    }
    // id is the failed lookup's ID, for example R.id.optionsCG, and it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
