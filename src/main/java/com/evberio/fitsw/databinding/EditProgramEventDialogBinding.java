/*
 * Declares the binding contract for the edit_program_event_dialog layout. It holds typed fields
 * for the layout's buttons, spinners, texts and toolbar, plus three bindable variables: the event
 * being edited, a submit handler and a dialog view model. Setters are abstract while getters only
 * read the protected fields, so a subclass decides how setting a variable schedules a rebind. The
 * static inflate and bind methods delegate to ViewDataBinding, which builds the concrete binding
 * for this layout id using the default DataBindingComponent unless one is passed.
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

import com.evberio.fitsw.R;
import com.evberio.fitsw.fragment.programs.EditProgramEventDialog;
import com.evberio.fitsw.model.program.ProgramEvent;

public abstract class EditProgramEventDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelEventDialogBtn;

  @NonNull
  public final Button deleteAllEventsBtn;

  @NonNull
  public final Button deleteEventProgram;

  @NonNull
  public final Spinner eventTypeSpinner;

  @NonNull
  public final ImageView ivEventInfo;

  @NonNull
  public final Button saveEventBtn;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbar2;

  /**
   * Written by the subclass setters. getEvent returns whatever was last set, possibly null, and
   * clicks read it at click time.
   */
  @Bindable
  protected ProgramEvent mEvent;

  @Bindable
  protected EditProgramEventDialog.SubmitHandler mHandler;

  @Bindable
  protected EditProgramEventDialog.DialogEditViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the base class reserves. The subclass
   * passes 1 and registers only the model, in slot 0.
   */
  protected EditProgramEventDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelEventDialogBtn, Button deleteAllEventsBtn, Button deleteEventProgram,
      Spinner eventTypeSpinner, ImageView ivEventInfo, Button saveEventBtn, Spinner spinner2,
      TextView textView10, TextView textView5, Toolbar toolbar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelEventDialogBtn = cancelEventDialogBtn;
    this.deleteAllEventsBtn = deleteAllEventsBtn;
    this.deleteEventProgram = deleteEventProgram;
    this.eventTypeSpinner = eventTypeSpinner;
    this.ivEventInfo = ivEventInfo;
    this.saveEventBtn = saveEventBtn;
    this.spinner2 = spinner2;
    this.textView10 = textView10;
    this.textView5 = textView5;
    this.toolbar2 = toolbar2;
  }

  /**
   * Abstract so the subclass can mark the event dirty and request a rebind; getEvent just reads
   * mEvent.
   */
  public abstract void setEvent(@Nullable ProgramEvent event);

  @Nullable
  public EditProgramEventDialog.DialogEditViewModel getModel() {
    return mModel;
  }

  public abstract void setHandler(@Nullable EditProgramEventDialog.SubmitHandler handler);

  @Nullable
  public EditProgramEventDialog.SubmitHandler getHandler() {
    return mHandler;
  }

  @Nullable
  public ProgramEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static EditProgramEventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditProgramEventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding registered for this layout id
    // through the given component. When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<EditProgramEventDialogBinding>inflateInternal(inflater, R.layout.edit_program_event_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EditProgramEventDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditProgramEventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<EditProgramEventDialogBinding>inflateInternal(inflater, R.layout.edit_program_event_dialog, null, false, component);
  }

  @NonNull
  public static EditProgramEventDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProgramEventDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to create, so the cast holds only when view is the
    // root of edit_program_event_dialog.
    return (EditProgramEventDialogBinding)bind(component, view, R.layout.edit_program_event_dialog);
  }

  public abstract void setModel(@Nullable EditProgramEventDialog.DialogEditViewModel model);
}
