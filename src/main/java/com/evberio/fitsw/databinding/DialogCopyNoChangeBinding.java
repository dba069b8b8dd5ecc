/*
 * Binds the copy dialog's views: the title, the name and date fields, the status and repeat
 * spinners, the two daily text layouts, the seven weekday check boxes with their container, and
 * the OK and Cancel buttons. The three-argument inflate builds R.layout.dialog_copy_no_change and
 * passes the root to bind. bind resolves all eighteen children by ID before constructing anything,
 * so a binding either has every reference set or is never created. The root is a ScrollView, and
 * getRoot returns it with that type.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Copy-event dialog: new name and dates, status and repeat spinners, daily fields and week-day
 * boxes, OK and Cancel (CopyDialog).
 */
public final class DialogCopyNoChangeBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * The week days are seven separate fields, and bind requires each one, so a layout missing any
   * single day throws.
   */
  @NonNull
  public final CheckBox checkFri;

  @NonNull
  public final CheckBox checkMon;

  @NonNull
  public final CheckBox checkSat;

  @NonNull
  public final CheckBox checkSun;

  @NonNull
  public final CheckBox checkThur;

  @NonNull
  public final CheckBox checkTues;

  @NonNull
  public final CheckBox checkWed;

  /**
   * Bound as the outer TextInputLayout, not the text field inside it, so the field itself is
   * reached through the layout, for example with getEditText.
   */
  @NonNull
  public final TextInputLayout dailyFrequencyTextLayout;

  @NonNull
  public final TextInputLayout dailyUnitTextLayout;

  @NonNull
  public final ConstraintLayout daysCL;

  @NonNull
  public final EditText etEndDate;

  @NonNull
  public final EditText etNewDate;

  @NonNull
  public final EditText etNewName;

  @NonNull
  public final Spinner eventRepeatSpinner;

  @NonNull
  public final Spinner spinnerStatus;

  @NonNull
  public final TextView tvTitle;

  private DialogCopyNoChangeBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CheckBox checkFri, @NonNull CheckBox checkMon,
      @NonNull CheckBox checkSat, @NonNull CheckBox checkSun, @NonNull CheckBox checkThur,
      @NonNull CheckBox checkTues, @NonNull CheckBox checkWed,
      @NonNull TextInputLayout dailyFrequencyTextLayout,
      @NonNull TextInputLayout dailyUnitTextLayout, @NonNull ConstraintLayout daysCL,
      @NonNull EditText etEndDate, @NonNull EditText etNewDate, @NonNull EditText etNewName,
      @NonNull Spinner eventRepeatSpinner, @NonNull Spinner spinnerStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.checkFri = checkFri;
    this.checkMon = checkMon;
    this.checkSat = checkSat;
    this.checkSun = checkSun;
    this.checkThur = checkThur;
    this.checkTues = checkTues;
    this.checkWed = checkWed;
    this.dailyFrequencyTextLayout = dailyFrequencyTextLayout;
    this.dailyUnitTextLayout = dailyUnitTextLayout;
    this.daysCL = daysCL;
    this.etEndDate = etEndDate;
    this.etNewDate = etNewDate;
    this.etNewName = etNewName;
    this.eventRepeatSpinner = eventRepeatSpinner;
    this.spinnerStatus = spinnerStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyNoChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller must place getRoot in a container or
    // window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyNoChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed here even when attachToParent is true, so addView below does the attaching. A
    // true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_copy_no_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyNoChangeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below; if several views are missing, only the first one met is
    // reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.checkFri;
      CheckBox checkFri = rootView.findViewById(id);
      if (checkFri == null) {
        break missingId;
      }

      id = R.id.checkMon;
      CheckBox checkMon = rootView.findViewById(id);
      if (checkMon == null) {
        break missingId;
      }

      id = R.id.checkSat;
      CheckBox checkSat = rootView.findViewById(id);
      if (checkSat == null) {
        break missingId;
      }

      id = R.id.checkSun;
      CheckBox checkSun = rootView.findViewById(id);
      if (checkSun == null) {
        break missingId;
      }

      id = R.id.checkThur;
      CheckBox checkThur = rootView.findViewById(id);
      if (checkThur == null) {
        break missingId;
      }

      id = R.id.checkTues;
      CheckBox checkTues = rootView.findViewById(id);
      if (checkTues == null) {
        break missingId;
      }

      id = R.id.checkWed;
      CheckBox checkWed = rootView.findViewById(id);
      if (checkWed == null) {
        break missingId;
      }

      id = R.id.dailyFrequencyTextLayout;
      TextInputLayout dailyFrequencyTextLayout = rootView.findViewById(id);
      if (dailyFrequencyTextLayout == null) {
        break missingId;
      }

      id = R.id.dailyUnitTextLayout;
      TextInputLayout dailyUnitTextLayout = rootView.findViewById(id);
      if (dailyUnitTextLayout == null) {
        break missingId;
      }

      id = R.id.daysCL;
      ConstraintLayout daysCL = rootView.findViewById(id);
      if (daysCL == null) {
        break missingId;
      }

      id = R.id.etEndDate;
      EditText etEndDate = rootView.findViewById(id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.etNewDate;
      EditText etNewDate = rootView.findViewById(id);
      if (etNewDate == null) {
        break missingId;
      }

      id = R.id.etNewName;
      EditText etNewName = rootView.findViewById(id);
      if (etNewName == null) {
        break missingId;
      }

      id = R.id.eventRepeatSpinner;
      Spinner eventRepeatSpinner = rootView.findViewById(id);
      if (eventRepeatSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerStatus;
      Spinner spinnerStatus = rootView.findViewById(id);
      if (spinnerStatus == null) {
        break missingId;
      }

      // tvTitle is the last required view, so reaching the return means all eighteen were found.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters exactly, because several
      // neighbours share a type, such as the CheckBoxes or the EditTexts, and a swap would still
      // compile.
      return new DialogCopyNoChangeBinding((ScrollView) rootView, btnCancel, btnOk, checkFri,
          checkMon, checkSat, checkSun, checkThur, checkTues, checkWed, dailyFrequencyTextLayout,
          dailyUnitTextLayout, daysCL, etEndDate, etNewDate, etNewName, eventRepeatSpinner,
          spinnerStatus, tvTitle);
    }
    // id still holds the ID of the lookup that broke out, so the message carries that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a dedicated type, so any catch
    // block must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
