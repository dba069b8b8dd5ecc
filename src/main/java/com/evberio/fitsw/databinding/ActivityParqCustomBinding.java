/*
 * Looks up the views that R.layout.activity_parq_custom needs from one inflated tree and keeps
 * them as typed final fields, so callers can reach them without their own findViewById calls.
 * Either inflate overload builds the tree and passes its root to bind. bind can also take a tree
 * that was inflated elsewhere. bind resolves each ID in a fixed order and creates the object only
 * when all thirty-two views are found. The first absent ID makes it throw instead, so a returned
 * binding never holds a null view. The root must be a RelativeLayout, and getRoot returns it with
 * that type.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * The constructor is private, so instances exist only through bind, and every field is final and
 * set once.
 */
public final class ActivityParqCustomBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind supplies it by
   * casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This class only holds the RecyclerView references and sets no adapter or layout manager on any
   * of them; that setup is left to the caller.
   */
  @NonNull
  public final RecyclerView additionalSectionRecyclerView;

  @NonNull
  public final RecyclerView ailmentsSectionRecyclerView;

  @NonNull
  public final TextView autoUpdateText;

  /**
   * Typed as the library's MaterialEditText, so the view carrying et_date_parq in the layout must
   * be that class or the cast in bind throws ClassCastException; the same holds for every typed
   * field here.
   */
  @NonNull
  public final MaterialEditText etDateParq;

  @NonNull
  public final MaterialEditText etHeight;

  @NonNull
  public final MaterialEditText etWeight;

  @NonNull
  public final RecyclerView generalSectionRecyclerView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RecyclerView medicalSectionRecyclerView;

  @NonNull
  public final TextView nameClientParq;

  @NonNull
  public final RecyclerView occupationalSectionRecyclerView;

  @NonNull
  public final TextView parqAnswerAge;

  @NonNull
  public final TextView parqQuestionAge;

  @NonNull
  public final RecyclerView recreationalSectionRecyclerView;

  /**
   * The section containers are LinearLayouts held apart from their RecyclerViews and title
   * TextViews, so callers can act on a whole container through these references.
   */
  @NonNull
  public final LinearLayout sectionLlAdditional;

  @NonNull
  public final LinearLayout sectionLlAilments;

  @NonNull
  public final LinearLayout sectionLlGeneral;

  @NonNull
  public final LinearLayout sectionLlMedical;

  @NonNull
  public final LinearLayout sectionLlOccupational;

  @NonNull
  public final LinearLayout sectionLlRecreational;

  @NonNull
  public final TextView sectionTitleAdditional;

  @NonNull
  public final TextView sectionTitleAilments;

  @NonNull
  public final TextView sectionTitleGeneral;

  @NonNull
  public final TextView sectionTitleMedical;

  @NonNull
  public final TextView sectionTitleOccupational;

  @NonNull
  public final TextView sectionTitleRecreational;

  /**
   * Plain Spinner references; entries, adapters and selection listeners are left to the caller.
   */
  @NonNull
  public final Spinner spinnerHeight;

  @NonNull
  public final Spinner spinnerWeight;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Despite the tv prefix this is a MaterialEditText, as is tvPhoneParq, while tvEmailParq is a
   * plain TextView; go by the declared types when calling methods on them.
   */
  @NonNull
  public final MaterialEditText tvDobParq;

  @NonNull
  public final TextView tvEmailParq;

  @NonNull
  public final MaterialEditText tvPhoneParq;

  /**
   * Receives the views in the same order bind finds them, and bind calls it only after every
   * lookup has returned non-null.
   */
  private ActivityParqCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView additionalSectionRecyclerView,
      @NonNull RecyclerView ailmentsSectionRecyclerView, @NonNull TextView autoUpdateText,
      @NonNull MaterialEditText etDateParq, @NonNull MaterialEditText etHeight,
      @NonNull MaterialEditText etWeight, @NonNull RecyclerView generalSectionRecyclerView,
      @NonNull LinearLayout llInfo, @NonNull RecyclerView medicalSectionRecyclerView,
      @NonNull TextView nameClientParq, @NonNull RecyclerView occupationalSectionRecyclerView,
      @NonNull TextView parqAnswerAge, @NonNull TextView parqQuestionAge,
      @NonNull RecyclerView recreationalSectionRecyclerView,
      @NonNull LinearLayout sectionLlAdditional, @NonNull LinearLayout sectionLlAilments,
      @NonNull LinearLayout sectionLlGeneral, @NonNull LinearLayout sectionLlMedical,
      @NonNull LinearLayout sectionLlOccupational, @NonNull LinearLayout sectionLlRecreational,
      @NonNull TextView sectionTitleAdditional, @NonNull TextView sectionTitleAilments,
      @NonNull TextView sectionTitleGeneral, @NonNull TextView sectionTitleMedical,
      @NonNull TextView sectionTitleOccupational, @NonNull TextView sectionTitleRecreational,
      @NonNull Spinner spinnerHeight, @NonNull Spinner spinnerWeight,
      @NonNull FrameLayout topLayout, @NonNull MaterialEditText tvDobParq,
      @NonNull TextView tvEmailParq, @NonNull MaterialEditText tvPhoneParq) {
    this.rootView = rootView;
    this.additionalSectionRecyclerView = additionalSectionRecyclerView;
    this.ailmentsSectionRecyclerView = ailmentsSectionRecyclerView;
    this.autoUpdateText = autoUpdateText;
    this.etDateParq = etDateParq;
    this.etHeight = etHeight;
    this.etWeight = etWeight;
    this.generalSectionRecyclerView = generalSectionRecyclerView;
    this.llInfo = llInfo;
    this.medicalSectionRecyclerView = medicalSectionRecyclerView;
    this.nameClientParq = nameClientParq;
    this.occupationalSectionRecyclerView = occupationalSectionRecyclerView;
    this.parqAnswerAge = parqAnswerAge;
    this.parqQuestionAge = parqQuestionAge;
    this.recreationalSectionRecyclerView = recreationalSectionRecyclerView;
    this.sectionLlAdditional = sectionLlAdditional;
    this.sectionLlAilments = sectionLlAilments;
    this.sectionLlGeneral = sectionLlGeneral;
    this.sectionLlMedical = sectionLlMedical;
    this.sectionLlOccupational = sectionLlOccupational;
    this.sectionLlRecreational = sectionLlRecreational;
    this.sectionTitleAdditional = sectionTitleAdditional;
    this.sectionTitleAilments = sectionTitleAilments;
    this.sectionTitleGeneral = sectionTitleGeneral;
    this.sectionTitleMedical = sectionTitleMedical;
    this.sectionTitleOccupational = sectionTitleOccupational;
    this.sectionTitleRecreational = sectionTitleRecreational;
    this.spinnerHeight = spinnerHeight;
    this.spinnerWeight = spinnerWeight;
    this.topLayout = topLayout;
    this.tvDobParq = tvDobParq;
    this.tvEmailParq = tvEmailParq;
    this.tvPhoneParq = tvPhoneParq;
  }

  /**
   * Returns the view passed to bind, which for the inflate overloads is the inflated layout root,
   * never the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParqCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a parent
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParqCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent while still returning the inflated root rather than parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_parq_custom, parent, false);
    if (attachToParent) {
      // Attachment happens only after inflation, so parent must be non-null whenever
      // attachToParent is true; the root is appended as the last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout and whose descendants carry every ID looked up
   * below.
   */
  @NonNull
  public static ActivityParqCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Each null check breaks out of this labelled block and skips the constructor call at its end,
    // so control falls to the throw with id still holding the failed lookup. For example, if the
    // two RecyclerViews exist but auto_update_text does not, id equals R.id.auto_update_text at
    // the break and no later ID is looked up.
    missingId: {
      id = R.id.additional_section_recycler_view;
      // findViewById searches rootView and its descendants and returns one match, so an ID used
      // twice in the layout binds only one of those views.
      RecyclerView additionalSectionRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (additionalSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.ailments_section_recycler_view;
      RecyclerView ailmentsSectionRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (ailmentsSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.auto_update_text;
      TextView autoUpdateText = (TextView) rootView.findViewById(id);
      if (autoUpdateText == null) {
        break missingId;
      }

      id = R.id.et_date_parq;
      MaterialEditText etDateParq = (MaterialEditText) rootView.findViewById(id);
      if (etDateParq == null) {
        break missingId;
      }

      id = R.id.et_height;
      MaterialEditText etHeight = (MaterialEditText) rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_weight;
      MaterialEditText etWeight = (MaterialEditText) rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.general_section_recycler_view;
      RecyclerView generalSectionRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (generalSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.medical_section_recycler_view;
      RecyclerView medicalSectionRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (medicalSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.name_client_parq;
      TextView nameClientParq = (TextView) rootView.findViewById(id);
      if (nameClientParq == null) {
        break missingId;
      }

      id = R.id.occupational_section_recycler_view;
      RecyclerView occupationalSectionRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (occupationalSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.parq_answer_age;
      TextView parqAnswerAge = (TextView) rootView.findViewById(id);
      if (parqAnswerAge == null) {
        break missingId;
      }

      id = R.id.parq_question_age;
      TextView parqQuestionAge = (TextView) rootView.findViewById(id);
      if (parqQuestionAge == null) {
        break missingId;
      }

      id = R.id.recreational_section_recycler_view;
      RecyclerView recreationalSectionRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (recreationalSectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.section_ll_additional;
      LinearLayout sectionLlAdditional = (LinearLayout) rootView.findViewById(id);
      if (sectionLlAdditional == null) {
        break missingId;
      }

      id = R.id.section_ll_ailments;
      LinearLayout sectionLlAilments = (LinearLayout) rootView.findViewById(id);
      if (sectionLlAilments == null) {
        break missingId;
      }

      id = R.id.section_ll_general;
      LinearLayout sectionLlGeneral = (LinearLayout) rootView.findViewById(id);
      if (sectionLlGeneral == null) {
        break missingId;
      }

      id = R.id.section_ll_medical;
      LinearLayout sectionLlMedical = (LinearLayout) rootView.findViewById(id);
      if (sectionLlMedical == null) {
        break missingId;
      }

      id = R.id.section_ll_occupational;
      LinearLayout sectionLlOccupational = (LinearLayout) rootView.findViewById(id);
      if (sectionLlOccupational == null) {
        break missingId;
      }

      id = R.id.section_ll_recreational;
      LinearLayout sectionLlRecreational = (LinearLayout) rootView.findViewById(id);
      if (sectionLlRecreational == null) {
        break missingId;
      }

      id = R.id.section_title_additional;
      TextView sectionTitleAdditional = (TextView) rootView.findViewById(id);
      if (sectionTitleAdditional == null) {
        break missingId;
      }

      id = R.id.section_title_ailments;
      TextView sectionTitleAilments = (TextView) rootView.findViewById(id);
      if (sectionTitleAilments == null) {
        break missingId;
      }

      id = R.id.section_title_general;
      TextView sectionTitleGeneral = (TextView) rootView.findViewById(id);
      if (sectionTitleGeneral == null) {
        break missingId;
      }

      id = R.id.section_title_medical;
      TextView sectionTitleMedical = (TextView) rootView.findViewById(id);
      if (sectionTitleMedical == null) {
        break missingId;
      }

      id = R.id.section_title_occupational;
      TextView sectionTitleOccupational = (TextView) rootView.findViewById(id);
      if (sectionTitleOccupational == null) {
        break missingId;
      }

      id = R.id.section_title_recreational;
      TextView sectionTitleRecreational = (TextView) rootView.findViewById(id);
      if (sectionTitleRecreational == null) {
        break missingId;
      }

      id = R.id.spinner_height;
      Spinner spinnerHeight = (Spinner) rootView.findViewById(id);
      if (spinnerHeight == null) {
        break missingId;
      }

      id = R.id.spinner_weight;
      Spinner spinnerWeight = (Spinner) rootView.findViewById(id);
      if (spinnerWeight == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = (FrameLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_dob_parq;
      MaterialEditText tvDobParq = (MaterialEditText) rootView.findViewById(id);
      if (tvDobParq == null) {
        break missingId;
      }

      id = R.id.tv_email_parq;
      TextView tvEmailParq = (TextView) rootView.findViewById(id);
      if (tvEmailParq == null) {
        break missingId;
      }

      id = R.id.tv_phone_parq;
      MaterialEditText tvPhoneParq = (MaterialEditText) rootView.findViewById(id);
      if (tvPhoneParq == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded; the RelativeLayout cast on rootView
      // runs here, after the child lookups, and throws ClassCastException for any other root type.
      return new ActivityParqCustomBinding((RelativeLayout) rootView, additionalSectionRecyclerView,
          ailmentsSectionRecyclerView, autoUpdateText, etDateParq, etHeight, etWeight,
          generalSectionRecyclerView, llInfo, medicalSectionRecyclerView, nameClientParq,
          occupationalSectionRecyclerView, parqAnswerAge, parqQuestionAge,
          recreationalSectionRecyclerView, sectionLlAdditional, sectionLlAilments, sectionLlGeneral,
          sectionLlMedical, sectionLlOccupational, sectionLlRecreational, sectionTitleAdditional,
          sectionTitleAilments, sectionTitleGeneral, sectionTitleMedical, sectionTitleOccupational,
          sectionTitleRecreational, spinnerHeight, spinnerWeight, topLayout, tvDobParq, tvEmailParq,
          tvPhoneParq);
    }
    // getResourceName turns the numeric ID back into its full resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced, so code that wants to
    // catch a layout mismatch must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
