/*
 * Gives typed, final access to the views of the fragment_parq layout: a root LinearLayout, text
 * labels, edit fields, two spinners, a set of switches and a few containers. Both inflate methods
 * build the view tree from that layout and hand its root to bind, which can also be called
 * directly on a tree inflated elsewhere. bind looks up each required id beneath the root in a
 * fixed order and throws at the first one it cannot find; otherwise it passes all the views to the
 * private constructor. The object holds only these references and exposes the root through
 * getRoot.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * A binding can only be made through bind, since the constructor is private, so every field of an
 * instance points to a view found under one root.
 */
public final class FragmentParqBinding implements ViewBinding {
  /**
   * The layout's outermost view is not looked up by id: bind casts the view it is given to
   * LinearLayout and stores that same object here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoUpdateText;

  @NonNull
  public final MaterialEditText etDateParq;

  @NonNull
  public final MaterialEditText etHeight;

  @NonNull
  public final MaterialEditText etPhonePhysicianParq;

  @NonNull
  public final MaterialEditText etPhysicianName;

  /**
   * These eight question fields are typed as plain EditText rather than MaterialEditText, so only
   * EditText methods are reachable through them without a cast.
   */
  @NonNull
  public final EditText etQuestionGeneral1;

  @NonNull
  public final EditText etQuestionGeneral10;

  @NonNull
  public final EditText etQuestionGeneral11;

  @NonNull
  public final EditText etQuestionGeneral3;

  @NonNull
  public final EditText etQuestionGeneral6;

  @NonNull
  public final EditText etQuestionGeneral7;

  @NonNull
  public final EditText etQuestionGeneral8;

  @NonNull
  public final EditText etQuestionGeneral9;

  @NonNull
  public final MaterialEditText etWeight;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout mainContentParq;

  @NonNull
  public final TextView nameClientParq;

  /**
   * The binding attaches no adapter to either spinner and sets no selection; it only holds the
   * references.
   */
  @NonNull
  public final Spinner spinnerHeight;

  @NonNull
  public final Spinner spinnerWeight;

  /**
   * Each switch is bound by its own id, and no checked state is read or set here; the General and
   * Physical groups are separate fields with separate ids.
   */
  @NonNull
  public final Switch switchGeneral10;

  @NonNull
  public final Switch switchGeneral11;

  @NonNull
  public final Switch switchGeneral2;

  @NonNull
  public final Switch switchGeneral3;

  @NonNull
  public final Switch switchGeneral4;

  @NonNull
  public final Switch switchGeneral5;

  @NonNull
  public final Switch switchGeneral6;

  @NonNull
  public final Switch switchGeneral7;

  @NonNull
  public final Switch switchGeneral8;

  @NonNull
  public final Switch switchGeneral9;

  @NonNull
  public final Switch switchPhysical1;

  @NonNull
  public final Switch switchPhysical2;

  @NonNull
  public final Switch switchPhysical3;

  @NonNull
  public final Switch switchPhysical4;

  @NonNull
  public final Switch switchPhysical5;

  @NonNull
  public final Switch switchPhysical6;

  @NonNull
  public final Switch switchPhysical7;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final MaterialEditText tvDobParq;

  @NonNull
  public final MaterialEditText tvPhoneParq;

  /**
   * Takes the views in the same order bind finds them. Many neighbouring parameters share a type,
   * as in the EditText and Switch runs, so two of them passed in swapped positions compile without
   * error and bind the wrong view to a field. Adding a view needs a matching field, parameter,
   * assignment, lookup and argument.
   */
  private FragmentParqBinding(@NonNull LinearLayout rootView, @NonNull TextView autoUpdateText,
      @NonNull MaterialEditText etDateParq, @NonNull MaterialEditText etHeight,
      @NonNull MaterialEditText etPhonePhysicianParq, @NonNull MaterialEditText etPhysicianName,
      @NonNull EditText etQuestionGeneral1, @NonNull EditText etQuestionGeneral10,
      @NonNull EditText etQuestionGeneral11, @NonNull EditText etQuestionGeneral3,
      @NonNull EditText etQuestionGeneral6, @NonNull EditText etQuestionGeneral7,
      @NonNull EditText etQuestionGeneral8, @NonNull EditText etQuestionGeneral9,
      @NonNull MaterialEditText etWeight, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout mainContentParq, @NonNull TextView nameClientParq,
      @NonNull Spinner spinnerHeight, @NonNull Spinner spinnerWeight,
      @NonNull Switch switchGeneral10, @NonNull Switch switchGeneral11,
      @NonNull Switch switchGeneral2, @NonNull Switch switchGeneral3,
      @NonNull Switch switchGeneral4, @NonNull Switch switchGeneral5,
      @NonNull Switch switchGeneral6, @NonNull Switch switchGeneral7,
      @NonNull Switch switchGeneral8, @NonNull Switch switchGeneral9,
      @NonNull Switch switchPhysical1, @NonNull Switch switchPhysical2,
      @NonNull Switch switchPhysical3, @NonNull Switch switchPhysical4,
      @NonNull Switch switchPhysical5, @NonNull Switch switchPhysical6,
      @NonNull Switch switchPhysical7, @NonNull FrameLayout topLayout,
      @NonNull MaterialEditText tvDobParq, @NonNull MaterialEditText tvPhoneParq) {
    this.rootView = rootView;
    this.autoUpdateText = autoUpdateText;
    this.etDateParq = etDateParq;
    this.etHeight = etHeight;
    this.etPhonePhysicianParq = etPhonePhysicianParq;
    this.etPhysicianName = etPhysicianName;
    this.etQuestionGeneral1 = etQuestionGeneral1;
    this.etQuestionGeneral10 = etQuestionGeneral10;
    this.etQuestionGeneral11 = etQuestionGeneral11;
    this.etQuestionGeneral3 = etQuestionGeneral3;
    this.etQuestionGeneral6 = etQuestionGeneral6;
    this.etQuestionGeneral7 = etQuestionGeneral7;
    this.etQuestionGeneral8 = etQuestionGeneral8;
    this.etQuestionGeneral9 = etQuestionGeneral9;
    this.etWeight = etWeight;
    this.llInfo = llInfo;
    this.mainContentParq = mainContentParq;
    this.nameClientParq = nameClientParq;
    this.spinnerHeight = spinnerHeight;
    this.spinnerWeight = spinnerWeight;
    this.switchGeneral10 = switchGeneral10;
    this.switchGeneral11 = switchGeneral11;
    this.switchGeneral2 = switchGeneral2;
    this.switchGeneral3 = switchGeneral3;
    this.switchGeneral4 = switchGeneral4;
    this.switchGeneral5 = switchGeneral5;
    this.switchGeneral6 = switchGeneral6;
    this.switchGeneral7 = switchGeneral7;
    this.switchGeneral8 = switchGeneral8;
    this.switchGeneral9 = switchGeneral9;
    this.switchPhysical1 = switchPhysical1;
    this.switchPhysical2 = switchPhysical2;
    this.switchPhysical3 = switchPhysical3;
    this.switchPhysical4 = switchPhysical4;
    this.switchPhysical5 = switchPhysical5;
    this.switchPhysical6 = switchPhysical6;
    this.switchPhysical7 = switchPhysical7;
    this.topLayout = topLayout;
    this.tvDobParq = tvDobParq;
    this.tvPhoneParq = tvPhoneParq;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, typed narrower than View so callers can
   * use LinearLayout methods directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentParqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, its type decides the layout parameters generated for the root.
   * attachToParent set to true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static FragmentParqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root. Attaching here would return
    // parent instead, and bind would then search and cast the wrong view, so attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_parq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already inside parent when bind runs its lookups.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id. If an id appears more than once,
   * whichever match findViewById returns first is bound and any other is ignored.
   */
  @NonNull
  public static FragmentParqBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the first view that could not
    // be found.
    int id;
    // Every null check breaks out of this block to the error path below; the return inside the
    // block is reached only when all 39 lookups succeed.
    missingId: {
      id = R.id.auto_update_text;
      TextView autoUpdateText = rootView.findViewById(id);
      if (autoUpdateText == null) {
        break missingId;
      }

      id = R.id.et_date_parq;
      MaterialEditText etDateParq = rootView.findViewById(id);
      if (etDateParq == null) {
        break missingId;
      }

      // Example: if the layout lacks et_height but has the two ids before it, both earlier lookups
      // succeed, id becomes R.id.et_height, and the null check breaks. The exception then names
      // et_height, and no later id is tried.
      id = R.id.et_height;
      MaterialEditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_phone_physician_parq;
      MaterialEditText etPhonePhysicianParq = rootView.findViewById(id);
      if (etPhonePhysicianParq == null) {
        break missingId;
      }

      id = R.id.et_physician_name;
      MaterialEditText etPhysicianName = rootView.findViewById(id);
      if (etPhysicianName == null) {
        break missingId;
      }

      id = R.id.et_question_general_1;
      EditText etQuestionGeneral1 = rootView.findViewById(id);
      if (etQuestionGeneral1 == null) {
        break missingId;
      }

      id = R.id.et_question_general_10;
      EditText etQuestionGeneral10 = rootView.findViewById(id);
      if (etQuestionGeneral10 == null) {
        break missingId;
      }

      id = R.id.et_question_general_11;
      EditText etQuestionGeneral11 = rootView.findViewById(id);
      if (etQuestionGeneral11 == null) {
        break missingId;
      }

      id = R.id.et_question_general_3;
      EditText etQuestionGeneral3 = rootView.findViewById(id);
      if (etQuestionGeneral3 == null) {
        break missingId;
      }

      id = R.id.et_question_general_6;
      EditText etQuestionGeneral6 = rootView.findViewById(id);
      if (etQuestionGeneral6 == null) {
        break missingId;
      }

      id = R.id.et_question_general_7;
      EditText etQuestionGeneral7 = rootView.findViewById(id);
      if (etQuestionGeneral7 == null) {
        break missingId;
      }

      id = R.id.et_question_general_8;
      EditText etQuestionGeneral8 = rootView.findViewById(id);
      if (etQuestionGeneral8 == null) {
        break missingId;
      }

      id = R.id.et_question_general_9;
      EditText etQuestionGeneral9 = rootView.findViewById(id);
      if (etQuestionGeneral9 == null) {
        break missingId;
      }

      id = R.id.et_weight;
      MaterialEditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      // findViewById's result is cast to the declared type here, so a view that carries this id
      // but is not a LinearLayout raises ClassCastException instead of the missing-view error.
      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.main_content_parq;
      LinearLayout mainContentParq = rootView.findViewById(id);
      if (mainContentParq == null) {
        break missingId;
      }

      id = R.id.name_client_parq;
      TextView nameClientParq = rootView.findViewById(id);
      if (nameClientParq == null) {
        break missingId;
      }

      id = R.id.spinner_height;
      Spinner spinnerHeight = rootView.findViewById(id);
      if (spinnerHeight == null) {
        break missingId;
      }

      id = R.id.spinner_weight;
      Spinner spinnerWeight = rootView.findViewById(id);
      if (spinnerWeight == null) {
        break missingId;
      }

      id = R.id.switch_general_10;
      Switch switchGeneral10 = rootView.findViewById(id);
      if (switchGeneral10 == null) {
        break missingId;
      }

      id = R.id.switch_general_11;
      Switch switchGeneral11 = rootView.findViewById(id);
      if (switchGeneral11 == null) {
        break missingId;
      }

      id = R.id.switch_general_2;
      Switch switchGeneral2 = rootView.findViewById(id);
      if (switchGeneral2 == null) {
        break missingId;
      }

      id = R.id.switch_general_3;
      Switch switchGeneral3 = rootView.findViewById(id);
      if (switchGeneral3 == null) {
        break missingId;
      }

      id = R.id.switch_general_4;
      Switch switchGeneral4 = rootView.findViewById(id);
      if (switchGeneral4 == null) {
        break missingId;
      }

      id = R.id.switch_general_5;
      Switch switchGeneral5 = rootView.findViewById(id);
      if (switchGeneral5 == null) {
        break missingId;
      }

      id = R.id.switch_general_6;
      Switch switchGeneral6 = rootView.findViewById(id);
      if (switchGeneral6 == null) {
        break missingId;
      }

      id = R.id.switch_general_7;
      Switch switchGeneral7 = rootView.findViewById(id);
      if (switchGeneral7 == null) {
        break missingId;
      }

      id = R.id.switch_general_8;
      Switch switchGeneral8 = rootView.findViewById(id);
      if (switchGeneral8 == null) {
        break missingId;
      }

      id = R.id.switch_general_9;
      Switch switchGeneral9 = rootView.findViewById(id);
      if (switchGeneral9 == null) {
        break missingId;
      }

      id = R.id.switch_physical_1;
      Switch switchPhysical1 = rootView.findViewById(id);
      if (switchPhysical1 == null) {
        break missingId;
      }

      id = R.id.switch_physical_2;
      Switch switchPhysical2 = rootView.findViewById(id);
      if (switchPhysical2 == null) {
        break missingId;
      }

      id = R.id.switch_physical_3;
      Switch switchPhysical3 = rootView.findViewById(id);
      if (switchPhysical3 == null) {
        break missingId;
      }

      id = R.id.switch_physical_4;
      Switch switchPhysical4 = rootView.findViewById(id);
      if (switchPhysical4 == null) {
        break missingId;
      }

      id = R.id.switch_physical_5;
      Switch switchPhysical5 = rootView.findViewById(id);
      if (switchPhysical5 == null) {
        break missingId;
      }

      id = R.id.switch_physical_6;
      Switch switchPhysical6 = rootView.findViewById(id);
      if (switchPhysical6 == null) {
        break missingId;
      }

      id = R.id.switch_physical_7;
      Switch switchPhysical7 = rootView.findViewById(id);
      if (switchPhysical7 == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_dob_parq;
      MaterialEditText tvDobParq = rootView.findViewById(id);
      if (tvDobParq == null) {
        break missingId;
      }

      id = R.id.tv_phone_parq;
      MaterialEditText tvPhoneParq = rootView.findViewById(id);
      if (tvPhoneParq == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups pass; a root of another view class
      // raises ClassCastException here rather than the NullPointerException below.
      return new FragmentParqBinding((LinearLayout) rootView, autoUpdateText, etDateParq, etHeight,
          etPhonePhysicianParq, etPhysicianName, etQuestionGeneral1, etQuestionGeneral10,
          etQuestionGeneral11, etQuestionGeneral3, etQuestionGeneral6, etQuestionGeneral7,
          etQuestionGeneral8, etQuestionGeneral9, etWeight, llInfo, mainContentParq,
          nameClientParq, spinnerHeight, spinnerWeight, switchGeneral10, switchGeneral11,
          switchGeneral2, switchGeneral3, switchGeneral4, switchGeneral5, switchGeneral6,
          switchGeneral7, switchGeneral8, switchGeneral9, switchPhysical1, switchPhysical2,
          switchPhysical3, switchPhysical4, switchPhysical5, switchPhysical6, switchPhysical7,
          topLayout, tvDobParq, tvPhoneParq);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/et_height, which says more in the message than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException carrying the view's name, and no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
