/*
 * Looks up the views of the fragment_client_dashboard layout once and holds them in typed final
 * fields, so callers reach them directly. Both inflate overloads end in bind, and bind can also be
 * given a view tree that already exists. bind walks the required ids one by one and stops at the
 * first one absent, so a constructed object holds every field. Six ids point at included
 * sub-layouts: for these, bind wraps the found view in a nested binding object, so their inner
 * views are reached through that object and not through this class.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.common.SignInButton;
import com.evberio.fitsw.R;

/**
 * Fields are public and final and are set once in the constructor; the binding never looks a view
 * up again, so views added or replaced in the tree later are not reflected here.
 */
public final class FragmentClientDashboardBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given root to ConstraintLayout only after every lookup
   * has passed, so a root of another type gets as far as the final cast before throwing
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView achievementsRecycler;

  /**
   * Holds a nested binding built from the view with this id, not the view itself; the sub-layout's
   * own views are reached through it.
   */
  @NonNull
  public final LayoutActivitySummaryBinding activitySummaryLayout;

  /**
   * One of five fields that share the LayoutStepSummaryBinding type, along with calories, heart
   * rate, step and weight; each wraps a different view id, so one binding class serves five
   * separate places in the layout.
   */
  @NonNull
  public final LayoutStepSummaryBinding bodyFatSummaryLayout;

  /**
   * Declared as TextView, so any view with this id whose class is TextView or a subclass of it
   * passes the lookup in bind.
   */
  @NonNull
  public final TextView btnApplyComplianceDates;

  @NonNull
  public final ImageButton btnCollapseAchievements;

  @NonNull
  public final ImageButton btnCollapseCompliance;

  @NonNull
  public final ImageButton btnCollapseHealth;

  @NonNull
  public final ImageButton btnCollapseProgress;

  @NonNull
  public final ImageButton btnCollapseToday;

  @NonNull
  public final SignInButton btnGoogleSignIn;

  @NonNull
  public final LayoutStepSummaryBinding caloriesSummaryLayout;

  @NonNull
  public final CardView complianceCard;

  /**
   * A ConstraintLayout inside the tree, distinct from the private root, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentCL;

  /**
   * The three RadioButton fields and radioGroupCompliance are looked up independently; the binding
   * records no link between them, so any grouping comes only from the view hierarchy itself.
   */
  @NonNull
  public final RadioButton custom;

  @NonNull
  public final LinearLayout customTimeFrameLL;

  @NonNull
  public final EditText etEndCompliance;

  @NonNull
  public final EditText etStartCompliance;

  @NonNull
  public final RecyclerView eventRecycler;

  @NonNull
  public final FlexboxLayout graphFlex;

  @NonNull
  public final ConstraintLayout healthDataCL;

  @NonNull
  public final LayoutStepSummaryBinding heartRateSummaryLayout;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNotMet;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageButton ivTrainerChat;

  @NonNull
  public final ConstraintLayout legendCL;

  @NonNull
  public final RadioButton monthly;

  @NonNull
  public final RecyclerView progressRecycler;

  @NonNull
  public final RadioGroup radioGroupCompliance;

  @NonNull
  public final LayoutStepSummaryBinding stepSummaryLayout;

  @NonNull
  public final TextView tvAchievementsLabel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvHealthDataLabel;

  @NonNull
  public final TextView tvNewMessageBadge;

  @NonNull
  public final TextView tvNotMet;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvProgressLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayLabel;

  @NonNull
  public final TextView tvWeeklyCompliance;

  @NonNull
  public final RadioButton weekly;

  @NonNull
  public final LayoutStepSummaryBinding weightSummaryLayout;

  /**
   * All arguments are positional and many share a type (ten TextViews, six ImageButtons, five
   * LayoutStepSummaryBindings), so swapping two of the same type would still compile; the call in
   * bind must keep this exact order.
   */
  private FragmentClientDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView achievementsRecycler,
      @NonNull LayoutActivitySummaryBinding activitySummaryLayout,
      @NonNull LayoutStepSummaryBinding bodyFatSummaryLayout,
      @NonNull TextView btnApplyComplianceDates, @NonNull ImageButton btnCollapseAchievements,
      @NonNull ImageButton btnCollapseCompliance, @NonNull ImageButton btnCollapseHealth,
      @NonNull ImageButton btnCollapseProgress, @NonNull ImageButton btnCollapseToday,
      @NonNull SignInButton btnGoogleSignIn,
      @NonNull LayoutStepSummaryBinding caloriesSummaryLayout, @NonNull CardView complianceCard,
      @NonNull ConstraintLayout contentCL, @NonNull RadioButton custom,
      @NonNull LinearLayout customTimeFrameLL, @NonNull EditText etEndCompliance,
      @NonNull EditText etStartCompliance, @NonNull RecyclerView eventRecycler,
      @NonNull FlexboxLayout graphFlex, @NonNull ConstraintLayout healthDataCL,
      @NonNull LayoutStepSummaryBinding heartRateSummaryLayout, @NonNull ImageView ivComplete,
      @NonNull ImageView ivLogo, @NonNull ImageView ivNotMet, @NonNull ImageView ivOpen,
      @NonNull ImageButton ivTrainerChat, @NonNull ConstraintLayout legendCL,
      @NonNull RadioButton monthly, @NonNull RecyclerView progressRecycler,
      @NonNull RadioGroup radioGroupCompliance,
      @NonNull LayoutStepSummaryBinding stepSummaryLayout, @NonNull TextView tvAchievementsLabel,
      @NonNull TextView tvComplete, @NonNull TextView tvHealthDataLabel,
      @NonNull TextView tvNewMessageBadge, @NonNull TextView tvNotMet, @NonNull TextView tvOpen,
      @NonNull TextView tvProgressLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvTodayLabel, @NonNull TextView tvWeeklyCompliance,
      @NonNull RadioButton weekly, @NonNull LayoutStepSummaryBinding weightSummaryLayout) {
    this.rootView = rootView;
    this.achievementsRecycler = achievementsRecycler;
    this.activitySummaryLayout = activitySummaryLayout;
    this.bodyFatSummaryLayout = bodyFatSummaryLayout;
    this.btnApplyComplianceDates = btnApplyComplianceDates;
    this.btnCollapseAchievements = btnCollapseAchievements;
    this.btnCollapseCompliance = btnCollapseCompliance;
    this.btnCollapseHealth = btnCollapseHealth;
    this.btnCollapseProgress = btnCollapseProgress;
    this.btnCollapseToday = btnCollapseToday;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.caloriesSummaryLayout = caloriesSummaryLayout;
    this.complianceCard = complianceCard;
    this.contentCL = contentCL;
    this.custom = custom;
    this.customTimeFrameLL = customTimeFrameLL;
    this.etEndCompliance = etEndCompliance;
    this.etStartCompliance = etStartCompliance;
    this.eventRecycler = eventRecycler;
    this.graphFlex = graphFlex;
    this.healthDataCL = healthDataCL;
    this.heartRateSummaryLayout = heartRateSummaryLayout;
    this.ivComplete = ivComplete;
    this.ivLogo = ivLogo;
    this.ivNotMet = ivNotMet;
    this.ivOpen = ivOpen;
    this.ivTrainerChat = ivTrainerChat;
    this.legendCL = legendCL;
    this.monthly = monthly;
    this.progressRecycler = progressRecycler;
    this.radioGroupCompliance = radioGroupCompliance;
    this.stepSummaryLayout = stepSummaryLayout;
    this.tvAchievementsLabel = tvAchievementsLabel;
    this.tvComplete = tvComplete;
    this.tvHealthDataLabel = tvHealthDataLabel;
    this.tvNewMessageBadge = tvNewMessageBadge;
    this.tvNotMet = tvNotMet;
    this.tvOpen = tvOpen;
    this.tvProgressLabel = tvProgressLabel;
    this.tvTitle = tvTitle;
    this.tvTodayLabel = tvTodayLabel;
    this.tvWeeklyCompliance = tvWeeklyCompliance;
    this.weekly = weekly;
    this.weightSummaryLayout = weightSummaryLayout;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params that suit it; attachToRoot
    // is fixed at false and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_client_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing any required id fails at inflation time
    // instead of later, when the view is used.
    return bind(root);
  }

  /**
   * Fails with NullPointerException on the first absent id and with ClassCastException when a
   * found view has a different type from its field.
   */
  @NonNull
  public static FragmentClientDashboardBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the same order as the fields and constructor parameters; only the first
      // missing id is reported, and the ids after it are never checked.
      id = R.id.achievementsRecycler;
      RecyclerView achievementsRecycler = rootView.findViewById(id);
      if (achievementsRecycler == null) {
        break missingId;
      }

      id = R.id.activitySummaryLayout;
      // Kept as a plain View because the nested binding's bind, not this one, works with the views
      // inside the included layout.
      View activitySummaryLayout = rootView.findViewById(id);
      if (activitySummaryLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked, so an exception it throws
      // propagates from here and the rest of the lookups never run.
      LayoutActivitySummaryBinding binding_activitySummaryLayout = LayoutActivitySummaryBinding.bind(activitySummaryLayout);

      id = R.id.bodyFatSummaryLayout;
      View bodyFatSummaryLayout = rootView.findViewById(id);
      if (bodyFatSummaryLayout == null) {
        break missingId;
      }
      // The same binding class is applied here and to four other ids; each call builds a separate
      // object from its own subtree.
      LayoutStepSummaryBinding binding_bodyFatSummaryLayout = LayoutStepSummaryBinding.bind(bodyFatSummaryLayout);

      id = R.id.btnApplyComplianceDates;
      TextView btnApplyComplianceDates = rootView.findViewById(id);
      if (btnApplyComplianceDates == null) {
        break missingId;
      }

      id = R.id.btnCollapseAchievements;
      ImageButton btnCollapseAchievements = rootView.findViewById(id);
      if (btnCollapseAchievements == null) {
        break missingId;
      }

      id = R.id.btnCollapseCompliance;
      ImageButton btnCollapseCompliance = rootView.findViewById(id);
      if (btnCollapseCompliance == null) {
        break missingId;
      }

      id = R.id.btnCollapseHealth;
      ImageButton btnCollapseHealth = rootView.findViewById(id);
      if (btnCollapseHealth == null) {
        break missingId;
      }

      id = R.id.btnCollapseProgress;
      ImageButton btnCollapseProgress = rootView.findViewById(id);
      if (btnCollapseProgress == null) {
        break missingId;
      }

      id = R.id.btnCollapseToday;
      ImageButton btnCollapseToday = rootView.findViewById(id);
      if (btnCollapseToday == null) {
        break missingId;
      }

      id = R.id.btnGoogleSignIn;
      // A Google Play services view class; like the other views it is matched by id and then cast
      // to this type.
      SignInButton btnGoogleSignIn = rootView.findViewById(id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.caloriesSummaryLayout;
      View caloriesSummaryLayout = rootView.findViewById(id);
      if (caloriesSummaryLayout == null) {
        break missingId;
      }
      LayoutStepSummaryBinding binding_caloriesSummaryLayout = LayoutStepSummaryBinding.bind(caloriesSummaryLayout);

      id = R.id.complianceCard;
      CardView complianceCard = rootView.findViewById(id);
      if (complianceCard == null) {
        break missingId;
      }

      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      id = R.id.custom;
      RadioButton custom = rootView.findViewById(id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.customTimeFrameLL;
      LinearLayout customTimeFrameLL = rootView.findViewById(id);
      if (customTimeFrameLL == null) {
        break missingId;
      }

      id = R.id.etEndCompliance;
      EditText etEndCompliance = rootView.findViewById(id);
      if (etEndCompliance == null) {
        break missingId;
      }

      id = R.id.etStartCompliance;
      EditText etStartCompliance = rootView.findViewById(id);
      if (etStartCompliance == null) {
        break missingId;
      }

      id = R.id.eventRecycler;
      RecyclerView eventRecycler = rootView.findViewById(id);
      if (eventRecycler == null) {
        break missingId;
      }

      id = R.id.graphFlex;
      // A Flexbox library layout, matched and cast in the same way as the platform views.
      FlexboxLayout graphFlex = rootView.findViewById(id);
      if (graphFlex == null) {
        break missingId;
      }

      id = R.id.healthDataCL;
      ConstraintLayout healthDataCL = rootView.findViewById(id);
      if (healthDataCL == null) {
        break missingId;
      }

      id = R.id.heartRateSummaryLayout;
      View heartRateSummaryLayout = rootView.findViewById(id);
      if (heartRateSummaryLayout == null) {
        break missingId;
      }
      // Same nested pattern as the other summary layouts: the view's presence is checked first,
      // then the binding is built from it.
      LayoutStepSummaryBinding binding_heartRateSummaryLayout = LayoutStepSummaryBinding.bind(heartRateSummaryLayout);

      id = R.id.ivComplete;
      ImageView ivComplete = rootView.findViewById(id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivNotMet;
      ImageView ivNotMet = rootView.findViewById(id);
      if (ivNotMet == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.ivTrainerChat;
      ImageButton ivTrainerChat = rootView.findViewById(id);
      if (ivTrainerChat == null) {
        break missingId;
      }

      id = R.id.legendCL;
      ConstraintLayout legendCL = rootView.findViewById(id);
      if (legendCL == null) {
        break missingId;
      }

      id = R.id.monthly;
      RadioButton monthly = rootView.findViewById(id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.progressRecycler;
      RecyclerView progressRecycler = rootView.findViewById(id);
      if (progressRecycler == null) {
        break missingId;
      }

      id = R.id.radioGroupCompliance;
      RadioGroup radioGroupCompliance = rootView.findViewById(id);
      if (radioGroupCompliance == null) {
        break missingId;
      }

      id = R.id.stepSummaryLayout;
      View stepSummaryLayout = rootView.findViewById(id);
      if (stepSummaryLayout == null) {
        break missingId;
      }
      LayoutStepSummaryBinding binding_stepSummaryLayout = LayoutStepSummaryBinding.bind(stepSummaryLayout);

      id = R.id.tvAchievementsLabel;
      TextView tvAchievementsLabel = rootView.findViewById(id);
      if (tvAchievementsLabel == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvHealthDataLabel;
      TextView tvHealthDataLabel = rootView.findViewById(id);
      if (tvHealthDataLabel == null) {
        break missingId;
      }

      id = R.id.tvNewMessageBadge;
      TextView tvNewMessageBadge = rootView.findViewById(id);
      if (tvNewMessageBadge == null) {
        break missingId;
      }

      id = R.id.tvNotMet;
      TextView tvNotMet = rootView.findViewById(id);
      if (tvNotMet == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvProgressLabel;
      TextView tvProgressLabel = rootView.findViewById(id);
      if (tvProgressLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayLabel;
      TextView tvTodayLabel = rootView.findViewById(id);
      if (tvTodayLabel == null) {
        break missingId;
      }

      id = R.id.tvWeeklyCompliance;
      TextView tvWeeklyCompliance = rootView.findViewById(id);
      if (tvWeeklyCompliance == null) {
        break missingId;
      }

      id = R.id.weekly;
      RadioButton weekly = rootView.findViewById(id);
      if (weekly == null) {
        break missingId;
      }

      id = R.id.weightSummaryLayout;
      View weightSummaryLayout = rootView.findViewById(id);
      if (weightSummaryLayout == null) {
        break missingId;
      }
      // Last lookup; reaching the next line means every required id was found and every nested
      // binding was built.
      LayoutStepSummaryBinding binding_weightSummaryLayout = LayoutStepSummaryBinding.bind(weightSummaryLayout);

      // The root cast happens only here, after every lookup has passed, and the arguments must
      // follow the constructor's parameter order one for one.
      return new FragmentClientDashboardBinding((ConstraintLayout) rootView,
          achievementsRecycler, binding_activitySummaryLayout, binding_bodyFatSummaryLayout,
          btnApplyComplianceDates, btnCollapseAchievements, btnCollapseCompliance,
          btnCollapseHealth, btnCollapseProgress, btnCollapseToday, btnGoogleSignIn,
          binding_caloriesSummaryLayout, complianceCard, contentCL, custom, customTimeFrameLL,
          etEndCompliance, etStartCompliance, eventRecycler, graphFlex, healthDataCL,
          binding_heartRateSummaryLayout, ivComplete, ivLogo, ivNotMet, ivOpen, ivTrainerChat,
          legendCL, monthly, progressRecycler, radioGroupCompliance, binding_stepSummaryLayout,
          tvAchievementsLabel, tvComplete, tvHealthDataLabel, tvNewMessageBadge, tvNotMet, tvOpen,
          tvProgressLabel, tvTitle, tvTodayLabel, tvWeeklyCompliance, weekly,
          binding_weightSummaryLayout);
    }
    // The resource name uses the form package:type/entry; for example, if R.id.tvTitle is the
    // first absent id, the message ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a checked exception, so callers of inflate and bind are not made
    // to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
