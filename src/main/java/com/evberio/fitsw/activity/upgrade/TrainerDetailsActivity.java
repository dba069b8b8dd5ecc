/*
 * Builds the add-trainer form from the trainer dashboard layout and hides the controls that only
 * apply to an existing trainer. The top-right save action validates the fields and hands them to
 * the trainer list presenter. The presenter answers through this class's view callbacks: a dialog
 * shows while it works, a snackbar shows each failure, and a successful add closes the screen. The
 * signed-in user is read from preferences once, in onCreate, and goes with every add request.
 */
package com.evberio.fitsw.activity.upgrade;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.databinding.ActivityTrainerDashboardBinding;
import com.evberio.fitsw.model.TrainerDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.ITrainerListPresenter;
import com.evberio.fitsw.presenters.TrainerListPresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.ITrainerListFragmentView;

/**
 * A gym adds a trainer: login e-mail, password and name are required, the rest is the trainer's profile. A saved
 * trainer ends the screen with RESULT_OK, so the trainer list reloads.
 */
public class TrainerDetailsActivity extends BaseActivity implements ITrainerListFragmentView {

    /**
     * Set in onCreate before any other member runs; save and the text helper read the form fields
     * through it.
     */
    private ActivityTrainerDashboardBinding binding;
    private ITrainerListPresenter presenter;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrainerDashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar(getString(R.string.add_trainer), null);
        initBackButton();
        setTopRight(TopRightType.TEXT);
        getTvTopRightMessage().setText(R.string.save);
        getTvTopRightMessage().setOnClickListener(v -> save());
        // Only the form is shown: there is no trainer yet to call, e-mail or change the password of.
        binding.callButtons.setVisibility(View.GONE);
        binding.tvTrainerChangePw.setVisibility(View.GONE);
        binding.fbProfilePictureGoals.setVisibility(View.GONE);
        // Read before save can ever run, because save passes this user as the first argument of
        // addTrainer.
        user = PrefManager.getInstance(this).getUser();
        presenter = new TrainerListPresenter(this, this);
    }

    private void save() {
        String loginEmail = text(binding.etEmailUpdate);
        String password = text(binding.etPasswordUpdate);
        String name = text(binding.etDisplayNameUpdate);
        // Every failing field gets its error, so all problems show at once.
        boolean valid = true;
        // The matcher must match the whole trimmed string, so an empty or blank e-mail fails here
        // as well.
        if (!Patterns.EMAIL_ADDRESS.matcher(loginEmail).matches()) {
            binding.etEmailUpdate.setError(getString(R.string.invalid_email));
            valid = false;
        }
        // The password is only checked for being empty, and it is already trimmed, so a password
        // of only spaces counts as empty.
        if (TextUtils.isEmpty(password)) {
            binding.etPasswordUpdate.setError(getString(R.string.invalid_pass));
            valid = false;
        }
        if (TextUtils.isEmpty(name)) {
            binding.etDisplayNameUpdate.setError(getString(R.string.invalid_name));
            valid = false;
        }
        if (!valid) {
            return;
        }
        // loginEmail is passed in two argument positions. The optional profile fields go as
        // trimmed text and may be empty strings.
        presenter.addTrainer(user, loginEmail, password, name, loginEmail, text(binding.etPhoneNumber),
                text(binding.etBio), text(binding.etSpecialty), text(binding.etCertifications));
    }

    /**
     * Never returns null: a null Editable gives an empty string, and anything else is trimmed at
     * both ends.
     */
    private static String text(android.widget.EditText editText) {
        return editText.getText() != null ? editText.getText().toString().trim() : "";
    }

    @Override
    public void validDetailsList(TrainerDashboard trainerDashboard) {
        // RESULT_OK is set before finish, so the result reaches the screen that launched this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void inValidDetails(String message) {
        Utils.showSnackbar(this, message);
    }

    @Override
    public void noInternetConnection(String message) {
        Utils.showSnackbar(this, message);
    }

    /**
     * The presenter's message is replaced by the generic string, while inValidDetails and
     * noInternetConnection show their message as given.
     */
    @Override
    public void onError(String message) {
        Utils.showSnackbar(this, getString(R.string.something_went_wrong));
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }
}
