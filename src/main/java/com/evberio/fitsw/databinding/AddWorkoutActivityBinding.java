/*
 * Binds the add_workout_activity layout to fields for its buttons, its MaterialEditText inputs,
 * the listWorkExercise RecyclerView, several container layouts and a plain View named view.
 * inflate builds the layout without attaching it through the inflater, optionally adds it to the
 * parent by hand, and passes the root to bind. bind finds every view by ID and either returns a
 * fully filled instance or throws. getRoot returns the same RelativeLayout that bind received.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class AddWorkoutActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddSuperset;

  @NonNull
  public final Button btnAddWorkExercise;

  @NonNull
  public final ImageButton btnLink;

  @NonNull
  public final Button btnOrder;

  /**
   * Refers to the root view itself rather than a child found by ID, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout conttent;

  @NonNull
  public final LinearLayout dateLl;

  @NonNull
  public final Button deleteWorkBtn;

  @NonNull
  public final Button draftWorkBtn;

  @NonNull
  public final MaterialEditText etDateWork;

  @NonNull
  public final MaterialEditText etEventLink;

  @NonNull
  public final LinearLayout etLinkLL;

  @NonNull
  public final MaterialEditText etNameWork;

  @NonNull
  public final MaterialEditText etNoteWork;

  @NonNull
  public final RecyclerView listWorkExercise;

  @NonNull
  public final TextView nameClientDietWork;

  @NonNull
  public final LinearLayout nameClientLlDietWork;

  @NonNull
  public final Button publishWorkBtn;

  @NonNull
  public final RelativeLayout rlReorderInstr;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final View view;

  /**
   * Private, so instances are made only by bind once all twenty views are in hand.
   */
  private AddWorkoutActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddSuperset, @NonNull Button btnAddWorkExercise,
      @NonNull ImageButton btnLink, @NonNull Button btnOrder, @NonNull RelativeLayout conttent,
      @NonNull LinearLayout dateLl, @NonNull Button deleteWorkBtn, @NonNull Button draftWorkBtn,
      @NonNull MaterialEditText etDateWork, @NonNull MaterialEditText etEventLink,
      @NonNull LinearLayout etLinkLL, @NonNull MaterialEditText etNameWork,
      @NonNull MaterialEditText etNoteWork, @NonNull RecyclerView listWorkExercise,
      @NonNull TextView nameClientDietWork, @NonNull LinearLayout nameClientLlDietWork,
      @NonNull Button publishWorkBtn, @NonNull RelativeLayout rlReorderInstr,
      @NonNull FrameLayout topLayout, @NonNull View view) {
    this.rootView = rootView;
    this.btnAddSuperset = btnAddSuperset;
    this.btnAddWorkExercise = btnAddWorkExercise;
    this.btnLink = btnLink;
    this.btnOrder = btnOrder;
    this.conttent = conttent;
    this.dateLl = dateLl;
    this.deleteWorkBtn = deleteWorkBtn;
    this.draftWorkBtn = draftWorkBtn;
    this.etDateWork = etDateWork;
    this.etEventLink = etEventLink;
    this.etLinkLL = etLinkLL;
    this.etNameWork = etNameWork;
    this.etNoteWork = etNoteWork;
    this.listWorkExercise = listWorkExercise;
    this.nameClientDietWork = nameClientDietWork;
    this.nameClientLlDietWork = nameClientLlDietWork;
    this.publishWorkBtn = publishWorkBtn;
    this.rlReorderInstr = rlReorderInstr;
    this.topLayout = topLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWorkoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the new root detached and gives the inflater no container from which to
    // derive layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWorkoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root, which bind needs,
    // instead of the parent. Attaching is then done separately, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.add_workout_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWorkoutActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and each sets id first. The first null result breaks out
    // with id still holding that ID, so if both date_ll and view are absent, only date_ll is
    // reported.
    missingId: {
      id = R.id.btn_add_superset;
      Button btnAddSuperset = rootView.findViewById(id);
      if (btnAddSuperset == null) {
        break missingId;
      }

      id = R.id.btn_add_work_exercise;
      Button btnAddWorkExercise = rootView.findViewById(id);
      if (btnAddWorkExercise == null) {
        break missingId;
      }

      id = R.id.btnLink;
      // The generic result of findViewById is cast to ImageButton on assignment. A view with this
      // ID but of another class therefore throws ClassCastException instead of leading to the
      // missing-view message.
      ImageButton btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_order;
      Button btnOrder = rootView.findViewById(id);
      if (btnOrder == null) {
        break missingId;
      }

      // Takes the root itself, with no lookup or null check. Because this comes after the first
      // four lookups, a missing earlier view is reported before this cast can fail on a root that
      // is not a RelativeLayout.
      RelativeLayout conttent = (RelativeLayout) rootView;

      id = R.id.date_ll;
      LinearLayout dateLl = rootView.findViewById(id);
      if (dateLl == null) {
        break missingId;
      }

      id = R.id.delete_work_btn;
      Button deleteWorkBtn = rootView.findViewById(id);
      if (deleteWorkBtn == null) {
        break missingId;
      }

      id = R.id.draft_work_btn;
      Button draftWorkBtn = rootView.findViewById(id);
      if (draftWorkBtn == null) {
        break missingId;
      }

      id = R.id.et_date_work;
      MaterialEditText etDateWork = rootView.findViewById(id);
      if (etDateWork == null) {
        break missingId;
      }

      id = R.id.etEventLink;
      MaterialEditText etEventLink = rootView.findViewById(id);
      if (etEventLink == null) {
        break missingId;
      }

      id = R.id.etLinkLL;
      LinearLayout etLinkLL = rootView.findViewById(id);
      if (etLinkLL == null) {
        break missingId;
      }

      id = R.id.et_name_work;
      MaterialEditText etNameWork = rootView.findViewById(id);
      if (etNameWork == null) {
        break missingId;
      }

      id = R.id.et_note_work;
      MaterialEditText etNoteWork = rootView.findViewById(id);
      if (etNoteWork == null) {
        break missingId;
      }

      id = R.id.list_work_exercise;
      RecyclerView listWorkExercise = rootView.findViewById(id);
      if (listWorkExercise == null) {
        break missingId;
      }

      id = R.id.name_client_diet_work;
      TextView nameClientDietWork = rootView.findViewById(id);
      if (nameClientDietWork == null) {
        break missingId;
      }

      id = R.id.name_client_ll_diet_work;
      LinearLayout nameClientLlDietWork = rootView.findViewById(id);
      if (nameClientLlDietWork == null) {
        break missingId;
      }

      id = R.id.publish_work_btn;
      Button publishWorkBtn = rootView.findViewById(id);
      if (publishWorkBtn == null) {
        break missingId;
      }

      id = R.id.rlReorderInstr;
      RelativeLayout rlReorderInstr = rootView.findViewById(id);
      if (rlReorderInstr == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // Typed as plain View, so a widget of any class with this ID is accepted.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // This cast repeats the one made for conttent, so both fields and getRoot refer to the same
      // RelativeLayout.
      return new AddWorkoutActivityBinding((RelativeLayout) rootView, btnAddSuperset,
          btnAddWorkExercise, btnLink, btnOrder, conttent, dateLl, deleteWorkBtn, draftWorkBtn,
          etDateWork, etEventLink, etLinkLL, etNameWork, etNoteWork, listWorkExercise,
          nameClientDietWork, nameClientLlDietWork, publishWorkBtn, rlReorderInstr, topLayout, view);
    }
    // getResourceName turns the ID left by the break into its package:type/entry name, so the
    // NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
