/*
 * Abstract data-binding class for program_event_item_layout, which carries two bindable variables:
 * a ProgramEvent and a ProgramEventPresenter. Its getters return the stored fields, while the
 * setters are abstract, so a concrete subclass decides how each new value is stored and applied to
 * the views. Creation goes through ViewDataBinding: inflate calls inflateInternal with the layout
 * id, and bind calls the base bind, casting to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evberio.fitsw.R;
import com.evberio.fitsw.interfaces.ProgramEventPresenter;
import com.evberio.fitsw.model.program.ProgramEvent;

/**
 * Binding for R.layout.program_event_item_layout: one program event shown as a pill, with the
 * event and the presenter that gives its colours and handles its click (EventsInDayAdapter).
 */
public abstract class ProgramEventItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected ProgramEvent mEvent;

  @Bindable
  protected ProgramEventPresenter mPresenter;

  protected ProgramEventItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: this class stores nothing itself, so the subclass's implementation determines what
   * getEvent returns afterwards.
   */
  public abstract void setEvent(@Nullable ProgramEvent event);

  @Nullable
  public ProgramEvent getEvent() {
    // Returns the last value the subclass stored, which is null until a value has been set.
    return mEvent;
  }

  public abstract void setPresenter(@Nullable ProgramEventPresenter presenter);

  @Nullable
  public ProgramEventPresenter getPresenter() {
    // Null until a presenter has been stored, like getEvent.
    return mPresenter;
  }

  @NonNull
  public static ProgramEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this fixed layout. Attaching to root is handled by inflateInternal according to
    // attachToRoot.
    return ViewDataBinding.<ProgramEventItemLayoutBinding>inflateInternal(inflater, R.layout.program_event_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and no attach, so the layout root's layout_* attributes are not
    // applied.
    return ViewDataBinding.<ProgramEventItemLayoutBinding>inflateInternal(inflater, R.layout.program_event_item_layout, null, false, component);
  }

  public static ProgramEventItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramEventItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id, which is cast to this type.
    return (ProgramEventItemLayoutBinding)bind(component, view, R.layout.program_event_item_layout);
  }
}
