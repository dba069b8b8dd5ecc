/*
 * Abstract binding for the program list row. It holds final references to the row's seven views,
 * three Buttons, one ImageButton and three TextViews, all set once at construction, so callers
 * reach each one through a field instead of a lookup. The static inflate and bind overloads create
 * the binding from a fresh inflation or an existing view, and those without a component pass the
 * default binding component.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evberio.fitsw.R;

/**
 * Binding for R.layout.viewholder_program_list_row: a program's name, length and notes with its
 * add, existing, categorize and delete buttons (ProgramListV2Adapter).
 */
public abstract class ViewholderProgramListRowBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnCategorySettings;

  @NonNull
  public final Button btnExisting;

  @NonNull
  public final TextView programDescription;

  /**
   * The only ImageButton in the row; a subclass must supply a view of exactly this type in its
   * slot.
   */
  @NonNull
  public final ImageButton programRowDeleteBtn;

  @NonNull
  public final TextView programRowLength;

  @NonNull
  public final TextView programRowToolbar;

  /**
   * Parameters come in the subclass's slot order: btnAdd 1, btnCategorySettings 2, btnExisting 3,
   * programDescription 4, programRowDeleteBtn 5, programRowLength 6, programRowToolbar 7. Changing
   * one side without the other mixes up the fields.
   */
  protected ViewholderProgramListRowBinding(Object _bindingComponent, View _root, int
      _localFieldCount, Button btnAdd, Button btnCategorySettings, Button btnExisting, TextView
      programDescription, ImageButton programRowDeleteBtn, TextView programRowLength, TextView
      programRowToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCategorySettings = btnCategorySettings;
    this.btnExisting = btnExisting;
    this.programDescription = programDescription;
    this.programRowDeleteBtn = programRowDeleteBtn;
    this.programRowLength = programRowLength;
    this.programRowToolbar = programRowToolbar;
  }

  @NonNull
  public static ViewholderProgramListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is false, root only lends the row its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderProgramListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewholderProgramListRowBinding>inflateInternal(inflater, R.layout.viewholder_program_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderProgramListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderProgramListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so container-dependent layout params are not
    // applied.
    return ViewDataBinding.<ViewholderProgramListRowBinding>inflateInternal(inflater, R.layout.viewholder_program_list_row, null, false, component);
  }

  public static ViewholderProgramListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderProgramListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout; the cast relies on the view having been inflated from
    // viewholder_program_list_row.
    return (ViewholderProgramListRowBinding)bind(component, view, R.layout.viewholder_program_list_row);
  }
}
