/*
 * Turns the activity_settings_auto_email layout into a typed holder of its ten Switch views under
 * a ScrollView root. inflate creates the view tree and passes it to bind, which looks up every
 * switch by id and only then calls the private constructor, so each field is set once and is never
 * null. A missing id stops bind at the first gap in its lookup order, and bind then throws with
 * that id's resource name.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Automated e-mail settings: one switch per e-mail (SettingsAutomatedEmailsActivity).
 */
public final class ActivitySettingsAutoEmailBinding implements ViewBinding {
  /**
   * The root exactly as passed to bind, returned by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Switch profileSwitchCopyCertainEmails;

  @NonNull
  public final Switch profileSwitchDiet;

  @NonNull
  public final Switch profileSwitchMeDiet;

  @NonNull
  public final Switch profileSwitchMeNewMessageClient;

  @NonNull
  public final Switch profileSwitchMeTask;

  @NonNull
  public final Switch profileSwitchMeWork;

  @NonNull
  public final Switch profileSwitchMessageMe;

  @NonNull
  public final Switch profileSwitchSchedule;

  @NonNull
  public final Switch profileSwitchTask;

  @NonNull
  public final Switch profileSwitchWork;

  /**
   * All ten switch parameters share one type, so the call in bind must keep this exact order.
   * Swapping two would compile and silently tie each field to the other's switch.
   */
  private ActivitySettingsAutoEmailBinding(@NonNull ScrollView rootView,
      @NonNull Switch profileSwitchCopyCertainEmails, @NonNull Switch profileSwitchDiet,
      @NonNull Switch profileSwitchMeDiet, @NonNull Switch profileSwitchMeNewMessageClient,
      @NonNull Switch profileSwitchMeTask, @NonNull Switch profileSwitchMeWork,
      @NonNull Switch profileSwitchMessageMe, @NonNull Switch profileSwitchSchedule,
      @NonNull Switch profileSwitchTask, @NonNull Switch profileSwitchWork) {
    this.rootView = rootView;
    this.profileSwitchCopyCertainEmails = profileSwitchCopyCertainEmails;
    this.profileSwitchDiet = profileSwitchDiet;
    this.profileSwitchMeDiet = profileSwitchMeDiet;
    this.profileSwitchMeNewMessageClient = profileSwitchMeNewMessageClient;
    this.profileSwitchMeTask = profileSwitchMeTask;
    this.profileSwitchMeWork = profileSwitchMeWork;
    this.profileSwitchMessageMe = profileSwitchMessageMe;
    this.profileSwitchSchedule = profileSwitchSchedule;
    this.profileSwitchTask = profileSwitchTask;
    this.profileSwitchWork = profileSwitchWork;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySettingsAutoEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The root is attached before bind runs, so if
   * bind fails, the root is left inside parent.
   */
  @NonNull
  public static ActivitySettingsAutoEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_auto_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAutoEmailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field-name order. If the layout lacked both profileSwitchMeTask and
    // profileSwitchWork, the fifth check would fail first and only profileSwitchMeTask would be
    // reported.
    missingId: {
      id = R.id.profileSwitchCopyCertainEmails;
      // findViewById casts to the declared type, so a view found under this id that is not a
      // Switch fails on assignment with ClassCastException.
      Switch profileSwitchCopyCertainEmails = rootView.findViewById(id);
      if (profileSwitchCopyCertainEmails == null) {
        break missingId;
      }

      id = R.id.profileSwitchDiet;
      Switch profileSwitchDiet = rootView.findViewById(id);
      if (profileSwitchDiet == null) {
        break missingId;
      }

      id = R.id.profileSwitchMeDiet;
      Switch profileSwitchMeDiet = rootView.findViewById(id);
      if (profileSwitchMeDiet == null) {
        break missingId;
      }

      id = R.id.profileSwitchMeNewMessageClient;
      Switch profileSwitchMeNewMessageClient = rootView.findViewById(id);
      if (profileSwitchMeNewMessageClient == null) {
        break missingId;
      }

      id = R.id.profileSwitchMeTask;
      Switch profileSwitchMeTask = rootView.findViewById(id);
      if (profileSwitchMeTask == null) {
        break missingId;
      }

      id = R.id.profileSwitchMeWork;
      Switch profileSwitchMeWork = rootView.findViewById(id);
      if (profileSwitchMeWork == null) {
        break missingId;
      }

      id = R.id.profileSwitchMessageMe;
      Switch profileSwitchMessageMe = rootView.findViewById(id);
      if (profileSwitchMessageMe == null) {
        break missingId;
      }

      id = R.id.profileSwitchSchedule;
      Switch profileSwitchSchedule = rootView.findViewById(id);
      if (profileSwitchSchedule == null) {
        break missingId;
      }

      id = R.id.profileSwitchTask;
      Switch profileSwitchTask = rootView.findViewById(id);
      if (profileSwitchTask == null) {
        break missingId;
      }

      id = R.id.profileSwitchWork;
      Switch profileSwitchWork = rootView.findViewById(id);
      if (profileSwitchWork == null) {
        break missingId;
      }

      // Reached only when all ten switches were found. The cast to ScrollView comes last, so a
      // wrong root type shows up as ClassCastException.
      return new ActivitySettingsAutoEmailBinding((ScrollView) rootView,
          profileSwitchCopyCertainEmails, profileSwitchDiet, profileSwitchMeDiet,
          profileSwitchMeNewMessageClient, profileSwitchMeTask, profileSwitchMeWork,
          profileSwitchMessageMe, profileSwitchSchedule, profileSwitchTask, profileSwitchWork);
    }
    // Turns the id held from the failed lookup into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return; no partial holder is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
