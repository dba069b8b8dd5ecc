/*
 * Gives typed access to the views of the create-program-event dialog layout and holds the dialog's
 * bindable model. Each view reference is final and comes in through the constructor. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with the same layout resource. Each bind
 * overload attaches to a view that already exists. The concrete subclass decides how setModel
 * updates the views, while getModel only returns what was last stored in mModel.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;
import com.evberio.fitsw.fragment.programs.CreateProgramEventDialog;

/**
 * Abstract so that callers depend only on the view fields and the model accessors, while the
 * binding logic lives in the subclass.
 */
public abstract class CreateProgramEventDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button addEventBtn;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button cancelEventBtn;

  @NonNull
  public final TextInputLayout dailyFrequencyTextLayout;

  @NonNull
  public final TextInputLayout dailyUnitTextLayout;

  @NonNull
  public final Button day3;

  @NonNull
  public final Button day4;

  @NonNull
  public final Button day5;

  @NonNull
  public final Button day6;

  @NonNull
  public final Button day7;

  @NonNull
  public final Spinner eventRepeatSpinner;

  @NonNull
  public final Spinner eventTypeSpinner;

  @NonNull
  public final ImageView ivEventInfo;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbar2;

  /**
   * Starts out null and stays null until setModel stores a model; getModel returns this same
   * reference.
   */
  @Bindable
  protected CreateProgramEventDialog.DialogCreateViewModel mModel;

  /**
   * Takes every view reference already located, so the fields are non-null right after
   * construction; _localFieldCount tells the base class how many observed objects it must keep
   * registration slots for.
   */
  protected CreateProgramEventDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addEventBtn, Button button2, Button button8,
      Button cancelEventBtn, TextInputLayout dailyFrequencyTextLayout,
      TextInputLayout dailyUnitTextLayout, Button day3, Button day4, Button day5, Button day6,
      Button day7, Spinner eventRepeatSpinner, Spinner eventTypeSpinner, ImageView ivEventInfo,
      Spinner spinner2, TextView textView10, TextView textView11, TextView textView5,
      Toolbar toolbar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEventBtn = addEventBtn;
    this.button2 = button2;
    this.button8 = button8;
    this.cancelEventBtn = cancelEventBtn;
    this.dailyFrequencyTextLayout = dailyFrequencyTextLayout;
    this.dailyUnitTextLayout = dailyUnitTextLayout;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.eventRepeatSpinner = eventRepeatSpinner;
    this.eventTypeSpinner = eventTypeSpinner;
    this.ivEventInfo = ivEventInfo;
    this.spinner2 = spinner2;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView5 = textView5;
    this.toolbar2 = toolbar2;
  }

  /**
   * Implementations must store the model in mModel and schedule a rebind so the views reflect it.
   */
  public abstract void setModel(@Nullable CreateProgramEventDialog.DialogCreateViewModel model);

  @Nullable
  public CreateProgramEventDialog.DialogCreateViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the app-wide default binding component; with attachToRoot false, root only supplies
   * layout parameters for the inflated view.
   */
  @NonNull
  public static CreateProgramEventDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component through to inflateInternal, which inflates this dialog's layout and
   * returns its binding.
   */
  @NonNull
  @Deprecated
  public static CreateProgramEventDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateProgramEventDialogLayoutBinding>inflateInternal(inflater, R.layout.create_program_event_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CreateProgramEventDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the layout parameters declared on the
   * layout's root element have no parent to resolve against.
   */
  @NonNull
  @Deprecated
  public static CreateProgramEventDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateProgramEventDialogLayoutBinding>inflateInternal(inflater, R.layout.create_program_event_dialog_layout, null, false, component);
  }

  /**
   * The view must be the root of this dialog's layout, because the base bind is asked for that
   * layout resource.
   */
  public static CreateProgramEventDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateProgramEventDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base bind returned a binding made for this layout's resource id.
    return (CreateProgramEventDialogLayoutBinding)bind(component, view, R.layout.create_program_event_dialog_layout);
  }
}
