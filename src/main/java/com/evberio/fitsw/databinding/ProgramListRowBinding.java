/*
 * Static entry points that create or attach the data binding for R.layout.program_list_row. The
 * binding declares no view fields, so callers reach the row only through getRoot. Each overload
 * without a component forwards to its deprecated twin, passing the default binding component.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evberio.fitsw.R;

/**
 * Binding for R.layout.program_list_row, which DataBinderMapperImpl maps; no code looks up a view
 * of it.
 */
public abstract class ProgramListRowBinding extends ViewDataBinding {
  protected ProgramListRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProgramListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root only supplies its layout
    // params.
    return ViewDataBinding.<ProgramListRowBinding>inflateInternal(inflater, R.layout.program_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and without layout params from a
    // container.
    return ViewDataBinding.<ProgramListRowBinding>inflateInternal(inflater, R.layout.program_list_row, null, false, component);
  }

  public static ProgramListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast relies on the
    // layout id matching this class.
    return (ProgramListRowBinding)bind(component, view, R.layout.program_list_row);
  }
}
