/*
 * Turns the activity_settings_account layout into a typed holder of its eight views, with the root
 * cast to LinearLayout. Both inflate overloads create the view tree and pass it to bind, the only
 * caller of the private constructor. bind checks all eight ids before it builds the holder, and
 * throws if the layout lacks any of them, so an existing instance never holds a null field.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Account settings: the account-type switch with its trainer-code field, change button and
 * warning, trainer info, beta text and info, cancel-account link (SettingsAccountActivity).
 */
public final class ActivitySettingsAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot as its concrete LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeCodeButton;

  @NonNull
  public final EditText etProfileTrainerId;

  @NonNull
  public final TextView fitswBetaText;

  @NonNull
  public final ImageView profileFitswBetaInfo;

  /**
   * Declared as the framework Switch, so the layout must use that class or a subclass under this
   * id; a widget of another class fails the cast in bind.
   */
  @NonNull
  public final Switch profileSwitchAccountType;

  @NonNull
  public final ImageView profileTrainerInfoButton;

  @NonNull
  public final TextView switchAccountTypeWarningTextView;

  @NonNull
  public final TextView tvCancelAccountText;

  /**
   * Private, so only bind can construct an instance, and only after every lookup has succeeded.
   * The two ImageView and three TextView parameters must stay in the order used by the call in
   * bind.
   */
  private ActivitySettingsAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeCodeButton, @NonNull EditText etProfileTrainerId,
      @NonNull TextView fitswBetaText, @NonNull ImageView profileFitswBetaInfo,
      @NonNull Switch profileSwitchAccountType, @NonNull ImageView profileTrainerInfoButton,
      @NonNull TextView switchAccountTypeWarningTextView, @NonNull TextView tvCancelAccountText) {
    this.rootView = rootView;
    this.changeCodeButton = changeCodeButton;
    this.etProfileTrainerId = etProfileTrainerId;
    this.fitswBetaText = fitswBetaText;
    this.profileFitswBetaInfo = profileFitswBetaInfo;
    this.profileSwitchAccountType = profileSwitchAccountType;
    this.profileTrainerInfoButton = profileTrainerInfoButton;
    this.switchAccountTypeWarningTextView = switchAccountTypeWarningTextView;
    this.tvCancelAccountText = tvCancelAccountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, parent must be
    // non-null, and the root is attached before bind runs.
    View root = inflater.inflate(R.layout.activity_settings_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAccountBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw below, with id still set to the id that was missing.
    // For example, a layout without tv_cancel_account_text passes the first seven checks and
    // reports that id.
    missingId: {
      // The ids mix snake_case and camelCase names while the fields are all camelCase, so each
      // R.id reference must match the layout's spelling, not the field name.
      id = R.id.change_code_button;
      Button changeCodeButton = rootView.findViewById(id);
      if (changeCodeButton == null) {
        break missingId;
      }

      id = R.id.etProfileTrainerId;
      EditText etProfileTrainerId = rootView.findViewById(id);
      if (etProfileTrainerId == null) {
        break missingId;
      }

      id = R.id.fitsw_beta_text;
      TextView fitswBetaText = rootView.findViewById(id);
      if (fitswBetaText == null) {
        break missingId;
      }

      id = R.id.profileFitswBetaInfo;
      ImageView profileFitswBetaInfo = rootView.findViewById(id);
      if (profileFitswBetaInfo == null) {
        break missingId;
      }

      id = R.id.profile_switch_account_type;
      Switch profileSwitchAccountType = rootView.findViewById(id);
      if (profileSwitchAccountType == null) {
        break missingId;
      }

      id = R.id.profileTrainerInfoButton;
      ImageView profileTrainerInfoButton = rootView.findViewById(id);
      if (profileTrainerInfoButton == null) {
        break missingId;
      }

      id = R.id.switchAccountTypeWarningTextView;
      TextView switchAccountTypeWarningTextView = rootView.findViewById(id);
      if (switchAccountTypeWarningTextView == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account_text;
      TextView tvCancelAccountText = rootView.findViewById(id);
      if (tvCancelAccountText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeds; another root type gives
      // ClassCastException, not the missing-id message.
      return new ActivitySettingsAccountBinding((LinearLayout) rootView, changeCodeButton,
          etProfileTrainerId, fitswBetaText, profileFitswBetaInfo, profileSwitchAccountType,
          profileTrainerInfoButton, switchAccountTypeWarningTextView, tvCancelAccountText);
    }
    // Resolves the id that failed to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
