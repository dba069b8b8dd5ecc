/*
 * Builds the settings menu. onCreateView inflates seven rows, gives each this fragment as its
 * click listener and hides the three trainer-only rows for a client. onClick maps the tapped row's
 * id to a settings activity and starts it. The client check uses the account stored in PrefManager
 * rather than the user in the arguments.
 */
package com.evberio.fitsw.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.settings.SettingsAccountActivity;
import com.evberio.fitsw.activity.settings.SettingsAutomatedEmailsActivity;
import com.evberio.fitsw.activity.settings.SettingsClientPermissionsActivity;
import com.evberio.fitsw.activity.settings.SettingsDeviceActivity;
import com.evberio.fitsw.activity.settings.SettingsGeneralActivity;
import com.evberio.fitsw.activity.settings.SettingsPushNotificationsActivity;
import com.evberio.fitsw.activity.settings.SettingsWelcomeVideoActivity;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.PrefManager;

/**
 * Drawer Account › Settings: a menu of the settings screens. Automated e-mails, client permissions and the
 * welcome video concern a trainer's or gym's clients, so a client doesn't see them.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    public static SettingsFragment newInstance(User user) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        User user = PrefManager.getInstance(getContext()).getUser();
        // A missing account or missing account data counts as not a client, so every row stays
        // visible.
        boolean isClient = user != null && user.getDataNoArray() != null && user.getDataNoArray().isUserAClient();
        int[] rows = {R.id.tvSettingsGeneral, R.id.tvSettingsAccount, R.id.tvSettingsAutomatedEmails, R.id.tvSettingsClientPermissions,
                R.id.tvSettingsDevice, R.id.tvSettingsPushNotifications, R.id.tvSettingsWelcomeVideo};
        // Listeners go on all seven rows, hidden ones included; hiding alone keeps a client from
        // tapping them.
        for (int row : rows) {
            view.findViewById(row).setOnClickListener(this);
        }
        // GONE rather than INVISIBLE, so the remaining rows close up.
        if (isClient) {
            view.findViewById(R.id.tvSettingsAutomatedEmails).setVisibility(View.GONE);
            view.findViewById(R.id.tvSettingsClientPermissions).setVisibility(View.GONE);
            view.findViewById(R.id.tvSettingsWelcomeVideo).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the seven rows carry this listener, so the final else branch is reached only by the
        // welcome video row.
        Class<?> screen;
        int id = view.getId();
        if (id == R.id.tvSettingsGeneral) {
            screen = SettingsGeneralActivity.class;
        } else if (id == R.id.tvSettingsAccount) {
            screen = SettingsAccountActivity.class;
        } else if (id == R.id.tvSettingsAutomatedEmails) {
            screen = SettingsAutomatedEmailsActivity.class;
        } else if (id == R.id.tvSettingsClientPermissions) {
            screen = SettingsClientPermissionsActivity.class;
        } else if (id == R.id.tvSettingsDevice) {
            screen = SettingsDeviceActivity.class;
        } else if (id == R.id.tvSettingsPushNotifications) {
            screen = SettingsPushNotificationsActivity.class;
        } else {
            screen = SettingsWelcomeVideoActivity.class;
        }
        // Each screen is started with no extras; the settings activities get nothing from this
        // fragment.
        startActivity(new Intent(getContext(), screen));
    }
}
