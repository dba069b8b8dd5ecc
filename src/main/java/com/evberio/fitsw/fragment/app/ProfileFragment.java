/*
 * Shows and edits the signed-in user's profile, and sends each edited field to the server through
 * a presenter when the field loses focus or its switch is tapped. The cached user from PrefManager
 * decides the layout. Trainers get the public-page section, and clients get goals, likes,
 * dislikes, injuries and units backed by a ProfileViewModel. getDataFromServer starts a load, and
 * the presenter answers through validData and validCountryData, which fill the views, sync the
 * cached user and set fullyLoaded so later edits are sent. A picture change goes through a
 * permission check, a camera or gallery pick via EasyImage, an upload and then a fresh load.
 */
package com.evberio.fitsw.fragment.app;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.account.GoogleOptionsActivity;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.databinding.ProfileFragmentBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.ProfileTrainerData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.user.ClientProfileData;
import com.evberio.fitsw.presenters.IProfileTrainerPresenter;
import com.evberio.fitsw.presenters.ProfileTrainerPresenter;
import com.evberio.fitsw.utils.Constants;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.utils.googlehelpers.GoogleUtil;
import com.evberio.fitsw.view.IProfileTrainer_View;
import com.evberio.fitsw.viewmodel.user.ProfileViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ProfileFragment extends BaseFragment implements IProfileTrainer_View, View.OnClickListener {

	/**
	 * Storage permission checked before the picture picker opens; REQUEST_CODE_EXTERNAL_STORAGE
	 * ties the answer back to onRequestPermissionsResult.
	 */
	public static final String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
	public static final int REQUEST_CODE_EXTERNAL_STORAGE = 22;
	private static final String TAG = "ProfileFragment";
	ProfileFragmentBinding binding;
	IProfileTrainerPresenter iProfileTrainerData;
	User user;
	/**
	 * Password from the last "get" response, or the new one typed in the change-password dialog;
	 * it is written into the cached user only while changedPassword is true.
	 */
	String currentPassword = "";
	boolean changedPassword = false;
	/**
	 * Last known 0/1 state of each trainer switch, plus the one-based country id; country starts
	 * at 1, so the spinner position country - 1 is 0 before any load.
	 */
	int onlineTraining = 0, inpersonTraining = 0, country = 1, phoneSwitch = 0, emailSwitch = 0, pictureSwitch = 0;
	/**
	 * False while a load is pending; the presenter-backed text-field focus listeners send nothing
	 * until validData sets it to true.
	 */
	boolean fullyLoaded = false;
	/**
	 * The location spinner ignores its first selection event after each adapter change;
	 * countrySelectCount counts that event, and validCountryData resets it to 0.
	 */
	int userNameSelectCount = 0, countrySelectCount = 0;
	TextView changePasswordMessage, error_messsage;
	EditText userInput;
	Context context;
	LinearLayout ll;
	private String selectfrom = "";
	SharedPreferences prefs;
	/**
	 * Server id number from the last "get" response; it is passed with each picture upload and
	 * stays null until the first response arrives.
	 */
	String UserID;
	ProfileViewModel viewModel;
	/**
	 * Contact email read from the form when a picture is picked.
	 */
	String email;

	/**
	 * Wraps the user in the fragment arguments under the key "user"; onCreate and onCreateView
	 * read the user from PrefManager.
	 */
	public static ProfileFragment newInstance(User user) {
		Bundle args = new Bundle();
		args.putParcelable("user", user);
		ProfileFragment fragment = new ProfileFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is the host activity, captured once and used for every presenter call, dialog
		// and snackbar below.
		context = getActivity();
		user = PrefManager.getInstance(context).getUser();
		prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The binding must exist before setfonttoview walks its views, and the presenter and view
		// model must exist before getDataFromServer uses them.
		binding = ProfileFragmentBinding.inflate(inflater, container, false);
		setfonttoview();
		iProfileTrainerData = new ProfileTrainerPresenter(this, context);
		viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
		// Observed with the view lifecycle owner, so updates stop when the view is destroyed; each
		// value refills the client fields.
		viewModel.getClientProfileData().observe(getViewLifecycleOwner(), this::updateClientProfileData);
		getDataFromServer();

		// Read again after the load request, so the branches below use the stored user.
		user = PrefManager.getInstance(context).getUser();

		// Null flags become empty strings so the "1" comparisons cannot throw; only a user whose
		// trainer or gym flag is "1" keeps trainerTv visible.
		String istainer = user.getDataNoArray().getTrainer() == null ? "" : user.getDataNoArray().getTrainer();
		String isgym = user.getDataNoArray().getGym() == null ? "" : user.getDataNoArray().getGym();
		boolean isTrainerOrGym = istainer.equals("1") || isgym.equals("1");

		if (!isTrainerOrGym) {
			binding.trainerTv.setVisibility(View.GONE);
		}

		// region Views in every user types
		// user name section for everyone
		binding.etProfileName.setOnFocusChangeListener((View v, boolean hasFocus) -> {
			// Sent only on focus loss, only after loading has finished and only for non-empty
			// text; the view's tag names the server field, so the tag must not be null.
			if (!hasFocus && fullyLoaded) {
				String name = binding.etProfileName.getText().toString();
				if (name != null && !name.isEmpty()) {
					iProfileTrainerData.sendProfileTrainerData(user, context, binding.etProfileName.getTag().toString(), name, "", "send");
				}

			}
		});
		binding.etProfileEmail.setOnFocusChangeListener(((v, hasFocus) -> {
			if (!hasFocus && fullyLoaded) {
				String email = binding.etProfileEmail.getText().toString();
				if (email != null && !email.isEmpty()) {
					// The notification email always goes under the fixed field name user_email,
					// not under a tag.
					iProfileTrainerData.sendProfileTrainerData(user, context, "user_email", email, "", "send");
				}

			}
		}));
		binding.androidProfile.setOnClickListener(this::onClick);

		// google signin options for eligible customers
		if (user != null && user.getDataNoArray().isUserAClient()) {
			// Only clients see the card that opens GoogleOptionsActivity.
			binding.googleOptionsCard.setVisibility(View.VISIBLE);
			binding.googleOptionsCard.setOnClickListener(this::onClick);
		} else {
			binding.googleOptionsCard.setVisibility(View.GONE);
		}

		binding.etProfilePhone.setOnFocusChangeListener(((v, hasFocus) -> {
			if (!hasFocus && fullyLoaded) {
				String phone = binding.etProfilePhone.getText().toString();
				if (phone != null && !phone.isEmpty()) {
					iProfileTrainerData.sendProfileTrainerData(user, context, binding.etProfilePhone.getTag().toString(), phone, "", "send");
				}

			}
		}));

		binding.changeLoginTextView.setOnClickListener(view -> showChangeLoginDialog());

		binding.tvProfileChangePw.setOnClickListener(view -> Change_Password_Dialog());

		binding.etProfilePageNum.setOnFocusChangeListener(((v, hasFocus) -> {
			if (!hasFocus && fullyLoaded) {
				String pageNum = binding.etProfilePageNum.getText().toString();
				if (pageNum != null && !pageNum.isEmpty()) {
					// Spaces are stripped before sending, e.g. "my page 1" becomes "mypage1".
					pageNum = pageNum.replace(" ", "");
					iProfileTrainerData.sendProfileTrainerData(user, context, binding.etProfilePageNum.getTag().toString(), pageNum, "", "send");
				}

			}
		}));
		//endregion

		// region View for trainers
		if (istainer.equals("1")) {
			// A trainer flag of "1" shows the trainer section and wires its fields; a gym flag
			// alone does not reach this branch.
			binding.clientContent.setVisibility(View.GONE);
			binding.trainerContent.setVisibility(View.VISIBLE);
			// Each info button opens a MaterialDialog with one string resource; tapping outside
			// the dialog or tapping OK closes it.
			binding.yourPageInfo.setOnClickListener(view -> {
				MaterialDialog infoDialog = new MaterialDialog(context);
				infoDialog.setTitle(getResources().getString(R.string.info));
				infoDialog.setMessage(getResources().getString(R.string.your_page_info_text));
				infoDialog.setCanceledOnTouchOutside(true);
				infoDialog.setPositiveButton(getResources().getString(R.string.ok), view1 -> {
					infoDialog.dismiss();
				});
				infoDialog.show();
			});

			binding.etProfileHeadline.setOnFocusChangeListener(((v, hasFocus) -> {
				if (!hasFocus && fullyLoaded) {
					String headline = binding.etProfileHeadline.getText().toString();
					if (headline != null && !headline.isEmpty()) {
						iProfileTrainerData.sendProfileTrainerData(user, context, binding.etProfileHeadline.getTag().toString(), headline, "", "send");
					}

				}
			}));
			binding.headlineInfoButton.setOnClickListener(view -> {
				MaterialDialog infoDialog = new MaterialDialog(context);
				infoDialog.setTitle(getResources().getString(R.string.info));
				infoDialog.setMessage(getResources().getString(R.string.headline_info_text));
				infoDialog.setCanceledOnTouchOutside(true);
				infoDialog.setPositiveButton(getResources().getString(R.string.ok), view1 -> {
					infoDialog.dismiss();
				});
				infoDialog.show();
			});
			binding.etProfileGeneralInfo.setOnFocusChangeListener(((v, hasFocus) -> {
				if (!hasFocus && fullyLoaded) {
					String generalInfo = binding.etProfileGeneralInfo.getText().toString();
					if (generalInfo != null && !generalInfo.isEmpty()) {
						iProfileTrainerData.sendProfileTrainerData(user, context, binding.etProfileGeneralInfo.getTag().toString(), generalInfo, "", "send");
					}

				}
			}));
			binding.etProfileSpecialties.setOnFocusChangeListener(((v, hasFocus) -> {
				if (!hasFocus && fullyLoaded) {
					String profileSpecialties = binding.etProfileSpecialties.getText().toString();
					if (profileSpecialties != null && !profileSpecialties.isEmpty()) {
						iProfileTrainerData.sendProfileTrainerData(user, context, binding.etProfileSpecialties.getTag().toString(), profileSpecialties, "", "send");
					}

				}
			}));
			binding.etProfileCertifications.setOnFocusChangeListener(((v, hasFocus) -> {
				if (!hasFocus && fullyLoaded) {
					String certifications = binding.etProfileCertifications.getText().toString();
					if (certifications != null && !certifications.isEmpty()) {
						iProfileTrainerData.sendProfileTrainerData(user, context, binding.etProfileCertifications.getTag().toString(), certifications, "", "send");
					}

				}
			}));


			// Switches are handled in onClick, which reads their checked state after the tap and
			// sends it.
			binding.profileSwitchOnlineTraining.setOnClickListener(this::onClick);
			binding.profileSwitchInpersonTraining.setOnClickListener(this::onClick);

			binding.etProfileZipcode.setOnFocusChangeListener(((v, hasFocus) -> {
				if (!hasFocus && fullyLoaded) {
					String zipcode = binding.etProfileZipcode.getText().toString();
					if (zipcode != null && !zipcode.isEmpty()) {
						iProfileTrainerData.sendProfileTrainerData(user, context, binding.etProfileZipcode.getTag().toString(), zipcode, "", "send");

					}

				}
			}));
			binding.profileSwitchPhone.setOnClickListener(this::onClick);
			binding.profileSwitchEmail.setOnClickListener(this::onClick);
			binding.profileSwitchPicture.setOnClickListener(this::onClick);
			// endregion

			//region Personalize page
			binding.personalizepageSwitch.setOnClickListener(this::onClick);

			binding.profileOnlineTrainingInfo.setOnClickListener(view -> {
				MaterialDialog infoDialog = new MaterialDialog(context);
				infoDialog.setTitle(getResources().getString(R.string.info));
				infoDialog.setMessage(getResources().getString(R.string.online_training_info_text));
				infoDialog.setCanceledOnTouchOutside(true);
				infoDialog.setPositiveButton(getResources().getString(R.string.ok), view1 -> {
					infoDialog.dismiss();
				});
				infoDialog.show();
			});

			binding.profileInpersonTrainingInfo.setOnClickListener(view -> {
				MaterialDialog infoDialog = new MaterialDialog(context);
				infoDialog.setTitle(getResources().getString(R.string.info));
				infoDialog.setMessage(getResources().getString(R.string.inperson_training_info_text));
				infoDialog.setCanceledOnTouchOutside(true);
				infoDialog.setPositiveButton(getResources().getString(R.string.ok), view1 -> {
					infoDialog.dismiss();
				});
				infoDialog.show();
			});

			binding.profilePhoneInfo.setOnClickListener(view -> {
				MaterialDialog infoDialog = new MaterialDialog(context);
				infoDialog.setTitle(getResources().getString(R.string.info));
				infoDialog.setMessage(getResources().getString(R.string.profile_phone_info_text));
				infoDialog.setCanceledOnTouchOutside(true);
				infoDialog.setPositiveButton(getResources().getString(R.string.ok), view1 -> {
					infoDialog.dismiss();
				});
				infoDialog.show();
			});
			binding.profileEmailInfo.setOnClickListener(view -> {
				MaterialDialog infoDialog = new MaterialDialog(context);
				infoDialog.setTitle(getResources().getString(R.string.info));
				infoDialog.setMessage(getResources().getString(R.string.profile_info_email_text));
				infoDialog.setCanceledOnTouchOutside(true);
				infoDialog.setPositiveButton(getResources().getString(R.string.ok), view1 -> {
					infoDialog.dismiss();
				});
				infoDialog.show();
			});
			binding.profilePictureInfo.setOnClickListener(view -> {
				MaterialDialog infoDialog = new MaterialDialog(context);
				infoDialog.setTitle(getResources().getString(R.string.info));
				infoDialog.setMessage(getResources().getString(R.string.profile_info_picture_text));
				infoDialog.setCanceledOnTouchOutside(true);
				infoDialog.setPositiveButton(getResources().getString(R.string.ok), view1 -> {
					infoDialog.dismiss();
				});
				infoDialog.show();
			});

			// endregion

			// region Listeners
			binding.spinnerLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					Log.e("app", "Item selected : " + countrySelectCount);
					// The first callback after the adapter is set comes from the programmatic
					// selection and is only counted; later picks send the one-based id, e.g.
					// position 4 sends "5".
					if (countrySelectCount > 0) {
						iProfileTrainerData.sendProfileTrainerData(user, context, binding.spinnerLocation.getTag().toString(), String.valueOf(i + 1), "", "send");
					} else {
						countrySelectCount++;
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});

			// endregion
		} else {
			// Non-trainers lose the trainer section, and only clients get the client section, so a
			// gym-only user sees just the common fields.
			binding.trainerContent.setVisibility(View.GONE);
			if (user.getDataNoArray().isUserAClient()) {
				binding.clientContent.setVisibility(View.VISIBLE);

				// register listeners
				binding.etClientGoals.setOnFocusChangeListener((view, hasFocus) -> {
					// Client fields go to the view model instead of the presenter and are not
					// gated by fullyLoaded; blank text leaves the map empty, but the update is
					// still requested.
					if (!hasFocus) {
						String goalsText = binding.etClientGoals.getText().toString().trim();
						HashMap<String, String> updates = new HashMap<>();
						if (!goalsText.isEmpty()) {
							updates.put("new_goals", goalsText);
						}
						viewModel.updateClientProfileData(null, updates);
					}
				});
				binding.etClientLikes.setOnFocusChangeListener((view, hasFocus) -> {
					if (!hasFocus) {
						String likesText = binding.etClientLikes.getText().toString().trim();
						HashMap<String, String> updates = new HashMap<>();
						if (!likesText.isEmpty()) {
							updates.put("new_likes", likesText);
						}
						viewModel.updateClientProfileData(null, updates);
					}
				});
				binding.etClientDisikes.setOnFocusChangeListener((view, hasFocus) -> {
					if (!hasFocus) {
						String dislikesText = binding.etClientDisikes.getText().toString().trim();
						HashMap<String, String> updates = new HashMap<>();
						if (!dislikesText.isEmpty()) {
							updates.put("new_dislikes", dislikesText);
						}
						viewModel.updateClientProfileData(null, updates);
					}
				});
				binding.etClientInjuries.setOnFocusChangeListener((view, hasFocus) -> {
					if (!hasFocus) {
						String injuriesText = binding.etClientInjuries.getText().toString().trim();
						HashMap<String, String> updates = new HashMap<>();
						if (!injuriesText.isEmpty()) {
							updates.put("new_injuries", injuriesText);
						}
						viewModel.updateClientProfileData(null, updates);
					}
				});

			}
		}
		setfonttoview();
		Log.e("app", "Profile Fragment");
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Fills the client fields from the view model's data; null values from the observer are
	 * ignored.
	 */
	private void updateClientProfileData(ClientProfileData clientProfileData) {
		if (clientProfileData != null) {
			binding.etClientGoals.setText(clientProfileData.getGoals());
			binding.etClientLikes.setText(clientProfileData.getLikes());
			binding.etClientDisikes.setText(clientProfileData.getDislikes());
			binding.etClientInjuries.setText(clientProfileData.getInjuries());
			int measurementSelectorIndex;
			// The units listener is cleared before the stored system is selected and set again
			// afterwards, so it is not attached while this programmatic selection is made.
			binding.spinnerUnits.setOnItemSelectedListener(null);

			// Any value other than "metric" (in any case), including null, selects position 1,
			// e.g. "METRIC" gives 0 and "imperial" gives 1.
			if (clientProfileData.getMeasurement_system() != null && clientProfileData.getMeasurement_system().equalsIgnoreCase("metric")) {
				measurementSelectorIndex = 0;
			} else {
				measurementSelectorIndex = 1;
			}


			binding.spinnerUnits.setSelection(measurementSelectorIndex, false);

			binding.spinnerUnits.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					HashMap<String, String> updates = new HashMap<>();
					// Position 0 maps back to "metric" and every other position maps to
					// "imperial", matching the mapping above.
					if (i == 0) {
						updates.put("new_measurement_system", "metric");
					} else {
						updates.put("new_measurement_system", "imperial");
					}
					viewModel.updateClientProfileData(null, updates);
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});


		}
	}

	/**
	 * Asks for a new login email and keeps the dialog open until the text matches the pattern.
	 */
	private void showChangeLoginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getString(R.string.change_login_email));
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.change_login_email_dialog, null);
		builder.setView(dialogView);
		TextInputLayout textInputLayout = dialogView.findViewById(R.id.changeLoginFirstInput);

		textInputLayout.getEditText().setFocusableInTouchMode(true);
		builder.setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> {
			dialogInterface.dismiss();
		});
		// The empty positive handler is replaced after show() with a listener from getButton, so
		// tapping Submit no longer closes the dialog by itself, and invalid input can stay on
		// screen with its error.
		builder.setCancelable(false).setPositiveButton(getString(R.string.submit), (dialogInterface, i) -> {
		});

		final AlertDialog dialog = builder.create();
		dialog.show();
		Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		button.setOnClickListener(view -> {
            String pattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
			boolean validEmail = textInputLayout.getEditText().getText().toString().matches(pattern);
			if ((textInputLayout.getEditText().getText().length() > 0 && validEmail)) {
                // Sends the email under the field name user_id; validData handles the response for
                // that field.
                iProfileTrainerData.sendProfileTrainerData(user, context, "user_id"  , textInputLayout.getEditText().getText().toString(), null, "send");
                dialog.dismiss();
            }else {
                textInputLayout.setError("Email is not valid");
            }

		});
	}

	/**
	 * Applies the app font to every leaf of the main content that is a TextView (which covers the
	 * edit texts and switches) or a Spinner.
	 */
	private void setfonttoview() {
		List<View> views = getAllChildren(binding.mainContentProfile);
		for (int i = 0; i < views.size(); i++) {
			if (views.get(i) instanceof MaterialEditText || views.get(i) instanceof TextView || views.get(i) instanceof Switch ||
					views.get(i) instanceof Spinner ||
					views.get(i) instanceof EditText) {
				Utils.FONTS(context, views.get(i));
			}
		}
	}

	/**
	 * Returns the leaf views under v, depth-first: a non-group yields itself, a group yields only
	 * its descendants' leaves, and an empty group yields nothing. E.g. a layout holding a TextView
	 * and a row with two buttons gives those three views.
	 */
	private List<View> getAllChildren(View v) {
		if (!(v instanceof ViewGroup)) {
			ArrayList<View> viewArrayList = new ArrayList<View>();
			viewArrayList.add(v);
			return viewArrayList;
		}

		ArrayList<View> result = new ArrayList<View>();

		ViewGroup vg = (ViewGroup) v;
		for (int i = 0; i < vg.getChildCount(); i++) {

			View child = vg.getChildAt(i);

			result.addAll(getAllChildren(child));
		}
		return result;
	}

	/**
	 * Starts a full reload; fullyLoaded stays false until validData runs, so presenter-backed
	 * focus changes during the load send nothing.
	 */
	private void getDataFromServer() {
        fullyLoaded = false;
		// Countries and profile are requested separately; both callbacks set the location spinner
		// from country, so whichever arrives last leaves the spinner on the loaded country.
		iProfileTrainerData.getCountryList(user, context);
		iProfileTrainerData.getProfileTrainerData(user, context, "get");
		// Client profile data is queried only for clients that have a user id number; the result
		// arrives through the observer set in onCreateView.
		if (user != null && user.getDataNoArray().isUserAClient()) {
			if (user.getDataNoArray().getUserIdNumber() != null) {
				viewModel.queryClientProfileData(user.getDataNoArray().getUserIdNumber());
			}
		}
	}

	//region Update user data
	@Override
	public void validData(ProfileTrainerData data, String action) {
		// Returns when the fragment is detached, since the snackbars, resources and PrefManager
		// calls below need a context.
		if (getContext() == null) {
			return;
		}
		Log.e("app", "Action : " + action);
		// "get" fills the form from a load; any other action is the answer to a sent field.
		if (action.equals("get")) {
			if (data.getDataNoArray() != null) {
				binding.loginEmail.setText(data.getDataNoArray().getEmail());
				UserID = data.getDataNoArray().getUserIDNumber();
				binding.etProfilePhone.setText(data.getDataNoArray().getPhone());
				binding.etProfileName.setText(data.getDataNoArray().getUserName());
				binding.etProfileEmail.setText(data.getDataNoArray().getNotificationEmail());
				// Kept so Call_Dialog_Of_Succesfully can write it back into the cached user.
				currentPassword = data.getDataNoArray().getPassword();
			}
			if (data.getData() != null && data.getDataNoArray() != null) {
				// Trainer data is shown only when the cached user's trainer flag is "1" and both
				// parts of the response exist; otherwise the trainer id is hidden.
				if ("1".equals(user.getDataNoArray().getTrainer())) {
					binding.trainerId.setVisibility(View.VISIBLE);
					binding.trainerId.setText(UserID);
					//region GET TRAINER DATA
					binding.profileSectionHeader.setText(data.getData().getMyPageSectionHeader());
					binding.etProfilePageNum.setText(data.getData().getPageAddress());
					binding.etProfileHeadline.setText(data.getData().getHeadline());
					binding.etProfileGeneralInfo.setText(data.getData().getBio());
					binding.etProfileSpecialties.setText(data.getData().getSpecialty());
					binding.etProfileCertifications.setText(data.getData().getCertifications());

					// Each 0/1 string sets both its switch and its int; a null value leaves both
					// as they were.
					if (data.getData().getOnlineTraining() != null) {
						if (data.getData().getOnlineTraining().equals("1")) {
							binding.profileSwitchOnlineTraining.setChecked(true);
							onlineTraining = 1;
						} else {
							binding.profileSwitchOnlineTraining.setChecked(false);
							onlineTraining = 0;
						}
					}
					if (data.getData().getInPersonTraining() != null) {
						if (data.getData().getInPersonTraining().equals("1")) {
							binding.profileSwitchInpersonTraining.setChecked(true);
							inpersonTraining = 1;
						} else {
							binding.profileSwitchInpersonTraining.setChecked(false);
							inpersonTraining = 0;
						}
					}


					// The stored id is one-based, so id 45 selects position 44; an unparsable or
					// empty value falls back to id 231 at position 230.
					if (data.getData().getCountry() != null && !data.getData().getCountry().isEmpty()) {
						try {
							country = Integer.parseInt(data.getData().getCountry());
							binding.spinnerLocation.setSelection(country - 1, false);

						} catch (NumberFormatException e) {
							country = 231;
							binding.spinnerLocation.setSelection(230, false);
							e.printStackTrace();
						}
					} else {
						country = 231;
						binding.spinnerLocation.setSelection(230);
					}
					binding.etProfileZipcode.setText(data.getData().getZipCode());

					if (data.getData().getShowPhone() != null) {
						if (data.getData().getShowPhone().equals("1")) {
							binding.profileSwitchPhone.setChecked(true);
							phoneSwitch = 1;
						} else {
							binding.profileSwitchPhone.setChecked(false);
							phoneSwitch = 0;
						}
					}
					if (data.getData().getShowEmail() != null) {
						if (data.getData().getShowEmail().equals("1")) {
							binding.profileSwitchEmail.setChecked(true);
							emailSwitch = 1;
						} else {
							binding.profileSwitchEmail.setChecked(false);
							emailSwitch = 0;
						}
					}
					if (data.getData().getShowPicture() != null) {
						if (data.getData().getShowPicture().equals("1")) {
							binding.profileSwitchPicture.setChecked(true);
							pictureSwitch = 1;
						} else {
							binding.profileSwitchPicture.setChecked(false);
							pictureSwitch = 0;
						}
					}


                    //endregion
				} else {
					binding.trainerId.setVisibility(View.GONE);
				}
			} else {
				binding.trainerId.setVisibility(View.GONE);
			}
			// if user has not logged in with facebook profile we give him image
			String profilePicUrl = data.getDataNoArray() != null ? data.getDataNoArray().getProfilePic() : null;
			// The server picture is loaded only when there is no current Facebook profile and the
			// URL is non-empty.
			if (Profile.getCurrentProfile() == null) {
				if (profilePicUrl != null && !profilePicUrl.isEmpty()) {
                    GlideApp.with(context)
                            .load(profilePicUrl)
                            .fitCenter()
                            .centerCrop()
                            .into(binding.androidProfile);

					binding.androidProfile.setVisibility(View.VISIBLE);
				}

			}

			// Mirrors the loaded values into the cached user and refreshes the home screen.
			update_user_record(data);

		} else {
			// A send response is acted on only when it names its field; password and login-email
			// changes are written into the cached user only when the response carries a non-empty
			// value.
			if (data != null && data.getData() != null && data.getData().getField() != null) {

				if (data.getSuccess().equals("1")) {
					/* SUCCESS */
					if (data.getData().getField().equals("user_password")) {
						Utils.showSnackbar(context, getResources().getString(R.string.password_success));
						if (data.getData().getValue() != null && data.getData().getValue().length() > 0) {
							user.getDataNoArray().setPassword(data.getData().getValue());
							PrefManager.getInstance(context).saveUser(user);
						}
					} else if (data.getData().getField().equals("user_id")) {
						Utils.showSnackbar(context, getString(R.string.login_email_changed_successfully));
						if (data.getData().getValue() != null && data.getData().getValue().length() > 0) {
							user.getDataNoArray().setEmail(data.getData().getValue());
							PrefManager.getInstance(context).saveUser(user);
							binding.loginEmail.setText(data.getDataNoArray().getEmail());

						}
						// Reloads after a login-email change so the form shows the server's new
						// state.
						getDataFromServer();
					}

				}
			}

			// Runs for every send response, whether or not it reported success.
			update_user_record(data);

			if (getActivity() != null) {
				// Runs whenever the fragment is still attached; it writes the form's contact email
				// and phone, and any pending password, into the cached user.
				Call_Dialog_Of_Succesfully(getActivity().getResources().getString(R.string.profile_up), getActivity().getResources().getString(R.string.alert));
			}
		}
		// Set last, so the focus listeners start sending only once the response has been applied.
		fullyLoaded = true;

	}

	@Override
	public void validCountryData(ProfileTrainerData data, String action) {
		// Rebuilds the location spinner from the server list and selects country - 1;
		// countrySelectCount goes back to 0 so the selection event caused by the new adapter is
		// not sent.
		ArrayAdapter countryAdapter = new ArrayAdapter<>(context,
				android.R.layout.simple_spinner_dropdown_item, data.getCountries());

		countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		binding.spinnerLocation.setAdapter(countryAdapter);
		binding.spinnerLocation.setSelection(country - 1, false);
		countrySelectCount = 0;
	}

	@Override
	public void invalidData(String message) {
		Utils.showSnackbar(context, "" + message);
	}
	//endregion

	private void Call_Dialog_Of_Succesfully(String message, String title) {
		// Starts from the cached user's data when there is one.
		User.UserData us = new User.UserData();
		User user = new User();
		if (this.user != null) {
			us = this.user.getDataNoArray();
		}
		// The new password is copied only after a change in the dialog and only if it is
		// non-blank; the flag is then cleared so later responses do not copy it again.
		if (changedPassword && !currentPassword.equals("") && currentPassword.trim().length() > 0) {
			us.setPassword(currentPassword.trim());
			changedPassword = false;
		}
		us.setContact_email(binding.etProfileEmail.getText().toString().trim());
		String phone = binding.etProfilePhone.getText().toString().trim();
		// An empty phone field leaves the stored phone unchanged, while the contact email is
		// always overwritten, even with an empty string.
		if (phone.length() > 0)
			us.setPhone(phone);
		this.user.setData(us);
		PrefManager.getInstance(context).saveUser(this.user);
	}

	/**
	 * Shows a dialog for a new password; its views are kept in fields so the click and focus
	 * listeners can reach them.
	 */
	private void Change_Password_Dialog() {
		View dialogview = LayoutInflater.from(context).inflate(R.layout.custom_dialog_change_pw, null);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setView(dialogview);
		userInput = dialogview.findViewById(R.id.et_input);
		changePasswordMessage = dialogview.findViewById(R.id.forgot_pw_title);
		error_messsage = dialogview.findViewById(R.id.error_mobicash);
		ll = dialogview.findViewById(R.id.ll_img);
		// ll holds the empty-input error and starts hidden; tapping the input hides it again and
		// makes the input focusable.
		ll.setVisibility(View.GONE);
		userInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll.setVisibility(View.GONE);
				userInput.setFocusableInTouchMode(true);
			}
		});
		// As in the login dialog, the positive handler is empty here and is replaced after show(),
		// so an empty entry keeps the dialog open.
		dialogBuilder.setCancelable(false)
				.setPositiveButton("OK", (dialogInterface, i) -> {

				})
				.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.cancel());
		final AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
		userInput.setOnFocusChangeListener((view, hasFocus) -> {
			if (hasFocus) {
				// Forces the keyboard to show once the input gains focus inside the dialog window.
				alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		});

		Button b = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		b.setOnClickListener(view -> {
			String new_password = userInput.getText().toString();
			if (!(TextUtils.isEmpty(new_password))) {
				// The new password is sent and also kept as currentPassword with changedPassword
				// set, so the next send response stores it in the cached user.
				iProfileTrainerData.sendProfileTrainerData(user, context, "user_password", new_password, "", "send");
				currentPassword = new_password;
				changedPassword = true;
				alertDialog.dismiss();
			} else {
				ll.setVisibility(View.VISIBLE);
			}
			// Runs in both branches, so the input can take focus again only after it is tapped.
			userInput.setFocusable(false);

		});

		Utils.FONTS(context, changePasswordMessage);
		Utils.FONTS(context, userInput);
	}

	@Override
	public void showProgress() {
		Log.d(TAG, "showProgress: ");
		showProgressDialog();
	}

	@Override
	public void hideProgress() {
		Log.d(TAG, "hideProgress: ");
		hideProgressDialog();
	}

	@Override
	public void onError(String error) {
		Utils.showSnackbar(context, "" + error);
	}

	@Override
	public void noInternetConnection(String noInternet) {
		Utils.showSnackbar(context, "" + noInternet);
	}

	@Override
	public void onClick(View view) {

		// Each switch case reads the state after the tap, stores it as 1 or 0 and sends it under
		// the switch's tag; e.g. turning on the phone switch sends "1" and sets phoneSwitch to 1.
		switch (view.getId()) {
			// The mask and the picture both open the picture flow.
			case R.id.mask:
			case R.id.android_profile:
				image_profile_clicked();
				break;
			case R.id.profile_switch_online_training:
				if (binding.profileSwitchOnlineTraining.isChecked()) {
					onlineTraining = 1;
				} else {
					onlineTraining = 0;
				}
				iProfileTrainerData.sendProfileTrainerData(user, context, binding.profileSwitchOnlineTraining.getTag().toString(), String.valueOf(onlineTraining), "", "send");
				break;
			case R.id.profile_switch_inperson_training:
				if (binding.profileSwitchInpersonTraining.isChecked()) {
					inpersonTraining = 1;
				} else {
					inpersonTraining = 0;
				}
				iProfileTrainerData.sendProfileTrainerData(user, context, binding.profileSwitchInpersonTraining.getTag().toString(), String.valueOf(inpersonTraining), "", "send");
				break;
			case R.id.profile_switch_phone:
				if (binding.profileSwitchPhone.isChecked()) {
					phoneSwitch = 1;
				} else {
					phoneSwitch = 0;
				}
				iProfileTrainerData.sendProfileTrainerData(user, context, binding.profileSwitchPhone.getTag().toString(), String.valueOf(phoneSwitch), "", "send");
				break;
			case R.id.profile_switch_email:
				if (binding.profileSwitchEmail.isChecked()) {
					emailSwitch = 1;
				} else {
					emailSwitch = 0;
				}
				iProfileTrainerData.sendProfileTrainerData(user, context, binding.profileSwitchEmail.getTag().toString(), String.valueOf(emailSwitch), "", "send");
				break;
			case R.id.profile_switch_picture:
				if (binding.profileSwitchPicture.isChecked()) {
					pictureSwitch = 1;
				} else {
					pictureSwitch = 0;
				}
				iProfileTrainerData.sendProfileTrainerData(user, context, binding.profileSwitchPicture.getTag().toString(), String.valueOf(pictureSwitch), "", "send");
				break;
			// This switch only shows or hides the personalize-page details on screen; nothing is
			// sent.
			case R.id.personalizepageSwitch:
				if (binding.personalizepageSwitch.isChecked()) {
					binding.detailOfPersonalizePage.setVisibility(View.VISIBLE);
				} else {
					binding.detailOfPersonalizePage.setVisibility(View.GONE);
				}
				break;
			case R.id.googleOptionsCard:
				startActivity(new Intent(getActivity(), GoogleOptionsActivity.class));
				break;
		}
	}


	private void update_user_record(ProfileTrainerData data) {
		// Works on a fresh copy from PrefManager, not on the user field, and needs both that
		// copy's data and the response's data.
		User user = PrefManager.getInstance(context).getUser();
		if (user != null) {
			User.UserData ud = user.getDataNoArray();
			if (ud != null && data.getDataNoArray() != null) {
				// The cast requires the host to be a HomeScreenActivity; any other host throws
				// ClassCastException.
				HomeScreenActivity mainActivity = (HomeScreenActivity) getActivity();
				if (!TextUtils.equals(data.getDataNoArray().getProfilePic(), ud.getProfilePic())) {
					ud.setProfilePic(data.getDataNoArray().getProfilePic());

				}
				// Name and notification email come from the form, not from the response, so typed
				// values are stored even when the server has not echoed them.
				if (!(binding.etProfileName.getText().toString().equals(ud.getUser_name()))) {

					ud.setUser_name(binding.etProfileName.getText().toString());

				}

				binding.loginEmail.setText(data.getDataNoArray().getEmail());
				Log.e("app", "Notification email  data: " + ud.getNotificationEmail());
				Log.e("app", "Notification email  data: " + data.getDataNoArray().getNotificationEmail());
				if (!(binding.etProfileEmail.getText().toString().equals(data.getDataNoArray().getNotificationEmail()))) {

					ud.setNotificationEmail(binding.etProfileEmail.getText().toString());

				}

				user.setData(ud);
				PrefManager.getInstance(getActivity()).saveUser(user);

				if (mainActivity != null)
					if (mainActivity.getApplicationContext() != null && mainActivity.getBaseContext() != null) {
						// Asks the home screen to refresh its profile display after the save.
						mainActivity.updateProfile();
					}
			}
		}

	}

	//region Profile pic settings

	@Override
	public void onStop() {
		// Sends the focused field when the fragment pauses or stops, since that field's focus
		// listener does not run while it still has focus.
		super.onStop();
		sendUpdate();
	}

	@Override
	public void onPause() {
		super.onPause();
		sendUpdate();
	}

	private void sendUpdate() {
		// Finds the activity's focused view and, if it is a TextView with a tag, sends its text
		// under that tag; this path also sends empty text and does not check fullyLoaded.
		if (getActivity() != null && getActivity().getCurrentFocus() != null) {
			View view = getActivity().findViewById(getActivity().getCurrentFocus().getId());

			if (view != null && view instanceof TextView) {
				TextView textView = (TextView) view;
				if (textView.getText() != null && getActivity().getCurrentFocus().getTag() != null) {
					iProfileTrainerData.sendProfileTrainerData(user, context, getActivity().getCurrentFocus().getTag().toString(), textView.getText().toString(), "", "send");
				}
			}
		}
	}

	private void image_profile_clicked() {
		// Runtime storage permission is requested only on API 23 and up; older versions open the
		// picker directly, and the answer to a request returns through onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (Utils.hasPermission(getActivity(), permission)) {
				show_select_pic_dialog();
			} else {

				ActivityCompat.requestPermissions(getActivity(), permission, REQUEST_CODE_EXTERNAL_STORAGE);
			}
		} else {
			show_select_pic_dialog();

		}
	}

	private void show_select_pic_dialog() {

		// Camera needs the camera permission first; if it is denied, the answer to the request
		// opens the camera from onRequestPermissionsResult. Gallery opens at once, and the picked
		// file comes back through onActivityResult.
		String[] options_arr = {"Camera", "Gallery"};

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.select_from));
		builder.setItems(options_arr, (dialogInterface, i) -> {
			if (options_arr[i].equals("Camera")) {
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
					//PERMISSION NOT GRANTED
					ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_CODE_CAMERA_PERMISSION);
				} else {
					selectfrom = "Camera";
					EasyImage.openCamera(getActivity(), 7459);
				}
			} else {
				selectfrom = "Image";
				EasyImage.openGallery(getActivity(), 7458);
			}
		});

		builder.create().show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_CODE_EXTERNAL_STORAGE) {
			// The storage array has one entry, so a grant opens the picker once; a denial shows
			// one of two snackbars, depending on whether a rationale may still be shown.
			for (int index = 0; index < permissions.length; index++) {
				String permission = permissions[index];
				int result = grantResults[index];
				if (result == PackageManager.PERMISSION_DENIED) {
					boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
					if (!shouldShow) {
						// denied with "don't ask again" selected
						Utils.showSnackbar(getActivity(), getString(R.string.permission_not_granted));
					} else {

						Utils.showSnackbar(getActivity(), getString(R.string.storage_permission_required));
					}
				} else if (result == PackageManager.PERMISSION_GRANTED) {
					show_select_pic_dialog();
				}
			}
		} else if (requestCode == Constants.REQUEST_CODE_CAMERA_PERMISSION) {
			// Opens the camera only if the first result is a grant; an empty array opens nothing.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				selectfrom = "Camera";
				EasyImage.openCamera(getActivity(), 7459);
			}
		}

	}
	//endregion

	private void handleSignInResult(Task<GoogleSignInAccount> task) {
		// getResult throws ApiException when sign-in failed; success is only logged, while failure
		// logs the status code and shows a snackbar.
		try {
			GoogleSignInAccount account = task.getResult(ApiException.class);
			Log.d("GoogleUtil", "handleSignInResult: successful" + account.getDisplayName());
		} catch (ApiException e) {
			Log.w("GoogleUtil", "signInResult:failed code=" + e.getStatusCode() + " " + e.getMessage());
			Utils.showSnackbarShort(context, "Unable to sign in");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Google sign-in results are handled here and return early; every other result goes to
		// EasyImage, which calls back below for picked, failed or cancelled images.
		if (requestCode == GoogleUtil.RC_SIGN_IN) {
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			handleSignInResult(task);
			return;
		}

		EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {

			@Override
			public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
				Utils.showSnackbar(getActivity(), getString(R.string.error_picking_image));
				Log.e("app", "Error is :" + e.toString());
				hideProgress();
			}

			@Override
			public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
				// image picked to set
				email = binding.etProfileEmail.getText().toString().trim();
				// Uploads the file with the UserID from the last load; the presenter answers
				// through on_profile_pic_updated.
				iProfileTrainerData.new_profile_img_selected(imageFile, user, UserID);
			}

			@Override
			public void onCanceled(EasyImage.ImageSource source, int type) {
				super.onCanceled(source, type);
				// Deletes the photo file that EasyImage reports for a cancelled camera shot, if
				// there is one.
				if (source == EasyImage.ImageSource.CAMERA) {
					File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getActivity());
					if (photoFile != null) photoFile.delete();
				}
			}
		});
	}

	@Override
	public void on_profile_pic_updated(ProfileTrainerData data) {
		// Reloads so validData receives the new picture URL and loads it into the profile image.
		Utils.showSnackbar(getContext(), getResources().getString(R.string.profile_up));
		getDataFromServer();
	}

}
