/*
 * Runs one screen that either adds a new client or edits an existing one, chosen by the "action"
 * intent extra, where "listner" means edit. On the edit path the client detail comes from the
 * "details" parcelable extra, or, for gym accounts, from the presenter callback validDetailsList.
 * init then fills the form and wires tags, notes, achievements, wearable charts and document
 * uploads to the client id. Saving collects the form in Update_Or_Add_List_Detail and hands it to
 * the presenter; validListDetails and onPictureUpdated then return to the home screen. Document
 * uploads run as WorkManager unique work named by tag plus client id, and observers on those names
 * are registered once the id is known.
 */
package com.evberio.fitsw.activity.upgrade;

import static android.Manifest.permission.CAMERA;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.notes.ClientNotesActivity;
import com.evberio.fitsw.activity.parq.PARQActivity;
import com.evberio.fitsw.adapter.AchievementsAdapter;
import com.evberio.fitsw.databinding.ActivityUpdateGoalBinding;
import com.evberio.fitsw.fragment.utility.AchievementSharingDialogFragment;
import com.evberio.fitsw.model.ClientUpdateAddGoals;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.TrainerDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.achievements.Achievement;
import com.evberio.fitsw.model.notes.ClientNote;
import com.evberio.fitsw.model.revamped.user.AccountTag;
import com.evberio.fitsw.model.revamped.user.ExternalUser;
import com.evberio.fitsw.model.revamped.wearables.ActivityData;
import com.evberio.fitsw.presenters.ClientUpdateAddPresenter;
import com.evberio.fitsw.presenters.IClientUpdateAddGoalPresenter;
import com.evberio.fitsw.presenters.IListDashboardPresenter;
import com.evberio.fitsw.presenters.ITrainerListPresenter;
import com.evberio.fitsw.presenters.ListDashboardPresenter;
import com.evberio.fitsw.presenters.TrainerListPresenter;
import com.evberio.fitsw.service.ClientDocumentUploadWorker;
import com.evberio.fitsw.utils.Constants;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.ReviewsUtil;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.utils.googlehelpers.FitHelper;
import com.evberio.fitsw.view.IClientUpdateGoalView;
import com.evberio.fitsw.view.IListDashboardfragmentView;
import com.evberio.fitsw.view.ITrainerListFragmentView;
import com.evberio.fitsw.viewmodel.app.ClientDetailsViewModel;
import com.evberio.fitsw.viewmodel.app.ClientNotesViewModel;
import com.evberio.fitsw.viewmodel.app.WearablesViewModel;
import com.evberio.fitsw.viewmodel.validations.AddClientViewModel;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Serves as the callback target of three presenters (client add/update, client detail, trainer
 * list) and as the click, date-picker and achievement listener for its own views.
 */
public class ClientDetailsActivity extends BaseActivity implements
		IClientUpdateGoalView, IListDashboardfragmentView, ITrainerListFragmentView, View.OnClickListener, DatePickerDialog.OnDateSetListener, AchievementsAdapter.Listener {

    /**
     * Generated view binding for the screen; every view is reached through it, so it must be
     * inflated before any listener is set.
     */
    ActivityUpdateGoalBinding binding;

	private static final String TAG = "ClientGoalUpdateActivit";
	Context context;
	/**
	 * Value of the "action" extra. Only "listner" selects the edit path; any other non-null value
	 * is treated as adding a client.
	 */
	String Action;
	EditText userInput;
	TextView changePasswordMessage, error_messsage;
	LinearLayout ll;
	User user;
	Toolbar mToolbar;
	SharedPreferences prefs;
	IClientUpdateAddGoalPresenter clientUpdateAddGoalPresenter;
	IListDashboardPresenter listDashboardPresenter;
	ListDashboard.ListDashboard_Detail listDashboard_detail;
	TrainerDashboard trainerDashboard;
	ITrainerListPresenter trainerListPresenter;
	/**
	 * Date_To_Send and existance_date hold slash-separated year/month/day text, while Date_To_Show
	 * holds the "<month name> dd, yyyy" form placed in the field. An empty existance_date means no
	 * known date of birth, so the picker opens at today.
	 */
	String assignedTrainer, Date_To_Show, Date_To_Send, existance_date = "";
	private SweetAlertDialog pDialog;
	/**
	 * Mirrors of the email and account switch states, flipped in onClick. aSwitch also decides
	 * whether credentials are required when adding a client.
	 */
	Boolean eSwitch = true, aSwitch = true;
	/**
	 * The client's user id (email) taken from the detail. Empty means the client has not signed
	 * up, which changes the credential rules in isEmailAndPasswordAndDisplayNameValid.
	 */
	String setupAsClient = "";
	AddClientViewModel addClientViewModel;
	/**
	 * Password typed in the change-password dialog. Update_Or_Add_List_Detail sends it in place of
	 * the password field while changedPassword is true.
	 */
	String currentPassword = "";
	private ClientUpdateAddGoals clientUpdateAddGoals;

	/**
	 * Set when the change-password dialog submits. validListDetails then skips navigating home
	 * once and clears it.
	 */
	boolean changedPassword = false;
	boolean isGym = false;
	private ClientDetailsViewModel clientDetailsViewModel;
	private ClientNotesViewModel notesViewModel;
	private WearablesViewModel wearablesViewModel;
	boolean isThereHealthData = false;
	/**
	 * Activity records grouped by date string. activityBuckets holds the sorted keys,
	 * activityIndex the key shown on the card, and activityChartMap a chart cached per date so
	 * paging back does not rebuild it.
	 */
	private HashMap<String, List<ActivityData>> activityBucketMap = new HashMap<>();
	private List<String> activityBuckets = new ArrayList<>(); // use this list to index the bucket map
	private int activityIndex = 0;
	private Map<String, PieChart> activityChartMap = new HashMap<>();
	private ClientNote mostRecentNote;
	/**
	 * Set once a new profile picture URL comes back on the edit path; onBackPressed returns
	 * updatedPicUrl to the caller when this is true.
	 */
	private boolean isPictureUpdated = false;
	private String updatedPicUrl = "";
	/**
	 * Records the source chosen last, "Camera" or "Image", when the picker is opened.
	 */
	private String selectfrom = "";
	/** Registers the upload observers; null once they are registered. */
	private Runnable uploadObservers;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("app", "Now working on client Goal List");
		binding = ActivityUpdateGoalBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		context = this;
        addClientFormValidate(savedInstanceState);
		Utils.CHANGE_COLOR_OF_ANDROID_STATUS_BAR(this);
		setFontAwsomeToViews();
		prefs = getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
		Progress_dialog();
		clientUpdateAddGoalPresenter = new ClientUpdateAddPresenter(this,
				context);
		listDashboardPresenter = new ListDashboardPresenter(this, context);
		trainerListPresenter = new TrainerListPresenter(this, context);
		final ViewModelProvider provider = new ViewModelProvider(this);
		notesViewModel = provider.get(ClientNotesViewModel.class);
		wearablesViewModel = provider.get(WearablesViewModel.class);
		clientDetailsViewModel = provider.get(ClientDetailsViewModel.class);
		// When the profile data carries a PAR-Q or contract URL, the URL is copied into the detail
		// and the matching View button is shown and wired.
		clientDetailsViewModel.getClientProfileData().observe(this, profileData -> {
			if (profileData != null) {
				if (!Utils.isNullOrEmpty(profileData.getPar_q())) {
					listDashboard_detail.setPar_q(profileData.getPar_q());
					binding.btnViewOther.setVisibility(View.VISIBLE);
					binding.btnViewOther.setOnClickListener(ClientDetailsActivity.this);
				}

				if (!Utils.isNullOrEmpty(profileData.getContract())) {
					listDashboard_detail.setContract(profileData.getContract());
					binding.btnViewContract.setVisibility(View.VISIBLE);
					binding.btnViewContract.setOnClickListener(ClientDetailsActivity.this);
				}
			}
		});
		// On the non-gym edit path this fills listDashboard_detail at once; on the gym path the
		// detail arrives later through validDetailsList.
		gettingDataFromPreviousActivity();

		// The observers are registered once the client id is known. On the gym path the detail is
		// filled in by validDetailsList, which registers them at that point.
		uploadObservers = () -> {
			// Watches the unique work name that uploadFile enqueues for the contract. RUNNING or
			// ENQUEUED shows the spinner; any other state hides it. SUCCEEDED stores the worker's
			// "url" output as the contract so View opens the new file, and FAILED shows an error
			// snackbar.
			WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData(TAG_CONTRACT + listDashboard_detail.getClientIDNumber()).observe(this, infos -> {
				for (WorkInfo info : infos) {
					if (info.getState() == WorkInfo.State.RUNNING || info.getState() == WorkInfo.State.ENQUEUED) {
						binding.progressContract.setVisibility(View.VISIBLE);
					} else {
						binding.progressContract.setVisibility(View.GONE);

						if (info.getState() == WorkInfo.State.SUCCEEDED) {
							String fileUrl = info.getOutputData().getString("url");
							if (fileUrl != null && !fileUrl.trim().isEmpty()) {
								listDashboard_detail.setContract(fileUrl);
							}
						} else if (info.getState() == WorkInfo.State.FAILED) {
							Utils.showSnackbarShort(this, getString(R.string.something_went_wrong));
						}
					}
				}
			});

			// Same handling for the other-document upload, except a finished URL is stored in the
			// PAR-Q field that btnViewOther opens.
			WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData(TAG_OTHER + listDashboard_detail.getClientIDNumber()).observe(this, infos -> {
				for (WorkInfo info : infos) {
					if (info.getState() == WorkInfo.State.RUNNING || info.getState() == WorkInfo.State.ENQUEUED) {
						binding.progressOther.setVisibility(View.VISIBLE);
					} else {
						binding.progressOther.setVisibility(View.GONE);

						if (info.getState() == WorkInfo.State.SUCCEEDED) {
							String fileUrl = info.getOutputData().getString("url");
							if (fileUrl != null && !fileUrl.trim().isEmpty()) {
								listDashboard_detail.setPar_q(fileUrl);
							}
						} else if (info.getState() == WorkInfo.State.FAILED) {
							Utils.showSnackbarShort(this, getString(R.string.something_went_wrong));
						}
					}
				}
			});
		};
		// Runs the observers now when the client id is already known (non-gym edit); on the add
		// and gym paths it returns and leaves them pending.
		registerUploadObservers();

        binding.tick.setOnClickListener(this);
        binding.etDateOfBirthUpdate.setOnClickListener(this);
        binding.dateLl.setOnClickListener(this);
        binding.profileImage.setOnClickListener(this);
        // Gaining focus opens the same picker choice as a click: the stored date when editing with
        // a known date, otherwise today.
        binding.etDateOfBirthUpdate.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				if (Action.equals("listner") && !existance_date.equals("")) {
					pick_date_exist();
				} else {
					pick_date();
				}
			}
		});
		binding.clientAccountSwitch.setOnClickListener(this);
        binding.emailClientSwitch.setOnClickListener(this);
        binding.tvClientChangePw.setOnClickListener(this);
        binding.profileImage.setOnClickListener(this);
    }

	private void registerUploadObservers() {
		// Runs the observer setup at most once: the field is nulled after running, so a second
		// call adds no duplicate observers. Until a client id exists the call does nothing and the
		// setup stays pending.
		if (uploadObservers == null || listDashboard_detail == null || listDashboard_detail.getClientIDNumber() == null) {
			return;
		}
		uploadObservers.run();
		uploadObservers = null;
	}

	private void addClientFormValidate(Bundle savedInstanceState){
        // Binds AddClientViewModel to the layout; setting the lifecycle owner lets the bound
        // LiveData fields update the views.
        addClientViewModel = ViewModelProviders.of(this).get(AddClientViewModel.class);
        binding.setModel(addClientViewModel);
        binding.setLifecycleOwner(this);
        binding.etEmailUpdate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String  email = addClientViewModel.getEditTextEmail().getValue();
                // Checks run only when the field loses focus. A non-null email not matching the
                // pattern gets an error; a password of five characters, such as "abc12", fails the
                // six-character minimum.
                if (!hasFocus) {
                    if (email != null && !Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                        binding.etEmailUpdate.setError("Invalid email address");
                    }
                }
            }
        });
        binding.etPasswordUpdate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String password = addClientViewModel.getEditTextPassword().getValue();
                if (!hasFocus) {
                    if (password != null && password.length() < 6){
                        binding.etPasswordUpdate.setError("Password requires 6 characters or longer");
                    }
                }
            }
        });
    }

	private void Progress_dialog() {
		// Built once and non-cancelable, so the user cannot dismiss it while a presenter call is
		// running; showProgress and hideProgress toggle it.
		pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
		pDialog.getProgressHelper().setBarColor(
				ContextCompat.getColor(context, R.color.app_base_color));
		pDialog.setTitleText(getString(R.string.progress_dialog_title));
		pDialog.setCancelable(false);
	}

	private void gettingDataFromPreviousActivity() {
		// If no user is stored in PrefManager, none of the branches run and the form stays
		// unfilled.
		user = PrefManager.getInstance(this).getUser();
		Intent intent = getIntent();
		Action = intent.getStringExtra("action");
		if (user != null){ /*   Null checking on User */

			String gym = user.getDataNoArray().getGym();
			// The account counts as a gym only when getGym returns "1"; null or any other value
			// does not.
			isGym = gym != null && gym.equals("1");

			if (Action.equals("listner")){
				String client_id = intent.getStringExtra("client_id");
				if (isGym){
					// Asynchronous fetch; the result arrives in validDetailsList(ListDashboard),
					// which calls init and registers the upload observers.
					listDashboardPresenter.getClientDetails(user, client_id);
				} else {
					ExternalUser externalUser = intent.getParcelableExtra("details");
					if (externalUser != null){
						listDashboard_detail = externalUser.createListDashboardDetail();
					}

					if (listDashboard_detail != null){
						init(listDashboard_detail);
					} else {
						// Without a detail there is no client id for tags or notes, so that
						// section is hidden.
						binding.tagAndNotesCL.setVisibility(View.GONE);
					}
				}
				binding.addClientButtons.setVisibility(View.GONE);
				binding.callButtons.setVisibility(View.VISIBLE);
			} else {
				if (isGym){
					// Loads trainers for the spinner; the result arrives in
					// validDetailsList(TrainerDashboard).
					trainerListPresenter.getAssignableTrainers(user);
				}
				mToolbar = initToolbar(getResources().getString(R.string.add_client), null);
				initBackButton();
				binding.tagAndNotesCL.setVisibility(View.GONE);
				binding.callButtons.setVisibility(View.GONE);
				binding.addClientButtons.setVisibility(View.VISIBLE);
			}
		}
	}

	private void init(ListDashboard.ListDashboard_Detail detail){
		// Fills the form from the detail and binds every listener that needs the client id. Both
		// date texts expect "yyyy-MM-dd HH:mm:ss" and are shown as "MMM dd, yyyy"; text that fails
		// to parse is shown as it is.
		setupAsClient = detail.getClientUserID();
			binding.sugnUPdateLL.setVisibility(View.VISIBLE);
			try {
				binding.clientSignUpDate.setText(DateHelper.prettify(detail.getClientSignUpDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
			} catch (ParseException e){
				binding.clientSignUpDate.setText(detail.getClientSignUpDate());
			}

			try {
                binding.clientLastLoginDate.setText(DateHelper.prettify(detail.getClientLastLoginDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
            } catch (ParseException e){
                binding.clientLastLoginDate.setText(detail.getClientLastLoginDate());
            }
		// TYPE_NULL keeps the keyboard from opening, so the date is only set through the picker.
		binding.etDateOfBirthUpdate.setInputType(InputType.TYPE_NULL);
		mToolbar = initToolbar(getResources().getString(R.string.edit_client), null);
		initBackButton();
        	/* Setting Content in edittext and etc */
		binding.etEmailUpdate.setText(detail.getClientUserID());
		addClientViewModel.getEditTextEmail().setValue(detail.getClientUserID());
		// A client that already has an email gets the change-password link instead of the password
		// field; the password is then changed through Change_Password_Dialog.
		if (binding.etEmailUpdate.getText().length() > 0)
		{
			binding.tvClientChangePw.setVisibility(View.VISIBLE);
			binding.etPasswordUpdate.setVisibility(View.GONE);
		}
		binding.etPasswordUpdate.setText("");
		try {
			binding.etDateOfBirthUpdate.setText(DateHelper.prettifyDate(detail.getDateOfBirth()));
		} catch (ParseException e){
			binding.etDateOfBirthUpdate.setText(detail.getDateOfBirth());
		}
		// Stores the date of birth in slash form so pick_date_exist can split it into year, month
		// and day; it stays empty when no date is known.
		if (detail.getDateOfBirth() != null && !detail.getDateOfBirth().equals("")){
			existance_date = Utils.formatLocaleDefaultDateToSlashSeparated(detail.getDateOfBirth());
		}
		binding.etPhoneNumber.setText(detail.getPhoneNumber());
		binding.etLikesUpdate.setText(detail.getLikes());
		binding.etDislikesUpdate.setText(detail.getDislikes());
		binding.etGoalsUpdate.setText(detail.getGoals());
		binding.etDisplayNameUpdate.setText(detail.getClientDisplayName());
		binding.etInjuriesUpdate.setText(detail.getInjuries());

		// A value of 1 labels the button View, anything else Create; both lead to PARQActivity
		// through onClick.
		if (detail.getOnlinePARQExists() != null && detail.getOnlinePARQExists() == 1){
			binding.btnCreateOnlineParq.setText(getString(R.string.view));
		} else {
			binding.btnCreateOnlineParq.setText(getString(R.string.create));
		}


		binding.btnHaveClientUpdate
		.setOnClickListener(this);

		binding.btnCreateOnlineParq.setOnClickListener(this);

		binding.btnUploadContract.setOnClickListener(this);
		binding.btnUploadOther.setOnClickListener(this);

		if (detail.getPar_q() != null && !detail.getPar_q().isEmpty()) {
			binding.btnViewOther.setVisibility(View.VISIBLE);
			binding.btnViewOther.setOnClickListener(this);
		}

		if (detail.getContract() != null && !detail.getContract().isEmpty()) {
			binding.btnViewContract.setVisibility(View.VISIBLE);
			binding.btnViewContract.setOnClickListener(this);
		}

		String picture = detail.getClientProfilePic();
		// The picture is loaded only for a non-empty URL; otherwise the layout's default image
		// stays.
		if (picture != null && !picture.isEmpty()) {
			GlideApp.with(context)
			.load(picture)
					.fitCenter()
					.centerCrop()
					.into(binding.profileImage);
		}

		final String clientUserID = detail.getClientUserID();
		// The recipient is the client's user id captured when init ran, not the current text of
		// the email field.
		binding.clientEmail.setOnClickListener(view -> {
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			String clientEmail[]={clientUserID};
			emailIntent.putExtra(Intent.EXTRA_EMAIL, clientEmail);
			startActivity(Intent.createChooser(emailIntent,
					getResources().getString(R.string.send_email)));
		});
		binding.clientMessage.setOnClickListener(view -> {
			Intent messageIntent = new Intent(Intent.ACTION_VIEW);
			// The stored phone is preferred and the edited field is the fallback; dashes are
			// stripped, so "12-34" becomes "1234". With both empty a snackbar is shown and no
			// intent starts.
			String number = detail.getPhoneNumber();
			String fixedPhone = binding.etPhoneNumber.getText().toString().trim();
			if (number.isEmpty()) {
				number = fixedPhone;
			}
			if (number.isEmpty()) {
				Utils.showSnackbar(context,
						context.getResources().getString(R.string.no_phone_supplied));
			} else {
				number = number.replace("-", "");
				messageIntent.setType("vnd.android-dir/mms-sms");
				messageIntent.putExtra("address", number);
				startActivity(Intent.createChooser(messageIntent,
						getResources().getString(R.string.send_message)));
			}
		});
		binding.clientPhone.setOnClickListener(view -> {
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
			// Same phone choice as the message button, but opens the dialer with a "tel:" URI
			// instead of sending.
			String phone = detail.getPhoneNumber();
			String fixedPhone = binding.etPhoneNumber.getText().toString().trim();
			if (phone.isEmpty()) {
				phone = fixedPhone;
			}
			if (phone.isEmpty()) {
				Utils.showSnackbar(context,
						context.getResources().getString(R.string.no_phone_supplied));
			} else {
				phone = phone.replace("-", "");
				phoneIntent.setData(Uri.parse("tel:" + phone));
				startActivity(phoneIntent);
			}
		});

		initWearablesData(detail);

		// updateTagsLayout needs both lists, so it observes both and rebuilds whichever arrives
		// last.
		clientDetailsViewModel.getClientTags().observe(this, tags -> updateTagsLayout());
		clientDetailsViewModel.getTags().observe(this, tags -> updateTagsLayout());
		clientDetailsViewModel.queryAllTags();
		if (detail != null && detail.getClientIDNumber() != null) {
			clientDetailsViewModel.queryClientTags(detail.getClientIDNumber());
		}

		// Shows the newest note card only when the note text is non-empty, and keeps the note for
		// the edit and delete buttons; it can be null when the card is hidden.
		notesViewModel.getMostRecentLiveData(user, detail.getClientIDNumber()).observe(this, clientNote -> {
			if (clientNote != null && !Utils.isNullOrEmpty(clientNote.getNote())) {
				binding.recentNoteCard.setVisibility(View.VISIBLE);
				binding.topClientNote.tvNote.setText(clientNote.getNote());
				try {
					binding.topClientNote.tvTimeStamp.setText(DateHelper.prettifyDateTime(clientNote.getDateCreated()));
				} catch (ParseException e) {
					binding.topClientNote.tvTimeStamp.setText(clientNote.getDateCreated());
				}

			} else {
				binding.recentNoteCard.setVisibility(View.GONE);
			}
			mostRecentNote = clientNote;
		});

		clientDetailsViewModel.getAllAchievements(detail.getClientIDNumber()).observe(this, achievements -> {
			if (achievements != null && achievements.size() > 0) {
				// The adapter is created on the first non-empty list; later lists are passed to
				// updateList so the recycler keeps its adapter.
				if (achievementsAdapter == null) {
					binding.achievementsRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
					achievementsAdapter = new AchievementsAdapter(achievements, ClientDetailsActivity.this);
					binding.achievementsRecycler.setAdapter(achievementsAdapter);
				} else {
					achievementsAdapter.updateList(achievements);
				}
				binding.achievementsRecycler.setVisibility(View.VISIBLE);
			} else {
				binding.achievementsRecycler.setVisibility(View.GONE);
			}
		});

		binding.tvTagsTitle.setOnClickListener(v -> {
			// Each section header toggles its group by the arrow's rotation: 270 means expanded
			// and collapses it, 90 means collapsed and expands it; any other rotation is ignored.
			// The next three headers work the same way.
			if (binding.btnCollapseTags.getRotation() == 270) {
				binding.groupTags.setVisibility(View.GONE);
				binding.btnCollapseTags.setRotation(90);
			} else if (binding.btnCollapseTags.getRotation() == 90) {
				binding.groupTags.setVisibility(View.VISIBLE);
				binding.btnCollapseTags.setRotation(270);
			}
		});
		binding.tvNotesTitle.setOnClickListener(view -> {
			if (binding.btnCollapseNotes.getRotation() == 270) {
				binding.groupNotes.setVisibility(View.GONE);
				binding.btnCollapseNotes.setRotation(90);
			} else if (binding.btnCollapseNotes.getRotation() == 90) {
				binding.groupNotes.setVisibility(View.VISIBLE);
				binding.btnCollapseNotes.setRotation(270);
			}
		});
		binding.tvUploadsTitle.setOnClickListener(view -> {
			if (binding.btnCollapseUploads.getRotation() == 270) {
				binding.uploadsCL.setVisibility(View.GONE);
				binding.btnCollapseUploads.setRotation(90);
			} else if (binding.btnCollapseUploads.getRotation() == 90) {
				binding.uploadsCL.setVisibility(View.VISIBLE);
				binding.btnCollapseUploads.setRotation(270);
			}
		});
		binding.tvClientAchievementsTitle.setOnClickListener(view -> {
			if (binding.btnCollapseAchievements.getRotation() == 270) {
				binding.achievementsRecycler.setVisibility(View.GONE);
				binding.btnCollapseAchievements.setRotation(90);
			} else if (binding.btnCollapseAchievements.getRotation() == 90) {
				binding.achievementsRecycler.setVisibility(View.VISIBLE);
				binding.btnCollapseAchievements.setRotation(270);
			}
		});
		binding.btnViewAllNotes.setOnClickListener(view -> {
			// Hands the notes screen the user and the detail converted back to an ExternalUser.
			Intent intent = new Intent(this, ClientNotesActivity.class);
			intent.putExtra("user", user);
			intent.putExtra("client_detail", ExternalUser.createFromListDashboardDetail(detail));
			startActivity(intent);
		});
		binding.btnAddNote.setOnClickListener(view -> {
			editNoteDialog(null, true, detail.getClientIDNumber());
		});
		binding.topClientNote.btnEdit.setOnClickListener(view -> {
			editNoteDialog(mostRecentNote, false, detail.getClientIDNumber());
		});
		binding.topClientNote.btnDelete.setOnClickListener(view -> {
			// After confirmation the note kept in mostRecentNote is deleted through the view
			// model.
			new AlertDialog.Builder(context)
					.setTitle(getString(R.string.alert))
					.setMessage(getString(R.string.are_you_sure_delete))
					.setPositiveButton(R.string.ok, (dialog, id) -> {
						notesViewModel.deleteNote(user, mostRecentNote);
					})
							.setNegativeButton(R.string.cancel, (dialog, id) -> {
								dialog.dismiss();
							})
									.show();
		});
	}

	private void initWearablesData(ListDashboard.ListDashboard_Detail detail) {
		// Sets up the day paging and one observer per health data type. Each observer with data
		// sets isThereHealthData, which is never reset to false, and then calls checkHealthData to
		// show or hide the no-data text.
		binding.activitySummaryLayout.btnNext.setOnClickListener(v -> {
			// Next moves only while a later day exists: with three days, index 2 is the last, so a
			// tap there does nothing.
			if (activityBuckets != null && !activityBuckets.isEmpty() && activityIndex < activityBuckets.size() - 1) {
				activityIndex++;
				updateActivityCard(activityBucketMap.get(activityBuckets.get(activityIndex)));
			}
		});
		binding.activitySummaryLayout.btnPrevious.setOnClickListener(v -> {
			if (activityBuckets != null && !activityBuckets.isEmpty() && activityIndex > 0) {
				activityIndex--;
				updateActivityCard(activityBucketMap.get(activityBuckets.get(activityIndex)));
			}
		});

		binding.stepDataLayout.setVisibility(View.GONE); // default visibility set to gone as we will show relevant cards only
		binding.tvNoData.setVisibility(View.VISIBLE);
		// Health data is observed only when the user has account data; otherwise the no-data text
		// stays visible.
		if (user != null && user.getDataNoArray() != null) {
			String id = detail.getClientIDNumber();
			wearablesViewModel.getClientStepData(user, id).observe(this, stepData -> {
				if (stepData != null && stepData.size() > 0) {
					isThereHealthData = true;
					binding.stepSummaryLayout.stepSummaryLayout.setVisibility(View.VISIBLE);
					binding.stepSummaryLayout.tvCount.setVisibility(View.GONE);
					binding.stepSummaryLayout.tvCountLabel.setVisibility(View.GONE);
					binding.stepSummaryLayout.graphFrame.removeAllViews();
					binding.stepSummaryLayout.graphFrame.addView(FitHelper.getStepSummaryChart(context, stepData));
				} else {
					binding.stepSummaryLayout.stepSummaryLayout.setVisibility(View.GONE);
				}
				checkHealthData();
			});

			wearablesViewModel.getClientActivityData(user, id).observe(this, activityData -> {
				if (activityData != null && activityData.size() > 0) {
					isThereHealthData = true;
					binding.activitySummaryLayout.activitySummaryLayout.setVisibility(View.VISIBLE);
					// Groups records by date and drops those with a null date. Records dated A, A,
					// B give {A: two entries, B: one entry}.
					Map<String, List<ActivityData>> map = new HashMap<>();
					for (ActivityData data : activityData) {
						if (data.getDate() != null) {
							List<ActivityData> list = map.get(data.getDate());
							if (list == null) {
								list = new ArrayList<>();
							}

							list.add(data);
							map.put(data.getDate(), list);
						}
					}
					// The cast holds because map was created as a HashMap just above.
					activityBucketMap = (HashMap<String, List<ActivityData>>) map;
					if (map.isEmpty()) {
						binding.activitySummaryLayout.activitySummaryLayout.setVisibility(View.GONE);
					} else {
						binding.activitySummaryLayout.activitySummaryLayout.setVisibility(View.VISIBLE);
						// Keys are sorted as strings; for "yyyy-MM-dd" keys, the format
						// updateActivityCard parses, string order is date order, so the last index
						// is the newest day.
						activityBuckets = new ArrayList<>(map.keySet());
						Collections.sort(activityBuckets);
						// show the most recent day first
						activityIndex = activityBuckets.size() - 1;
						updateActivityCard(activityBucketMap.get(activityBuckets.get(activityIndex)));
					}
				} else {
					binding.activitySummaryLayout.activitySummaryLayout.setVisibility(View.GONE);
				}
				checkHealthData();
			});

			wearablesViewModel.getClientCaloriesData(user, id).observe(this, caloriesData -> {
				if (caloriesData != null && caloriesData.size() > 0) {
					isThereHealthData = true;
					binding.caloriesSummaryLayout.stepSummaryLayout.setVisibility(View.VISIBLE);
					binding.caloriesSummaryLayout.tvDataTypeLabel.setText(getString(R.string.calories));
					binding.caloriesSummaryLayout.tvCount.setVisibility(View.GONE);
					binding.caloriesSummaryLayout.tvCountLabel.setVisibility(View.GONE);
					binding.caloriesSummaryLayout.graphFrame.removeAllViews();
					binding.caloriesSummaryLayout.graphFrame.addView(FitHelper.getBarChartFromHealthData(context, caloriesData));
				} else {
					binding.caloriesSummaryLayout.stepSummaryLayout.setVisibility(View.GONE);
				}
				checkHealthData();
			});

			// Weight uses the outer weightDataLayout for visibility, unlike the other types, which
			// toggle their own summary layout.
			wearablesViewModel.getClientWeightData(user, id).observe(this, weightData -> {
				if (weightData != null && weightData.size() > 0) {
					isThereHealthData = true;
					binding.weightDataLayout.setVisibility(View.VISIBLE);
					binding.weightSummaryLayout.tvDataTypeLabel.setText(getString(R.string.weight));
					binding.weightSummaryLayout.stepSummaryLayout.setVisibility(View.VISIBLE);
					binding.weightSummaryLayout.tvCount.setVisibility(View.GONE);
					binding.weightSummaryLayout.tvCountLabel.setVisibility(View.GONE);
					binding.weightSummaryLayout.graphFrame.removeAllViews();
					binding.weightSummaryLayout.graphFrame.addView(FitHelper.getLineChartFromHealthData(context, weightData));
				} else {
					binding.weightDataLayout.setVisibility(View.GONE);
				}
				checkHealthData();
			});

			wearablesViewModel.getClientHeartRateData(user, id).observe(this, heartRateData -> {
				if (heartRateData != null && heartRateData.size() > 0) {
					isThereHealthData = true;
					binding.heartRateSummaryLayout.tvDataTypeLabel.setText(getString(R.string.heart_rate));
					binding.heartRateSummaryLayout.stepSummaryLayout.setVisibility(View.VISIBLE);
					binding.heartRateSummaryLayout.tvCount.setVisibility(View.GONE);
					binding.heartRateSummaryLayout.tvCountLabel.setVisibility(View.GONE);
					binding.heartRateSummaryLayout.graphFrame.removeAllViews();
					binding.heartRateSummaryLayout.graphFrame.addView(FitHelper.getBarChartFromHealthData(context, heartRateData));
				} else {
					binding.heartRateSummaryLayout.stepSummaryLayout.setVisibility(View.GONE);
				}
				checkHealthData();
			});

			wearablesViewModel.getClientBodyFatData(user, id).observe(this, bodyFatData -> {
				if (bodyFatData != null && bodyFatData.size() > 0) {
					isThereHealthData = true;
					binding.bodyFatSummaryLayout.tvDataTypeLabel.setText(getString(R.string.body_fat));
					binding.bodyFatSummaryLayout.stepSummaryLayout.setVisibility(View.VISIBLE);
					binding.bodyFatSummaryLayout.tvCount.setVisibility(View.GONE);
					binding.bodyFatSummaryLayout.tvCountLabel.setVisibility(View.GONE);
					binding.bodyFatSummaryLayout.graphFrame.removeAllViews();
					binding.bodyFatSummaryLayout.graphFrame.addView(FitHelper.getLineChartFromHealthData(context, bodyFatData));
				} else {
					binding.bodyFatSummaryLayout.stepSummaryLayout.setVisibility(View.GONE);
				}
				checkHealthData();
			});
		}

		binding.tvHealthDataTitle.setOnClickListener(v -> {
			// Collapsing hides both the data group and the no-data text. Expanding shows the group
			// if any type reported data, otherwise only the no-data text.
			if (binding.btnCollapseHealth.getRotation() == 270) {
				binding.tvNoData.setVisibility(View.GONE);
				binding.healthDataGroup.setVisibility(View.GONE);
				binding.btnCollapseHealth.setRotation(90);
			} else if (binding.btnCollapseHealth.getRotation() == 90) {
				Log.d(TAG, "collapseHealthData: " + isThereHealthData);
				if (isThereHealthData) {
					binding.healthDataGroup.setVisibility(View.VISIBLE);
				} else {
					binding.tvNoData.setVisibility(View.VISIBLE);
				}
				binding.btnCollapseHealth.setRotation(270);
			}
		});
	}

	protected void attemptToOpen (String url) {
		try{
			if(!url.equals("")) {
				if (!url.contains("http://") && !url.contains("https://")) {
					url = "https://" + url;
				}
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		} catch(Exception ex){
			Utils.showSnackbarShort(context, getString(R.string.error_opening_link));
		}
	}

	/**
	 * Null until the first non-empty achievements list arrives in init.
	 */
	private AchievementsAdapter achievementsAdapter;

	@Override
	public void onAchievementClicked(Achievement achievement) {
		// Opens the sharing dialog with the achievement's title and social media links; a null
		// achievement is ignored.
		if (achievement != null) {
			AchievementSharingDialogFragment dialogFragment = AchievementSharingDialogFragment.newInstance(achievement.getTitle(), achievement.getSocial_media_links());
			dialogFragment.show(getSupportFragmentManager(), "share_dialog");
		}
	}

	private void updateTagsLayout() {
		// Works on copies so removeAll does not change the lists held by the view model. The
		// spinner offers account tags not yet on the client, and the chips show the client's tags.
		Log.d(TAG, "updateTagsLayout:");
		List<AccountTag> tags = clientDetailsViewModel.getTags().getValue();
		List<AccountTag> clientTags = clientDetailsViewModel.getClientTags().getValue();
		if (tags != null && clientTags != null) {
			tags = new ArrayList<>(tags);
			clientTags = new ArrayList<>(clientTags);
			Log.d(TAG, "updateTagsLayout: tags " + tags.toString() + " clientTags " + clientTags.toString());
			// Matching relies on AccountTag equality.
			tags.removeAll(clientTags);
			// A blank entry after the tags is preselected, so the first tag can be picked too.
			List<Object> entries = new ArrayList<>(tags);
			entries.add("");
			ArrayAdapter<Object> adapter = new ArrayAdapter<>(context, R.layout.spinner_white_blank_text, entries);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			binding.tagSpinner.setAdapter(adapter);
			binding.tagSpinner.setOnItemSelectedListener(null); // workaround to avoid onItemSelected being called right away
			// The blank entry sits at index tags.size(): with three free tags the list has four
			// entries and index 3 is blank. Passing false skips the selection animation.
			binding.tagSpinner.setSelection(tags.size(), false);
			List<AccountTag> finalTags = tags;
			binding.tagSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (view instanceof TextView) {
						((TextView) view).setText(null); // set selected item to blank
					}
					if (finalTags.size() > position) { // position refers to an actual tag
						AccountTag selected = finalTags.get(position);
						if (listDashboard_detail != null && listDashboard_detail.getClientIDNumber() != null) { // client id must be not null too
							if (selected.getName() != null) { // selected tag must have name too to be added by this method
								// Only a named tag is added, and only when a client id exists.
								clientDetailsViewModel.addTagToClient(listDashboard_detail.getClientIDNumber(), selected.getName());
							}
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			// Chips are rebuilt from scratch on every call, so none are duplicated.
			binding.tagChipGroup.removeAllViews();
			for (AccountTag tag : clientTags) {
				Chip newChip = (Chip) getLayoutInflater().inflate(R.layout.material_chip_entry, binding.tagChipGroup, false);
				newChip.setText(tag.getName());
				if (tag.getColor() != null) {
					String colorText = "#" + tag.getColor(); // color is stored without the leading #
					try {
						// Color.parseColor throws on text it cannot read; the catch keeps the
						// chip's default background.
						newChip.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor(colorText)));
					} catch (Exception e) {

					}
				}
				newChip.setOnCloseIconClickListener(v -> {
					// Removal needs the tag id and a client id; otherwise tapping the close icon
					// does nothing.
					if (tag.getId() != null && listDashboard_detail != null && listDashboard_detail.getClientIDNumber() != null) {
						clientDetailsViewModel.removeTagFromClient(listDashboard_detail.getClientIDNumber(), tag.getId());
					}
				});
				Log.d(TAG, "updateTagsLayout: adding chip");
				binding.tagChipGroup.addView(newChip);
			}

		}
	}

	private void updateActivityCard(List<ActivityData> activityData) {
		// All entries in a bucket share a date, so the first entry's date keys the chart cache.
		// The date is shown as "MMM dd" from "yyyy-MM-dd", or raw when it does not parse. A null
		// or empty list leaves the card unchanged.
		if (activityData != null && !activityData.isEmpty()) {
			String date = activityData.get(0).getDate();
			PieChart chart = activityChartMap.get(date);
			if (chart == null) {
				chart = FitHelper.getActivitySummaryChart(context, activityData);
				if (chart == null) {
					chart = new PieChart(context); // fall back to a blank chart
				}
				activityChartMap.put(date, chart);
			}

			try {
				binding.activitySummaryLayout.tvDate.setText(DateHelper.prettify(date, "yyyy-MM-dd", "MMM dd"));
			} catch (ParseException e) {
				binding.activitySummaryLayout.tvDate.setText(date);
			}
			// A view can have only one parent, so the frame is cleared before a cached chart is
			// added back into it.
			binding.activitySummaryLayout.graphFrame.removeAllViews();
			binding.activitySummaryLayout.graphFrame.addView(chart);
		}
	}

	private void checkHealthData() {
		// Shows the no-data text until any health observer has reported data.
		if (isThereHealthData) {
			binding.tvNoData.setVisibility(View.GONE);
		} else {
			binding.tvNoData.setVisibility(View.VISIBLE);
		}
	}

	private void editNoteDialog(ClientNote note, boolean isAddAction, String clientId) {
		// One dialog serves both add and edit. Inflating against the window root gives proper
		// layout params without attaching the view. Blank text saves nothing, but the dialog still
		// closes.
		String title = getString(isAddAction ? R.string.add_note : R.string.edit_note);
		ViewGroup root = (ViewGroup) getWindow().getDecorView().getRootView();
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogLayout = inflater.inflate(R.layout.dialog_client_note, root, false);
		EditText editText = ((TextInputLayout) dialogLayout.findViewById(R.id.tilNote)).getEditText();
		if (!isAddAction && note != null && editText != null) {
			editText.setText(note.getNote());
		}
		new android.app.AlertDialog.Builder(context)
				.setTitle(title)
				.setView(dialogLayout)
				.setPositiveButton(R.string.ok, (dialog, which) -> {
					String text = editText != null ? editText.getText().toString().trim() : "";
					if (!text.isEmpty()) {
						if (isAddAction) {
							// The creation time is formatted as "yyyy-MM-dd HH:mm:ss" in the
							// English locale so it does not depend on the device language.
							notesViewModel.addNote(user, clientId, text, DateHelper.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH));
						} else {
							if (note != null) {
								notesViewModel.updateNote(user, note, text);
							}
						}
					}
					dialog.dismiss();
				})
				.setNegativeButton(R.string.cancel, (dialog, which) -> {
					dialog.dismiss();
				})
				.show();
	}

	private void setFontAwsomeToViews() {
		// Applies Utils.FONTS to each form field and to the two switch labels.
		Utils.FONTS(this, binding.etEmailUpdate);
		Utils.FONTS(this, binding.etPasswordUpdate);
		Utils.FONTS(this, binding.etDisplayNameUpdate);
		Utils.FONTS(this, binding.etDateOfBirthUpdate);
		Utils.FONTS(this, binding.etPhoneNumber);
		Utils.FONTS(this, binding.etGoalsUpdate);
		Utils.FONTS(this, binding.etLikesUpdate);
		Utils.FONTS(this, binding.etDislikesUpdate);
		Utils.FONTS(this, binding.etInjuriesUpdate);

		// client account and email buttons text
		Utils.FONTS(this, binding.tvEmailClient);
		Utils.FONTS(this, binding.tvClientAccount);
	}

	@Override
	public void validListDetails(ClientUpdateAddGoals body, String message) {
        if (isImageAdded) {
            clientUpdateAddGoals = body;
            uploadImageToServer(body.getUserData().getTrainercode(), body.getClientUserIDNumber(), imageFile);
        } else {
            if (!changedPassword) {
				Call_Dialog_Of_Succesfully();
            }
			// Cleared here so the next successful save navigates home as usual.
			changedPassword = false;
			FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

			Bundle bundle = new Bundle();
			bundle.putString("method", "1");
			mFirebaseAnalytics.logEvent("client_created", bundle);
        }

	}

	@Override
	public void inValidLoginDetails(String message) {
		// Shows the presenter's failure message in an alert dialog.
		call_dialog_for_alart(message);
	}

	@Override
	public void validDetailsList(ListDashboard body) {
		// Gym edit path: the first entry is taken as the client, and the upload observers are
		// registered now that its id is known.
		listDashboard_detail = body.getData().get(0);
		if (listDashboard_detail != null) {
			init(listDashboard_detail);
			registerUploadObservers();
		}

	}

	@Override
	public void validDetailsList(TrainerDashboard body) {
			// Builds the trainer spinner from display names, skipping null names. Selecting a row
			// stores that position's trainer id in assignedTrainer, which the add path sends.
			trainerDashboard = body;
			List<String> trainerList = new ArrayList<String>();
			for (int i = 0; i < body.getData().size(); i++) {
				if (body.getData().get(i).getTrainerDisplayName() != null) {
					trainerList.add(body.getData().get(i).getTrainerDisplayName());
				}
			}
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
					android.R.layout.simple_spinner_dropdown_item, trainerList);
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			binding.spinnerTrainerId.setAdapter(dataAdapter);
			// The trainer spinner is shown only for gym accounts.
			if (isGym) {
				binding.spinnerTrainerId.setVisibility(View.VISIBLE);
			}
			binding.spinnerTrainerId
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							if (trainerDashboard != null) {
								assignedTrainer = trainerDashboard.getData()
										.get(position).getTrainerIDNumber();
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
	}

	@Override
	public void inValidDetails(String message) {
		Utils.showSnackbar(this, message + "");
	}

	@Override
	public void showProgress() {
		// Called by the presenters before a request starts.
		pDialog.show();
	}

	@Override
	public void hideProgress() {
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		// Dismissing the dialog before destruction keeps its window from outliving the activity.
		hideProgress();
		super.onDestroy();
	}

	@Override
	public void onError(String message) {
		Utils.showSnackbar(this, message + "");
	}

	@Override
	public void noInternetConnection(String message) {
		Utils.showSnackbar(this, message + "");
	}


	@Override
	public void onClick(View v) {
		// Dispatches by view id. Both date views open the picker at the stored date only when
		// editing with a known date, otherwise at today.
		switch (v.getId()) {
		case R.id.tick:
			Update_Or_Add_List_Detail(Action);
			break;
		case R.id.et_date_of_birth_update:
			if (Action.equals("listner")) {
				if (existance_date.equals("")) {
					pick_date();
				} else {
					pick_date_exist();
				}
			} else {
				pick_date();
			}
			break;
		case R.id.tv_client_change_pw:
			Change_Password_Dialog();
			break;
		case R.id.date_ll:
			if (Action.equals("listner")) {
				if (existance_date.equals("")) {
					pick_date();
				} else {
					pick_date_exist();
				}
			} else {
				pick_date();
			}
			break;
		case R.id.profile_image:
			image_profile_clicked();
			break;
		case R.id.btnHaveClientUpdate:
			// After confirmation, asks the view model to email the client a PAR-Q request using
			// the client id, display name and user id.
			new AlertDialog.Builder(this)
					.setTitle(R.string.send_email)
					.setMessage("Would you like to send your client a link to the online PAR-Q for them to fill out themselves?" +
							" You will then be able to view it online or print it out.")
					.setPositiveButton(R.string.ok,
							(dialog, id) -> {
								clientDetailsViewModel.emailClientParqRequest(listDashboard_detail.getClientIDNumber(),
										listDashboard_detail.getClientDisplayName(), listDashboard_detail.getClientUserID());
								dialog.dismiss();
							})
					.setNegativeButton(R.string.cancel,
							(dialog, id) -> {
								dialog.dismiss();
							})
					.show();
			break;
		case R.id.btnCreateOnlineParq:
			// PARQActivity receives the user and the client's id, name, email, phone and date of
			// birth in one bundle.
			Intent newParqIntent = new Intent(this, PARQActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("user_detail", user);
			bundle.putString("client_id", listDashboard_detail.getClientIDNumber());
			bundle.putString("client_name", listDashboard_detail.getClientDisplayName());
			bundle.putString("client_email", listDashboard_detail.getClientUserID());
			bundle.putString("client_phone", listDashboard_detail.getPhoneNumber());
			bundle.putString("client_dob", listDashboard_detail.getDateOfBirth());
			newParqIntent.putExtras(bundle);
			startActivity(newParqIntent);
			break;
		case R.id.btnUploadContract:
			// Lets the user pick a document of any MIME type; the result returns to
			// onActivityResult under INTENT_GET_CONTRACT.
			Intent contractIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			contractIntent.addCategory(Intent.CATEGORY_OPENABLE);
			contractIntent.setType("*/*");
			startActivityForResult(Intent.createChooser(contractIntent, null), INTENT_GET_CONTRACT);
			break;
		case R.id.btnViewContract:
			attemptToOpen(listDashboard_detail.getContract());
			break;
		case R.id.btnUploadOther:
			// Same picker for the other document; the result returns under INTENT_GET_OTHER.
			Intent parqIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			parqIntent.addCategory(Intent.CATEGORY_OPENABLE);
			parqIntent.setType("*/*");
			startActivityForResult(Intent.createChooser(parqIntent, null), INTENT_GET_OTHER);
			break;
		case R.id.btnViewOther:
			attemptToOpen(listDashboard_detail.getPar_q());
			break;
        case R.id.email_client_switch:
            // The field is flipped and written back, so the switch always shows the field's value.
            eSwitch = !eSwitch;
            binding.emailClientSwitch.setChecked(eSwitch);
            break;
        case R.id.client_account_switch:
            aSwitch = !aSwitch;
            binding.clientAccountSwitch.setChecked(aSwitch);

            // With the account off, the welcome-email row is hidden but keeps its space
            // (INVISIBLE), while the email and password layout is removed (GONE).
            if (!aSwitch) {
                binding.welcomeEmail.setVisibility(View.INVISIBLE);
                binding.emailPwLayout.setVisibility(View.GONE);
            } else {
                binding.welcomeEmail.setVisibility(View.VISIBLE);
                binding.emailPwLayout.setVisibility(View.VISIBLE);
            }
        break;
		}
	}

	private void pick_date_exist() {
		// Expects existance_date as year/month/day. The month is reduced by one because the picker
		// counts months from 0, so a month part of 07 opens on index 6.
		String[] array = existance_date.split("/");
		int year = Integer.parseInt(array[0]);
		int month = Integer.parseInt(array[1]) - 1;
		int day = Integer.parseInt(array[2]);
		final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
				(DatePickerDialog.OnDateSetListener) this, year, month, day);
		datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
	}

	private void Update_Or_Add_List_Detail(String action) {
        // Collects the trimmed form fields, turns the switches into "1"/"0", and uses the dialog
        // password instead of the field once the password has been changed.
        String e = binding.etEmailUpdate.getText().toString().trim();
        String p = binding.etPasswordUpdate.getText().toString().trim();
        String displayname = binding.etDisplayNameUpdate.getText().toString()
                .trim();
        String dob = GetDate();
        String ptn = binding.etPhoneNumber.getText().toString().trim();
        String goals = binding.etGoalsUpdate.getText().toString().trim();
        String likes = binding.etLikesUpdate.getText().toString().trim();
        String dislikes = binding.etDislikesUpdate.getText().toString().trim();
        String inujuries = binding.etInjuriesUpdate.getText().toString()
				.trim();
        String emailSwitchValue = binding.emailClientSwitch.isChecked() ? "1" : "0";
        String clientAccountSwitchValue = binding.clientAccountSwitch .isChecked() ? "1" : "0";
        String password = changedPassword ? currentPassword : p;

		String gym = user.getDataNoArray().getGym();
		// A gym account with no trainer chosen sends "0"; a non-gym account always assigns itself;
		// a gym account with a chosen trainer keeps that id.
		if ((assignedTrainer == null) && (gym != null && gym.equals("1"))) {
			assignedTrainer = "0";
		} else if (gym == null || !gym.equals("1")) {
			assignedTrainer = user.getDataNoArray().getUserIdNumber();
		}
        Log.e("app","Action is :" + action);

        if (action.equals("listner")) {

		    // Editing sends the client's id and current trainer, existance_date as the birth date,
		    // and empty switch and gym values with the "listner" action.
		    String email = listDashboard_detail.getClientUserID();
			String clientIdNumber = listDashboard_detail.getClientIDNumber();
			String trainerIdNumber = listDashboard_detail.getClientTrainerIDNumber();

		    if (isEmailAndPasswordAndDisplayNameValid(e, password, displayname, email)) {
		        // The "No Email" placeholder passes validation but is sent as an empty email.
		        if (binding.etEmailUpdate.getText().toString().equals("No Email"))
		            e = "";
                clientUpdateAddGoalPresenter.Update_Add_Detail_of_User(user, clientIdNumber, e, password, displayname, existance_date, ptn, goals, likes, dislikes, inujuries, "", "", "", trainerIdNumber, "listner");
            }

        } else {

			// Adding sends no client id, the date rebuilt by GetDate, both switch values, the gym
			// flag and assignedTrainer with the "add" action.
			if (isEmailAndPasswordAndDisplayNameValid(e, password, displayname, "")) {
               if(binding.etEmailUpdate.getText().toString().equals("No Email"))
                   e = "";

                clientUpdateAddGoalPresenter.Update_Add_Detail_of_User(user, "", e, password, displayname, dob, ptn, goals, likes, dislikes, inujuries, emailSwitchValue, clientAccountSwitchValue, gym, assignedTrainer, "add");
            }
        }
    }

	private void updateClientPassword(String action) {
		// Only on the edit path: sends the dialog password with the current email field.
		// changedPassword is already true here, and validListDetails checks it.
		if (action.equals("listner")) {
		    String e = binding.etEmailUpdate.getText().toString().trim();
		    String p = currentPassword;
            Log.i("dhl","In update_client_password");
            String clientIdNumber = listDashboard_detail.getClientIDNumber();
            clientUpdateAddGoalPresenter.updateClientPassword(user,clientIdNumber,p,e);
		}
	}

	private boolean isEmailAndPasswordAndDisplayNameValid(String email,
			String password, String displayname, String clientUserID) {
        String emailSetToNoEmail = email.equals("No Email") ? "YES" : "NO";
        boolean validEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches() || emailSetToNoEmail.equals("YES") ? true
                : false;
        Boolean validPassword = false;
        boolean createClientAction = getTvToolBarTitle().getText().equals(getResources().getString(R.string.add_client));
		if (createClientAction) {
			if (aSwitch) {
				validEmail =  ((validEmail == true)
						&& !TextUtils.isEmpty(email)) ? true : false;
				validPassword = ((password.length() > 0)) ? true : false;
			} else {
				validEmail = true;
				validPassword = true;
			}
		} else if (createClientAction || !setupAsClient.isEmpty()) {
			if (createClientAction || setupAsClient.isEmpty()) {
				validPassword = false;
			} else {
				//edit client and already has signed up
				validEmail =  ((validEmail == true) || emailSetToNoEmail.equals("YES")
						&& !TextUtils.isEmpty(email)) ? true : false;
				validPassword = true;
			}
		} else {
			//edit client and has not signed up
			if ((email.isEmpty() && password.isEmpty()) || emailSetToNoEmail.equals("YES")){
				// Leaving both credentials empty keeps the client without an account; filling only
				// one of them fails.
				validPassword = true;
				validEmail = true;
			} else {
				validEmail =  ((validEmail == true)
						&& !TextUtils.isEmpty(email)) ? true : false;
				validPassword = ((password.length() > 0)) ? true : false;
			}
		}

        if (validEmail == false) {
            Utils.showSnackbar(this,getResources().getString(R.string.invalid_email));
            binding.etEmailUpdate.setError(getResources().getString(
                    R.string.invalid_email));
        }

        if (validPassword == false) {
            Utils.showSnackbar(this,getResources().getString(R.string.invalid_pass));
            binding.etPasswordUpdate.setError(getResources().getString(
                    R.string.invalid_pass));
        }

        Boolean validDisplayName = (!TextUtils.isEmpty(displayname)) ? true : false;

        if (validDisplayName == false) {
            Utils.showSnackbar(this,getResources().getString(R.string.invalid_name));
            binding.etDisplayNameUpdate.setError(getResources().getString(
                    R.string.invalid_name));
        }
        if ((validEmail == true && validPassword == true && validDisplayName == true)) {

            return true;
        } else {
            return false;
        }

	}

	private void pick_date() {
		// Opens the picker at today's date; the choice arrives in onDateSet.
		final Calendar calendar = Calendar.getInstance();
		final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
				(DatePickerDialog.OnDateSetListener) this,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
	}

	private void Call_Dialog_Of_Succesfully() {
        // Shows no dialog. It records a review interaction, then restarts the home screen with the
        // user and lastScreenIdentifier 1.
        ReviewsUtil.registerInteraction();
		Intent intent = new Intent(ClientDetailsActivity.this, HomeScreenActivity.class);
		// NEW_TASK with CLEAR_TASK clears the existing back stack, so back from home does not
		// return to this form.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		Bundle bundle = new Bundle();
		bundle.putParcelable("detail", user);
		bundle.putInt("lastScreenIdentifier", 1);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	private void Change_Password_Dialog() {
        LayoutInflater li = LayoutInflater.from(context);
        // Change-password dialog. The positive button's listener is replaced after show(), because
        // buttons exist only then, and because the builder's listener would close the dialog even
        // on empty input.
        View promptsView = li.inflate(R.layout.custom_dialog_change_pw, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        alertDialogBuilder.setView(promptsView);

        userInput = (EditText) promptsView.findViewById(R.id.et_input);

        changePasswordMessage = (TextView) promptsView.findViewById(R.id.forgot_pw_title);
        error_messsage = (TextView) promptsView.findViewById(R.id.error_mobicash);
        ll = (LinearLayout) promptsView.findViewById(R.id.ll_img);
        // ll is the error row; it stays hidden until an empty password is submitted and hides
        // again when the field is tapped.
        ll.setVisibility(View.GONE);

        userInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ll.setVisibility(View.GONE);
                userInput.setFocusableInTouchMode(true);
            }
        });

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int id) {

                            }
                        })
                .setNegativeButton("Cancel",

                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

        userInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Forces the soft keyboard open whenever the dialog's field gains focus.
                    alertDialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }

            }
        });

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
						String mobi_nmbr = userInput.getText().toString();
						// Any non-empty text is accepted: it is stored, the flag is set, the
						// update is sent and the dialog closes. Empty text shows the error row and
						// keeps the dialog open.
						boolean is_valied = !TextUtils.isEmpty(mobi_nmbr);

						boolean isError = !is_valied;
						if (isError) {
							ll.setVisibility(View.VISIBLE);
						} else {
							currentPassword = mobi_nmbr;
							changedPassword = true;
							updateClientPassword(Action);
							alertDialog.dismiss();
						}
                        userInput.setFocusable(false);
                    }
                });

        Utils.FONTS(context, changePasswordMessage);
        Utils.FONTS(context, userInput);
    }

	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                          int dayOfMonth) {
        // The picker month is zero-based, so 1 is added, and month and day are zero-padded. Month
        // 2 and day 5 give "03" and "05", sent as "<year>/03/05" and shown with the month name
        // from Utils.getMonthName.
        int temp = monthOfYear + 1;
        String month = temp + "";
        String day = dayOfMonth + "";

        if (temp < 10) {
            month = "0" + temp;
        }

        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        }

        String month_show = Utils.getMonthName(month);

        Date_To_Send = year + "/" + month + "/" + day;
        Date_To_Show = month_show + " " + day + ", " + year;

        if (!Date_To_Show.equals("")) {
            binding.etDateOfBirthUpdate.setText(Date_To_Show);
            // existance_date is updated so the edit path sends this date and the picker reopens on
            // it.
            existance_date = Date_To_Send;
        }

	}

	private String GetDate() {
		// Rebuilds a slash date from the shown "<month name> dd, yyyy" text: the comma is dropped,
		// the text is split on spaces, and the parts become year, the value of
		// Utils.getMonthNumber, and day.
		String _dtToshow_onPicker = "" + binding.etDateOfBirthUpdate.getText().toString().trim();
		String dtToshow_onLabel = "";
		if (_dtToshow_onPicker.length() > 0) {

			dtToshow_onLabel = binding.etDateOfBirthUpdate.getText().toString().trim();
			String Dobb = dtToshow_onLabel.replace(",", "");
			String[] a = Dobb.split(" ");

			// Text with fewer than three words, such as a raw date left in the field by init,
			// yields an empty date.
			if (a.length < 3) {
			    return "";
			}

			String mnth = Utils.getMonthNumber(a[0]);
			String date = a[1];
			String y = a[2];

			Date_To_Send = y + "/" + mnth + "/" + date;
			return Date_To_Send;

		}
		return "";
	}

	private void call_dialog_for_alart(String str) {
		// Alert with a single OK button that only dismisses; touching outside also closes it.
		final MaterialDialog mMaterialDialog = new MaterialDialog(this);
		mMaterialDialog.setTitle(getResources().getString(R.string.alert));
		mMaterialDialog.setMessage(str);
		mMaterialDialog.setCanceledOnTouchOutside(true);
		mMaterialDialog.setPositiveButton(
				getResources().getString(R.string.ok), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mMaterialDialog.dismiss();
					}
				});
		mMaterialDialog.show();
	}

    /**
     * Storage permission checked before the picture source dialog is offered.
     */
    private String[] permission = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 22;

    private void image_profile_clicked() {

        // Before Android 6.0 permissions are granted at install, so the picker opens directly;
        // later versions ask first and continue in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Utils.hasPermission(this, permission)) {

                show_select_pic_dialog();

            } else {
                ActivityCompat.requestPermissions(this, permission,
                        REQUEST_CODE_EXTERNAL_STORAGE);
            }
        } else {
            show_select_pic_dialog();
        }

    }

    private void show_select_pic_dialog() {
        // Camera needs the CAMERA runtime permission first; when it is denied the request result
        // reopens the camera in onRequestPermissionsResult. Gallery opens without a further check.
        final CharSequence[] items = {"Camera", "Gallery"};

        /**
         * Camera Pic, Select from gallery
         */

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.select_from));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Camera")) {

                    if (ContextCompat.checkSelfPermission(context,
                            CAMERA) == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(ClientDetailsActivity.this,
                                new String[]{CAMERA},
                                Constants.REQUEST_CODE_CAMERA_PERMISSION);
                    } else {
                        selectfrom = "Camera";
                        EasyImage.openCamera(ClientDetailsActivity.this, 7459);
                    }


                } else {
                    selectfrom = "Image";
                    EasyImage.openGallery(ClientDetailsActivity.this, 7458);
                }

            }
        });
        AlertDialog alert = builder.create();

        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        if (requestCode == REQUEST_CODE_EXTERNAL_STORAGE) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    boolean showRationale = ActivityCompat
                            .shouldShowRequestPermissionRationale(this, permission);
                    if (!showRationale) {
                        Utils.showSnackbar(ClientDetailsActivity.this,
                                getString(R.string.permission_not_granted));
                    } else {
                        Utils.showSnackbar(ClientDetailsActivity.this, getString(R.string.storage_permission_required));
                    }
                } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    show_select_pic_dialog();
                }
            }
        }

        if (requestCode == Constants.REQUEST_CODE_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectfrom = "Camera";
                EasyImage.openCamera(ClientDetailsActivity.this, 7459);
            }
        }

    }

	/**
	 * Request codes for the two document pickers, and tag prefixes that, joined with the client
	 * id, form the unique work names watched in onCreate.
	 */
	public static final int INTENT_GET_CONTRACT = 6371;
	public static final int INTENT_GET_OTHER = 6372;
	public static final String TAG_CONTRACT = "contract_worker_tag";
	public static final String TAG_OTHER = "other_worker_tag";

	private void uploadFile(Uri uri, String type, String existingFile) {
    	// "new_contract" uses the contract tag; any other type uses the other-document tag.
    	String workTag;
    	if (type.equals("new_contract")) {
    		workTag = TAG_CONTRACT;
		} else {
    		workTag = TAG_OTHER;
		}
		// setup upload to run once internet is available
		Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
		OneTimeWorkRequest uploadRequest = new OneTimeWorkRequest.Builder(ClientDocumentUploadWorker.class)
				.addTag(workTag)
				.setConstraints(constraints)
				.setInputData(
						new Data.Builder().putAll(ClientDocumentUploadWorker.getNecessaryInput(uri.toString(), listDashboard_detail.getClientIDNumber(), type, existingFile))
								.build()).build();

		// Off Wi-Fi the user must confirm first; Cancel queues nothing. REPLACE means a new upload
		// for the same client and document type cancels one still pending.
		if (!new InternetConnectionDetector(this).isWifiConnected()) {
			// Warn user if WIFI is not connected that their data will be used
			new AlertDialog.Builder(this)
					.setTitle(R.string.alert)
					.setMessage(R.string.no_wifi_upload_message)
					.setPositiveButton(R.string.ok,
										(dialog, id) -> {
											WorkManager.getInstance(this).enqueueUniqueWork(workTag+listDashboard_detail.getClientIDNumber(), ExistingWorkPolicy.REPLACE, uploadRequest);
											dialog.dismiss();
										})
					.setNegativeButton(R.string.cancel,
										(dialog, id) -> {
											dialog.dismiss();
										})
					.show();
		} else {
			// upload now if WIFI is connected
			WorkManager.getInstance(this).enqueueUniqueWork(workTag+listDashboard_detail.getClientIDNumber(), ExistingWorkPolicy.REPLACE, uploadRequest);
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Document results: with no existing file the upload starts at once; otherwise the user
		// confirms the overwrite, and the existing URL is passed to the worker. A non-OK result
		// shows a snackbar.
		if (requestCode == INTENT_GET_CONTRACT) {
			if (resultCode == RESULT_OK) {
				if (Utils.isNullOrEmpty(listDashboard_detail.getContract())) {
					uploadFile(data.getData(), "new_contract", listDashboard_detail.getContract());
				} else {
					new AlertDialog.Builder(context)
							.setTitle(R.string.alert)
							.setMessage(R.string.overwrite_file_message)
							.setPositiveButton(R.string.ok, (dialog, id) -> {
								uploadFile(data.getData(), "new_contract", listDashboard_detail.getContract());
								dialog.dismiss();
							})
							.setNegativeButton(R.string.cancel, (dialog, id) -> {
								dialog.dismiss();
							})
							.show();

				}
			} else {
				Utils.showSnackbarShort(this, getString(R.string.failed_to_retrieve_file));
			}
		} else if (requestCode == INTENT_GET_OTHER) {
			if (resultCode == RESULT_OK) {
				if (Utils.isNullOrEmpty(listDashboard_detail.getPar_q())) {
					uploadFile(data.getData(), "new_par_q", listDashboard_detail.getPar_q());
				} else {
					new AlertDialog.Builder(context)
							.setTitle(R.string.alert)
							.setMessage(R.string.overwrite_file_message)
							.setPositiveButton(R.string.ok, (dialog, id) -> {
								uploadFile(data.getData(), "new_par_q", listDashboard_detail.getPar_q());
								dialog.dismiss();
							})
							.setNegativeButton(R.string.cancel, (dialog, id) -> {
								dialog.dismiss();
							})
							.show();

				}
			} else {
				Utils.showSnackbarShort(this, getString(R.string.failed_to_retrieve_file));
			}
		} else {
			// Any other request code is handed to EasyImage, which reports the picked image
			// through the callbacks below.
			EasyImage.handleActivityResult(requestCode, resultCode, data, this,
					new DefaultCallback() {
						@Override
						public void onImagePickerError(Exception e,
													   EasyImage.ImageSource source, int type) {
							Utils.showSnackbar(ClientDetailsActivity.this,"Error picking image");
						}

						@Override
						public void onImagePicked(File imageFile,
												  EasyImage.ImageSource source, int type) {
							Log.e("app", "Image Picked");
							//Handle the image
							if (Action.equals("listner")) { /*    updating Image by edit option */
								Log.e("app","getClientTrainerIDNumber : " + listDashboard_detail.getClientTrainerIDNumber());
								Log.e("app","getClientIDNumber : " + listDashboard_detail.getClientIDNumber());
								uploadImageToServer(listDashboard_detail.getClientTrainerIDNumber(), listDashboard_detail.getClientIDNumber(), imageFile);


							} else {
								/*    keeping the image until the new client is saved */
								Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getPath());
								binding.profileImage.setImageBitmap(myBitmap);
								isImageAdded = true;
								ClientDetailsActivity.this.imageFile = imageFile;
							}

						}

						@Override
						public void onCanceled(EasyImage.ImageSource source, int type) {
							super.onCanceled(source, type);
							// A photo taken and then canceled is deleted so it is not left on
							// storage.
							if (source == EasyImage.ImageSource.CAMERA) {
								File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getApplicationContext());
								if (photoFile != null) photoFile.delete();
							}

						}

					});
		}


	}

    private File imageFile;
    private boolean isImageAdded = false;

    /**
     * The picture is sent together with every form field, "No Email" becomes empty, and the action
     * is "update". The trainer id is the user's own id unless the account is a gym ("1"), which
     * uses the passed trainer id.
     */
    private void uploadImageToServer(String trainerID, String clientID, File imageFile) {

        String e = binding.etEmailUpdate.getText().toString().trim();

        if (e.equals("No Email"))
            e = "";

        String p = binding.etPasswordUpdate.getText().toString().trim();
        String displayname = binding.etDisplayNameUpdate.getText().toString().trim();
        String dob = GetDate();
        String ptn = binding.etPhoneNumber.getText().toString().trim();
        String goals = binding.etGoalsUpdate.getText().toString().trim();
        String likes = binding.etLikesUpdate.getText().toString().trim();
        String dislikes = binding.etDislikesUpdate.getText().toString().trim();
        String inujuries = binding.etInjuriesUpdate.getText().toString().trim();

        String emailSwitchValue = binding.emailClientSwitch.isChecked() ? "1"
                : "0";
        String clientAccountSwitchValue = binding.clientAccountSwitch .isChecked() ? "1"
                : "0";
        String trainerIDNumber = user.getDataNoArray().getUserIdNumber();
        if (user.getDataNoArray().getGym() != null) {
            if (user.getDataNoArray().getGym().equals("1")) {
                trainerIDNumber = trainerID;
            }
        }

        Log.e("app", "Client Id is : " + clientID + " : Trainer Id is :" + trainerIDNumber);
        clientUpdateAddGoalPresenter.updateProfilePicture(user, clientID, e,
                p, displayname, dob, ptn, goals, likes, dislikes, inujuries,
                emailSwitchValue, clientAccountSwitchValue, "update", trainerIDNumber, imageFile);
    }

    @Override
    public void onPictureUpdated(String message) {
        if (isImageAdded && !Action.equals("listner")) {
            if (!changedPassword) {
                Call_Dialog_Of_Succesfully();
            }

            changedPassword = false;
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            Bundle bundle = new Bundle();
            bundle.putString("method", "1");
            mFirebaseAnalytics.logEvent("client_created", bundle);
        } else {
            GlideApp.with(context)
				.load(message)
						.fitCenter()
						.centerCrop()
						.into(binding.profileImage);
            isPictureUpdated = true;
            updatedPicUrl = message;
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		clientDetailsViewModel.queryAllTags();
		if (listDashboard_detail != null && listDashboard_detail.getClientIDNumber() != null) {
			clientDetailsViewModel.queryClientTags(listDashboard_detail.getClientIDNumber());
		}
	}

	@Override
	public void onBackPressed() {
		if (isPictureUpdated) {
			Intent intent = new Intent();
			intent.putExtra("5625", updatedPicUrl);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			super.onBackPressed();
		}

	}

}
