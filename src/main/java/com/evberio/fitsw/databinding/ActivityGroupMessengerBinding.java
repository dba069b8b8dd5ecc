/*
 * View binding for the group messenger layout. Both inflate methods inflate
 * R.layout.activity_group_messenger and hand its root to bind. bind looks up each of the seventeen
 * child views by id and throws as soon as one is absent, so a returned object always holds
 * non-null references and callers avoid repeated findViewById calls. The root must be a
 * FrameLayout, since bind casts it. The object keeps no state beyond these final references and
 * neither observes nor updates any view.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Group messenger: recipients (by name or tag, all), the message, send/schedule or date-
 * time/save/cancel, the scheduled list, and the frame the recipient picker replaces it with
 * (GroupMessengerActivity).
 */
public final class ActivityGroupMessengerBinding implements ViewBinding {
  /**
   * Returned only through getRoot; it is the view passed to bind, so every other field was found
   * at or under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSchedule;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final FrameLayout contentFL;

  @NonNull
  public final TextView etClients;

  @NonNull
  public final EditText etDateTime;

  @NonNull
  public final EditText etMessage;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references together, so one
   * call on groupDefault or groupScheduling shows or hides a whole set of controls.
   */
  @NonNull
  public final Group groupDefault;

  @NonNull
  public final ConstraintLayout groupMessengerCL;

  @NonNull
  public final Group groupScheduling;

  @NonNull
  public final RadioButton radBtnName;

  @NonNull
  public final RadioButton radBtnTag;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvEditingLabel;

  private ActivityGroupMessengerBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull Button btnSchedule, @NonNull Button btnSend,
      @NonNull CheckBox checkAll, @NonNull FrameLayout contentFL, @NonNull TextView etClients,
      @NonNull EditText etDateTime, @NonNull EditText etMessage, @NonNull Group groupDefault,
      @NonNull ConstraintLayout groupMessengerCL, @NonNull Group groupScheduling,
      @NonNull RadioButton radBtnName, @NonNull RadioButton radBtnTag,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recycler,
      @NonNull TextView tvEditingLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.btnSchedule = btnSchedule;
    this.btnSend = btnSend;
    this.checkAll = checkAll;
    this.contentFL = contentFL;
    this.etClients = etClients;
    this.etDateTime = etDateTime;
    this.etMessage = etMessage;
    this.groupDefault = groupDefault;
    this.groupMessengerCL = groupMessengerCL;
    this.groupScheduling = groupScheduling;
    this.radBtnName = radBtnName;
    this.radBtnTag = radBtnTag;
    this.radioGroup = radioGroup;
    this.recycler = recycler;
    this.tvEditingLabel = tvEditingLabel;
  }

  /**
   * Returns the layout's own root, not the parent given to inflate, so the caller can pass it to
   * setContentView or add it to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to build LayoutParams from,
    // and nothing is attached; suited to callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's root rather than the
    // parent, which is what bind needs; the parent still supplies LayoutParams, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_group_messenger, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, since there
      // is nothing to add the root to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMessengerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and the block is left it still names exactly
    // the view that was not found.
    int id;
    // Labeled block used as a forward jump: any break skips the constructor and falls through to
    // the error path, while reaching the return means all seventeen lookups succeeded.
    missingId: {
      id = R.id.btnCancel;
      // findViewById searches rootView and all its descendants and returns the first match, so an
      // id repeated in the layout binds only the first view found.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSchedule;
      Button btnSchedule = rootView.findViewById(id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.checkAll;
      CheckBox checkAll = rootView.findViewById(id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.contentFL;
      FrameLayout contentFL = rootView.findViewById(id);
      if (contentFL == null) {
        break missingId;
      }

      id = R.id.etClients;
      TextView etClients = rootView.findViewById(id);
      if (etClients == null) {
        break missingId;
      }

      id = R.id.etDateTime;
      EditText etDateTime = rootView.findViewById(id);
      if (etDateTime == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.groupDefault;
      Group groupDefault = rootView.findViewById(id);
      if (groupDefault == null) {
        break missingId;
      }

      id = R.id.groupMessengerCL;
      ConstraintLayout groupMessengerCL = rootView.findViewById(id);
      if (groupMessengerCL == null) {
        break missingId;
      }

      id = R.id.groupScheduling;
      Group groupScheduling = rootView.findViewById(id);
      if (groupScheduling == null) {
        break missingId;
      }

      id = R.id.radBtnName;
      RadioButton radBtnName = rootView.findViewById(id);
      if (radBtnName == null) {
        break missingId;
      }

      id = R.id.radBtnTag;
      RadioButton radBtnTag = rootView.findViewById(id);
      if (radBtnTag == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvEditingLabel;
      TextView tvEditingLabel = rootView.findViewById(id);
      if (tvEditingLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a view that is not a FrameLayout;
      // the argument order must match the constructor's parameters.
      return new ActivityGroupMessengerBinding((FrameLayout) rootView, btnCancel, btnSave,
          btnSchedule, btnSend, checkAll, contentFL, etClients, etDateTime, etMessage, groupDefault,
          groupMessengerCL, groupScheduling, radBtnName, radBtnTag, radioGroup, recycler,
          tvEditingLabel);
    }
    // getResourceName gives the full package:type/entry name of the id that was not found, so the
    // message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception here makes a layout without a required view fail at bind time instead
    // of at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
