/*
 * Abstract data-binding class for program_detail_fragment that exposes the event day list. Unlike
 * the view bindings, creation goes through ViewDataBinding: inflate uses inflateInternal with the
 * layout id, and bind uses the base bind. Because this class is abstract, the result of either
 * call is an instance of a concrete subclass, cast here. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;

/**
 * Binding for R.layout.program_detail_fragment: the list of program days
 * (ProgramDetailFormFragment looks it up by id).
 */
public abstract class ProgramDetailFragmentBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor from the view a subclass passes in.
   */
  @NonNull
  public final RecyclerView eventDayList;

  /**
   * Protected, so a subclass supplies the already-found list view. _localFieldCount is handed to
   * the base class unchanged.
   */
  protected ProgramDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView eventDayList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventDayList = eventDayList;
  }

  @NonNull
  public static ProgramDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this fixed layout and returns its binding. Unlike the view bindings, attaching is
    // left to inflateInternal.
    return ViewDataBinding.<ProgramDetailFragmentBinding>inflateInternal(inflater, R.layout.program_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. No parent is used, so the layout root's layout_*
    // attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attach is false, the detached form of inflation.
    return ViewDataBinding.<ProgramDetailFragmentBinding>inflateInternal(inflater, R.layout.program_detail_fragment, null, false, component);
  }

  public static ProgramDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the result is cast to
    // this type.
    return (ProgramDetailFragmentBinding)bind(component, view, R.layout.program_detail_fragment);
  }
}
