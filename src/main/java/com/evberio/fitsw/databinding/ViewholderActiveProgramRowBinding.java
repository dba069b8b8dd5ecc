/*
 * Abstract binding for the active program row. It holds final references to the row's six views,
 * found once when the binding is built, so callers reach each view through a field instead of a
 * lookup. The static inflate and bind overloads create it from a fresh inflation or from an
 * existing view. The overloads without a component pass the default binding component.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evberio.fitsw.R;

/**
 * Binding for R.layout.viewholder_active_program_row: an assigned program's name, days, notes and
 * dates with its cancel button (ActiveProgramsAdapter).
 */
public abstract class ViewholderActiveProgramRowBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final TextView programRowToolbar;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView tvDays;

  /**
   * Parameters arrive in the order of the subclass's binding slots, btnCancel from slot 1 through
   * tvDays from slot 6, so reordering either side puts views in the wrong fields.
   */
  protected ViewholderActiveProgramRowBinding(Object _bindingComponent, View _root, int
      _localFieldCount, Button btnCancel, TextView endDate, TextView programDescription, TextView
      programRowToolbar, TextView startDate, TextView tvDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.endDate = endDate;
    this.programDescription = programDescription;
    this.programRowToolbar = programRowToolbar;
    this.startDate = startDate;
    this.tvDays = tvDays;
  }

  @NonNull
  public static ViewholderActiveProgramRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is false, root only supplies the
    // row's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderActiveProgramRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewholderActiveProgramRowBinding>inflateInternal(inflater, R.layout.viewholder_active_program_row, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderActiveProgramRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderActiveProgramRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's root layout params are not resolved against any
    // container.
    return ViewDataBinding.<ViewholderActiveProgramRowBinding>inflateInternal(inflater, R.layout.viewholder_active_program_row, null, false, component);
  }

  public static ViewholderActiveProgramRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderActiveProgramRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes the view came from
    // viewholder_active_program_row.
    return (ViewholderActiveProgramRowBinding)bind(component, view, R.layout.viewholder_active_program_row);
  }
}
