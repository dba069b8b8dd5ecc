/*
 * Holds typed references to the views with ids in the activity_update_goal layout, plus nested
 * bindings for included layouts, so an activity can reach the client profile screen's widgets
 * without looking them up by id. Instances come from the static inflate methods, which inflate the
 * layout resource, or from bind, which wraps a view that is already inflated; both hand off to
 * ViewDataBinding together with a data binding component. A concrete subclass implements setModel,
 * which stores an AddClientViewModel in mModel for the layout's expressions, and getModel reads it
 * back. Create the binding first, then set the model, and only then rely on views whose content
 * comes from it.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.evberio.fitsw.R;
import com.evberio.fitsw.customview.Spinner2;
import com.evberio.fitsw.viewmodel.validations.AddClientViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because setModel and the binding logic for layout expressions live in a subclass;
 * callers get an instance only through inflate or bind.
 */
public abstract class ActivityUpdateGoalBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so the references stay fixed for
   * the binding's lifetime even as the model changes.
   */
  @NonNull
  public final RecyclerView achievementsRecycler;

  @NonNull
  public final FrameLayout activityDataLayout;

  /**
   * Nested binding for an included summary layout rather than a plain view; its inner widgets are
   * reached through this object, and its root sits inside activityDataLayout in the layout.
   */
  @NonNull
  public final LayoutActivitySummaryBinding activitySummaryLayout;

  @NonNull
  public final LinearLayout addClientButtons;

  /**
   * ConstraintLayout barrier: it draws nothing and only gives sibling views a shared edge to
   * constrain against, so hiding or moving it in code has no visible effect of its own.
   */
  @NonNull
  public final Barrier barrierContract;

  @NonNull
  public final Barrier barrierOnlineParq;

  @NonNull
  public final FrameLayout bodyFatDataLayout;

  /**
   * The body fat, calories, heart rate, step and weight summaries all reuse the same
   * LayoutStepSummaryBinding type, so a change to that layout affects all five of them at once.
   */
  @NonNull
  public final LayoutStepSummaryBinding bodyFatSummaryLayout;

  @NonNull
  public final ImageButton btnAddNote;

  @NonNull
  public final ImageButton btnCollapseAchievements;

  @NonNull
  public final ImageButton btnCollapseHealth;

  @NonNull
  public final ImageButton btnCollapseNotes;

  @NonNull
  public final ImageButton btnCollapseTags;

  @NonNull
  public final ImageButton btnCollapseUploads;

  @NonNull
  public final Button btnCreateOnlineParq;

  @NonNull
  public final Button btnHaveClientUpdate;

  @NonNull
  public final ImageButton btnUploadContract;

  @NonNull
  public final ImageButton btnUploadOther;

  @NonNull
  public final Button btnViewAllNotes;

  @NonNull
  public final Button btnViewContract;

  @NonNull
  public final Button btnViewOther;

  @NonNull
  public final LinearLayout callButtons;

  @NonNull
  public final FrameLayout caloriesDataLayout;

  @NonNull
  public final LayoutStepSummaryBinding caloriesSummaryLayout;

  @NonNull
  public final Switch clientAccountSwitch;

  @NonNull
  public final Button clientEmail;

  @NonNull
  public final LinearLayout clientLL;

  @NonNull
  public final TextView clientLastLoginDate;

  @NonNull
  public final Button clientMessage;

  @NonNull
  public final Button clientPhone;

  @NonNull
  public final TextView clientSignUpDate;

  @NonNull
  public final ConstraintLayout clientStatusCL;

  @NonNull
  public final RelativeLayout conttent;

  @NonNull
  public final RelativeLayout dateLl;

  @NonNull
  public final Switch emailClientSwitch;

  @NonNull
  public final LinearLayout emailPwLayout;

  @NonNull
  public final MaterialEditText etDateOfBirthUpdate;

  @NonNull
  public final MaterialEditText etDislikesUpdate;

  @NonNull
  public final MaterialEditText etDisplayNameUpdate;

  @NonNull
  public final MaterialEditText etEmailUpdate;

  @NonNull
  public final MaterialEditText etGoalsUpdate;

  @NonNull
  public final MaterialEditText etInjuriesUpdate;

  @NonNull
  public final MaterialEditText etLikesUpdate;

  @NonNull
  public final MaterialEditText etPasswordUpdate;

  @NonNull
  public final MaterialEditText etPhoneNumber;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references, so
   * showing or hiding a single member directly can be overridden when the group is next updated.
   */
  @NonNull
  public final Group groupNotes;

  @NonNull
  public final Group groupTags;

  /**
   * Same Group mechanism as groupNotes, here for the health data views, which lets one collapse
   * button hide the whole section in a single call.
   */
  @NonNull
  public final Group healthDataGroup;

  @NonNull
  public final FrameLayout heartRateDataLayout;

  @NonNull
  public final LayoutStepSummaryBinding heartRateSummaryLayout;

  @NonNull
  public final RelativeLayout profileFrameGoals;

  @NonNull
  public final LinearLayout profileGoals;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressContract;

  @NonNull
  public final ProgressBar progressOther;

  @NonNull
  public final FrameLayout recentNoteCard;

  @NonNull
  public final Spinner spinnerTrainerId;

  @NonNull
  public final FrameLayout stepDataLayout;

  @NonNull
  public final LayoutStepSummaryBinding stepSummaryLayout;

  @NonNull
  public final RelativeLayout sugnUPdateLL;

  @NonNull
  public final ConstraintLayout tagAndNotesCL;

  @NonNull
  public final ChipGroup tagChipGroup;

  @NonNull
  public final Spinner2 tagSpinner;

  @NonNull
  public final Button tick;

  /**
   * Included note item layout shown as the latest note; it is bound through its own binding
   * object, separately from the note list's adapter.
   */
  @NonNull
  public final AdapterClientNoteBinding topClientNote;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvClientAccount;

  @NonNull
  public final TextView tvClientAchievementsTitle;

  @NonNull
  public final TextView tvClientChangePw;

  @NonNull
  public final TextView tvContractLabel;

  @NonNull
  public final TextView tvEmailClient;

  @NonNull
  public final TextView tvHealthDataTitle;

  @NonNull
  public final TextView tvMostRecentLabel;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNotesTitle;

  @NonNull
  public final TextView tvOnlineParqLabel;

  @NonNull
  public final TextView tvOtherDocLabel;

  @NonNull
  public final TextView tvTagsTitle;

  @NonNull
  public final TextView tvUploadsTitle;

  @NonNull
  public final ConstraintLayout uploadsCL;

  @NonNull
  public final FrameLayout weightDataLayout;

  @NonNull
  public final LayoutStepSummaryBinding weightSummaryLayout;

  @NonNull
  public final LinearLayout welcomeEmail;

  /**
   * Null until setModel is called; marked bindable so the layout's expressions can observe it, and
   * read back through getModel.
   */
  @Bindable
  protected AddClientViewModel mModel;

  /**
   * Parameters arrive in the same order as the fields, and each one is stored unchanged;
   * _localFieldCount is handed to the superclass, which sizes its tracking of observable fields
   * with it.
   */
  protected ActivityUpdateGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView achievementsRecycler, FrameLayout activityDataLayout,
      LayoutActivitySummaryBinding activitySummaryLayout, LinearLayout addClientButtons,
      Barrier barrierContract, Barrier barrierOnlineParq, FrameLayout bodyFatDataLayout,
      LayoutStepSummaryBinding bodyFatSummaryLayout, ImageButton btnAddNote,
      ImageButton btnCollapseAchievements, ImageButton btnCollapseHealth,
      ImageButton btnCollapseNotes, ImageButton btnCollapseTags, ImageButton btnCollapseUploads,
      Button btnCreateOnlineParq, Button btnHaveClientUpdate, ImageButton btnUploadContract,
      ImageButton btnUploadOther, Button btnViewAllNotes, Button btnViewContract,
      Button btnViewOther, LinearLayout callButtons, FrameLayout caloriesDataLayout,
      LayoutStepSummaryBinding caloriesSummaryLayout, Switch clientAccountSwitch, Button clientEmail,
      LinearLayout clientLL, TextView clientLastLoginDate, Button clientMessage, Button clientPhone,
      TextView clientSignUpDate, ConstraintLayout clientStatusCL, RelativeLayout conttent,
      RelativeLayout dateLl, Switch emailClientSwitch, LinearLayout emailPwLayout,
      MaterialEditText etDateOfBirthUpdate, MaterialEditText etDislikesUpdate,
      MaterialEditText etDisplayNameUpdate, MaterialEditText etEmailUpdate,
      MaterialEditText etGoalsUpdate, MaterialEditText etInjuriesUpdate,
      MaterialEditText etLikesUpdate, MaterialEditText etPasswordUpdate,
      MaterialEditText etPhoneNumber, Group groupNotes, Group groupTags, Group healthDataGroup,
      FrameLayout heartRateDataLayout, LayoutStepSummaryBinding heartRateSummaryLayout,
      RelativeLayout profileFrameGoals, LinearLayout profileGoals, CircleImageView profileImage,
      ProgressBar progressContract, ProgressBar progressOther, FrameLayout recentNoteCard,
      Spinner spinnerTrainerId, FrameLayout stepDataLayout,
      LayoutStepSummaryBinding stepSummaryLayout, RelativeLayout sugnUPdateLL,
      ConstraintLayout tagAndNotesCL, ChipGroup tagChipGroup, Spinner2 tagSpinner, Button tick,
      AdapterClientNoteBinding topClientNote, FrameLayout topLayout, TextView tvClientAccount,
      TextView tvClientAchievementsTitle, TextView tvClientChangePw, TextView tvContractLabel,
      TextView tvEmailClient, TextView tvHealthDataTitle, TextView tvMostRecentLabel,
      TextView tvNoData, TextView tvNotesTitle, TextView tvOnlineParqLabel,
      TextView tvOtherDocLabel, TextView tvTagsTitle, TextView tvUploadsTitle,
      ConstraintLayout uploadsCL, FrameLayout weightDataLayout,
      LayoutStepSummaryBinding weightSummaryLayout, LinearLayout welcomeEmail) {
    // The superclass call must come first by Java's rules; it records the binding component and
    // the root view before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementsRecycler = achievementsRecycler;
    this.activityDataLayout = activityDataLayout;
    this.activitySummaryLayout = activitySummaryLayout;
    this.addClientButtons = addClientButtons;
    this.barrierContract = barrierContract;
    this.barrierOnlineParq = barrierOnlineParq;
    this.bodyFatDataLayout = bodyFatDataLayout;
    this.bodyFatSummaryLayout = bodyFatSummaryLayout;
    this.btnAddNote = btnAddNote;
    this.btnCollapseAchievements = btnCollapseAchievements;
    this.btnCollapseHealth = btnCollapseHealth;
    this.btnCollapseNotes = btnCollapseNotes;
    this.btnCollapseTags = btnCollapseTags;
    this.btnCollapseUploads = btnCollapseUploads;
    this.btnCreateOnlineParq = btnCreateOnlineParq;
    this.btnHaveClientUpdate = btnHaveClientUpdate;
    this.btnUploadContract = btnUploadContract;
    this.btnUploadOther = btnUploadOther;
    this.btnViewAllNotes = btnViewAllNotes;
    this.btnViewContract = btnViewContract;
    this.btnViewOther = btnViewOther;
    this.callButtons = callButtons;
    this.caloriesDataLayout = caloriesDataLayout;
    this.caloriesSummaryLayout = caloriesSummaryLayout;
    this.clientAccountSwitch = clientAccountSwitch;
    this.clientEmail = clientEmail;
    this.clientLL = clientLL;
    this.clientLastLoginDate = clientLastLoginDate;
    this.clientMessage = clientMessage;
    this.clientPhone = clientPhone;
    this.clientSignUpDate = clientSignUpDate;
    this.clientStatusCL = clientStatusCL;
    this.conttent = conttent;
    this.dateLl = dateLl;
    this.emailClientSwitch = emailClientSwitch;
    this.emailPwLayout = emailPwLayout;
    this.etDateOfBirthUpdate = etDateOfBirthUpdate;
    this.etDislikesUpdate = etDislikesUpdate;
    this.etDisplayNameUpdate = etDisplayNameUpdate;
    this.etEmailUpdate = etEmailUpdate;
    this.etGoalsUpdate = etGoalsUpdate;
    this.etInjuriesUpdate = etInjuriesUpdate;
    this.etLikesUpdate = etLikesUpdate;
    this.etPasswordUpdate = etPasswordUpdate;
    this.etPhoneNumber = etPhoneNumber;
    this.groupNotes = groupNotes;
    this.groupTags = groupTags;
    this.healthDataGroup = healthDataGroup;
    this.heartRateDataLayout = heartRateDataLayout;
    this.heartRateSummaryLayout = heartRateSummaryLayout;
    this.profileFrameGoals = profileFrameGoals;
    this.profileGoals = profileGoals;
    this.profileImage = profileImage;
    this.progressContract = progressContract;
    this.progressOther = progressOther;
    this.recentNoteCard = recentNoteCard;
    this.spinnerTrainerId = spinnerTrainerId;
    this.stepDataLayout = stepDataLayout;
    this.stepSummaryLayout = stepSummaryLayout;
    this.sugnUPdateLL = sugnUPdateLL;
    this.tagAndNotesCL = tagAndNotesCL;
    this.tagChipGroup = tagChipGroup;
    this.tagSpinner = tagSpinner;
    this.tick = tick;
    this.topClientNote = topClientNote;
    this.topLayout = topLayout;
    this.tvClientAccount = tvClientAccount;
    this.tvClientAchievementsTitle = tvClientAchievementsTitle;
    this.tvClientChangePw = tvClientChangePw;
    this.tvContractLabel = tvContractLabel;
    this.tvEmailClient = tvEmailClient;
    this.tvHealthDataTitle = tvHealthDataTitle;
    this.tvMostRecentLabel = tvMostRecentLabel;
    this.tvNoData = tvNoData;
    this.tvNotesTitle = tvNotesTitle;
    this.tvOnlineParqLabel = tvOnlineParqLabel;
    this.tvOtherDocLabel = tvOtherDocLabel;
    this.tvTagsTitle = tvTagsTitle;
    this.tvUploadsTitle = tvUploadsTitle;
    this.uploadsCL = uploadsCL;
    this.weightDataLayout = weightDataLayout;
    this.weightSummaryLayout = weightSummaryLayout;
    this.welcomeEmail = welcomeEmail;
  }

  /**
   * The implementation is expected to store the model in mModel and schedule a rebind; passing
   * null clears the model, and expressions then use their null defaults.
   */
  public abstract void setModel(@Nullable AddClientViewModel model);

  /**
   * Returns whatever setModel last stored, or null if it has not been called yet.
   */
  @Nullable
  public AddClientViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates a new view tree for this layout. With a non-null root and attachToRoot false, the
   * root is used only to work out layout params, and the caller must add getRoot() itself.
   */
  @NonNull
  public static ActivityUpdateGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, so this overload behaves like the
    // four-argument one with that component passed in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that lets the caller pass a binding component instead of using the default
   * one.
   */
  @NonNull
  @Deprecated
  public static ActivityUpdateGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_update_goal and builds the concrete binding for
    // it; the explicit type argument fixes the return type without a cast.
    return ViewDataBinding.<ActivityUpdateGoalBinding>inflateInternal(inflater, R.layout.activity_update_goal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, which suits an activity that passes getRoot() to setContentView.
   */
  @NonNull
  public static ActivityUpdateGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, which then inflates
    // without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated no-parent variant that takes an explicit component.
   */
  @NonNull
  @Deprecated
  public static ActivityUpdateGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag mean the layout params of the outermost XML element are
    // not resolved against any parent here.
    return ViewDataBinding.<ActivityUpdateGoalBinding>inflateInternal(inflater, R.layout.activity_update_goal, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_update_goal, such as one set by
   * setContentView, with the default component, instead of inflating a new tree.
   */
  public static ActivityUpdateGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form of bind that takes an explicit component.
   */
  @Deprecated
  public static ActivityUpdateGoalBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind works from the given view and the layout id and returns a general
    // ViewDataBinding, so the result is cast to this type. The view should be the root of this
    // layout.
    return (ActivityUpdateGoalBinding)bind(component, view, R.layout.activity_update_goal);
  }
}
