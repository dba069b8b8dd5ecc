/*
 * Lets the user create a new exercise or edit an existing one, depending on the "exercise" intent
 * extra: "add" gives a blank form, and any other value pre-fills the form from the
 * "exercise_detail" parcelable. On creation it asks the presenter for muscle groups and levels.
 * validListDetailsGet fills two spinners, and their listeners store the chosen IDs in fields.
 * Equipment arrives through setSelectedEquipment. A picked image is copied into the cache
 * directory in onActivityResult. The tick button copies the text fields, checks the name, builds
 * multipart parameters from the shared fields and posts them with AsyncHttpClient, and a
 * successful post closes the screen.
 */
package com.evberio.fitsw.activity.exercise_progress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.adapter.CustomLevelSpinnerAdapter;
import com.evberio.fitsw.adapter.CustomMuscleSpinnerAdapter;
import com.evberio.fitsw.databinding.ActivityAddUpdateExerciseBinding;
import com.evberio.fitsw.fragment.workout.SelectEquipmentFragment;
import com.evberio.fitsw.model.GetExerciseType;
import com.evberio.fitsw.model.UpdateAddExerciseType;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExercisePreviewParams;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.presenters.AddEditExercisePresenter;
import com.evberio.fitsw.presenters.IAddEditExercisePresenter;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IAddExerciseActivityView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AddExerciseActivity extends BaseActivity implements IAddExerciseActivityView, View.OnClickListener {
    /**
     * Form state shared by init, the spinner listeners, setSelectedEquipment and
     * getStandardRequestParams; requests are built from these fields at send time, so each must be
     * set before the tick button is pressed.
     */
    String Name_Client,
            _Muscle_Id, _Exercise_Level, _Exercise_Level_ID, _Muscle_Group,
            _Equipment_IDs, _Exercise_Name, _Exercise_Notes;

    String _Equipment;

    /**
     * Overwritten from the link field in editAddExerciseDetail before either request is built, so
     * this initial value does not reach the requests shown here.
     */
    String _Exercise_Demo_Link = "no";
    IAddEditExercisePresenter exercisePresenter;
    SweetAlertDialog pDialog;
    protected Context context;
    /**
     * add_or_edit holds the "exercise" extra; Exercise_Id stays empty for add and is sent as
     * item_db_id.
     */
    String add_or_edit, Exercise_Id = "";
    User user;
    ExercisesList.ExerciseDetail exerciseDetail;
    GetExerciseType exerciseTypeDetail;
    private ActivityAddUpdateExerciseBinding binding;
    /**
     * Cache-directory copy of the picked image; null until onActivityResult copies one
     * successfully.
     */
    private File imageToUpload;
    private ExercisePreviewParams previewParams;
    /**
     * Kept in fields so onBackPressed can inspect the last equipment-fragment transaction.
     */
    FragmentTransaction transaction;
    SelectEquipmentFragment addEquipmentFragment;
    String _Muscle_Name = "";
    /**
     * Empty for add; for edit it is copied from the exercise detail and sent as defaultItem.
     */
    String defaultItem = "";
    /**
     * Read from the "on-the-fly" extra (default false); when true, CallDialogOfSuccessfully
     * returns the new data to the caller instead of only finishing.
     */
    Boolean onTheFly = false;

    /**
     * Request code matched in onActivityResult to recognise the image chooser result.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * Selected equipment objects used for the indexed param5/param7 entries; empty until
     * setSelectedEquipment runs, so no equipment entries are sent before then.
     */
    private ArrayList<GetExerciseType.Details_Exercise> equipmentNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView and before init, Progress_dialog and
        // setCustomFont, which all touch its views.
        binding = ActivityAddUpdateExerciseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.i("===", "onCreate of Add_Exercise_Activity.");

        Utils.CHANGE_COLOR_OF_ANDROID_STATUS_BAR(this);
        context = this;

        // Creates pDialog first so showProgress, hideProgress and the send methods never see it
        // null.
        Progress_dialog();
        setCustomFont();

        // init must run before getdata_from_server because it sets user from the intent, and that
        // request passes user to the presenter.
        init();
        exercisePresenter = new AddEditExercisePresenter(this, this.context);

        getdata_from_server();

        binding.exerciseTick.setOnClickListener(this);
        // Not focusable so a tap reaches the click listener that opens the equipment picker
        // instead of starting text entry.
        binding.tvEquipmentName.setFocusable(false);

        Log.d("debug", "we are at Add_Exercise_Activity");
    }

    private void getdata_from_server() {
        Log.e("app", "API Call to get the Equipment");
        // The "get" type matters: validListDetailsGet ignores any other type.
        exercisePresenter.get_all_exercise_group_name(user, "get");
    }

    private void Progress_dialog() {
        // Built once and reused by every request; not cancelable so the user cannot dismiss it
        // while a request is running.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.app_base_color));
        pDialog.setTitleText(getString(R.string.progress_dialog_title));
        pDialog.setCancelable(false);
    }

    private void init() {
        Intent intent = getIntent();
        add_or_edit = intent.getStringExtra("exercise");
        onTheFly = intent.getBooleanExtra("on-the-fly", false);

        // Any value other than "add" takes the edit branch, which dereferences exerciseDetail, so
        // an edit launch must carry the "exercise_detail" extra.
        if (add_or_edit.equals("add")) {
            user = intent.getParcelableExtra("user_detail");
            Name_Client = "Exercise";
            initToolbar(getResources().getString(R.string.add_exercise), null);
            // For add, the soft keyboard is opened straight away.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            binding.exerciseTick.setText(getResources().getString(R.string.add));
        } else {
            // The delete button is shown only in edit mode, which is the only mode where
            // exerciseDetail is set for its click handler.
            binding.exerciseDelete.setVisibility(View.VISIBLE);
            user = intent.getParcelableExtra("user_detail");
            exerciseDetail = intent.getParcelableExtra("exercise_detail");
            Name_Client = "Exercise";
            _Muscle_Name = exerciseDetail.getMuscleGroup();
            _Muscle_Id = exerciseDetail.getMuscleID();
            Exercise_Id = exerciseDetail.getExerciseID();
            _Equipment = exerciseDetail.getEquipment();
            Log.i("dhl", "In Add_Exercise_Activity, _Equipment currently is: " + _Equipment);
            _Exercise_Level = exerciseDetail.getExerciseLevel();
            _Exercise_Level_ID = exerciseDetail.getExerciseLevelID();
            _Exercise_Notes = exerciseDetail.getExercisesNotes();

            Log.i("dhl", "Exercise Notes are: " + _Exercise_Notes);

            defaultItem = exerciseDetail.getDefaultItem();
            // Shows the current image link; onActivityResult replaces it with the picked file's
            // display name.
            binding.previewImageEditText.setText(exerciseDetail.getImageLink());

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(exerciseDetail.getEquipmentIDs().get(0));

            for (int i = 1; i < exerciseDetail.getEquipmentIDs().size(); i++) {
                stringBuilder.append(exerciseDetail.getEquipmentIDs().get(i));
            }
            _Equipment_IDs = stringBuilder.toString();

            initToolbar(getResources().getString(R.string.edit_exercise), null);
            binding.exerciseTick.setText(getResources().getString(R.string.update));
            binding.etExerciseNameAdd.setText(exerciseDetail.getExerciseName());
            binding.etDemoLinkAdd.setText(exerciseDetail.getLink());
            binding.tvEquipmentName.setText(_Equipment);
            if (_Exercise_Notes != null) {
                binding.exerciseNote.setText(_Exercise_Notes);
            } else {
                binding.exerciseNote.setText(getResources().getString(R.string.none));
            }

            String link = binding.etDemoLinkAdd.getText().toString();
            // The link label turns black only when the pre-filled link passes URLUtil.isValidUrl;
            // otherwise it stays grey.
            if (link == null || !URLUtil.isValidUrl(link)) {
                binding.tvDemoLink.setTextColor(context.getResources().getColor(R.color.warm_grey));
            } else {
                binding.tvDemoLink.setTextColor(context.getResources().getColor(R.color.black));
            }

        }

        initBackButton();

        binding.etDemoLinkAdd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String link = binding.etDemoLinkAdd.getText().toString();

                if (link == null || link.isEmpty()) {
                    binding.tvDemoLink.setTextColor(context.getResources().getColor(R.color.warm_grey));
                } else {
                    if(!URLUtil.isValidUrl(link)) {
                        link = "https://" + link;

                        binding.etDemoLinkAdd.setText(link);
                    }

                    binding.tvDemoLink.setTextColor(context.getResources().getColor(R.color.black));
                }
            }
        });

        // The image field is display-only; a tap goes to onClick, which opens the image chooser.
        binding.previewImageEditText.setFocusable(false);
        binding.previewImageEditText.setOnClickListener(this);

        binding.tvDemoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = binding.etDemoLinkAdd.getText().toString();

                // Only a link that passes isValidUrl is opened in an external viewer; an empty or
                // invalid one shows a snackbar.
                if(url == null || url.equals("") || !URLUtil.isValidUrl(url)) {
                    Utils.showSnackbar(context, getResources().getString(R.string.missing_or_invalid_link));
                } else {
                    try {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(marketIntent);
                    }
                    catch (Exception e) {
                        Utils.showSnackbar(context, getResources().getString(R.string.error_opening_link));
                    }
                }

            }
        });

        binding.tvEquipmentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the fragment the user, the mode, both detail objects and the equipment
                // text currently shown; exerciseTypeDetail is still null if the muscle and level
                // list has not arrived yet.
                Bundle args = new Bundle();

                args.putParcelable("user_detail", user);
                args.putString("from", add_or_edit);
                args.putParcelable("exercise_detail", exerciseTypeDetail);
                args.putParcelable("exercise_list_detail", exerciseDetail);
                args.putString("selected_equipment", binding.tvEquipmentName.getText().toString().trim());

                addEquipmentFragment = new SelectEquipmentFragment().newInstance(user);
                addEquipmentFragment.setArguments(args);
                transaction = getSupportFragmentManager().beginTransaction();
                // Added to the back stack so Back pops the equipment fragment and returns to the
                // form.
                transaction.addToBackStack(null);
                transaction.replace(R.id.conttent, addEquipmentFragment);
                transaction.commit();
            }
        });

        binding.exerciseDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the exercise's defaultItem with the ID; the presenter's reply comes back
                // through validExerciseDetailsList or inValidExerciseDetails.
                exercisePresenter.deleteUserTaskItem(user, Exercise_Id, exerciseDetail.getDefaultItem());
            }
        });

        Log.i("dhl", "Finishing init().");
    }

    private void setCustomFont() {
        Utils.FONTS(this, binding.etExerciseNameAdd);
        Utils.FONTS(this, binding.etDemoLinkAdd);
        Utils.FONTS(this, binding.tvDemoLink);
        Utils.FONTS(this, binding.tvEquipmentName);
    }

    @Override
    public void validListDetailsGet(final GetExerciseType exerciseType, String type) {
        Log.i("===", "In the block of validListDetailGet.");

        if (type.equals("get")) {
            this.exerciseTypeDetail = exerciseType;

            if (exerciseType.getData().size() > 0) {
                if (add_or_edit.equals("edit")) {
                    // Moves the exercise's current muscle group and level to the top of their lists
                    for (int i = 0; i < exerciseType.getData().size(); i++) {
                        if (_Muscle_Id.equals(exerciseType.getData().get(i).getMuscleID())) {
                            // Example: for [A, B, C] with a match at index 2, add(0, C) gives [C,
                            // A, B, C] and remove(3) gives [C, A, B]; the loop then stops because
                            // i reaches the size.
                            exerciseType.getData().add(0, exerciseType.getData().get(i));
                            exerciseType.getData().remove(i + 1);
                        }
                    }

                    for (int i = 0; i < exerciseType.getDataLevel().size(); i++) {
                        if (_Exercise_Level_ID.equals(exerciseType.getDataLevel().get(i).getExerciseLevelID())) {
                            exerciseType.getDataLevel().add(0, exerciseType.getDataLevel().get(i));
                            exerciseType.getDataLevel().remove(i + 1);
                        }
                    }
                }

                // Both adapters are set only when the muscle list is non-empty; the level adapter
                // depends on that same check.
                binding.etGroupAdd.setAdapter(new CustomMuscleSpinnerAdapter(context, exerciseType.getData()));
                binding.spinnerLevel.setAdapter(new CustomLevelSpinnerAdapter(context, exerciseType.getDataLevel()));
            }

            // Listeners are attached even when the lists were empty; each selection, including the
            // initial one the spinner reports, overwrites the muscle ID and name that will be
            // sent.
            binding.etGroupAdd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    _Muscle_Id = exerciseType.getData().get(position).getMuscleID();
                    Log.d("===", "_muscle_group_spinner : " + exerciseType.getData().get(position).getMuscleGroup());
                    _Muscle_Name = exerciseType.getData().get(position).getMuscleGroup();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            binding.spinnerLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Level name and level ID are updated together; they are sent as param6 and
                    // param4.
                    _Exercise_Level = exerciseType.getDataLevel().get(position).getExerciseLevel();
                    _Exercise_Level_ID = exerciseType.getDataLevel().get(position).getExerciseLevelID();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    @Override
    public void validListDetailsUpdate_Get(UpdateAddExerciseType updateAddExerciseType, String type) {
        Log.e("===", "Exercise Added : " + updateAddExerciseType.getData().getItem_db_id());
        // An empty muscle group in the reply is overwritten with _Muscle_Name before it is handed
        // back to the caller.
        if (updateAddExerciseType.getData().getMuscleGroup().equals("")) {
            updateAddExerciseType.getData().setMuscleGroup(_Muscle_Name);
        }

        Log.e("===", "Final Muscle Group : " + updateAddExerciseType.getData().getMuscleGroup());

        if (type.equals("add")) {
            CallDialogOfSuccessfully(getResources().getString(R.string.succes_exercise_add), updateAddExerciseType);
        } else {
            CallDialogOfSuccessfully(getResources().getString(R.string.succes_exercise), updateAddExerciseType);
        }
    }

    @Override
    public void inValidDetailsGet(String message) {
        Utils.showSnackbar(this, "" + message);
    }

    @Override
    public void validExerciseDetailsList(ExercisesList exercisesList) {
        // Closes the screen when the presenter reports a valid exercise list.
        finish();
    }

    @Override
    public void inValidExerciseDetails(ExercisesList exercisesList) {
        Utils.showSnackbar(context, context.getResources().getString(R.string.something_went_wrong));
    }

    @Override
    public void showProgress() {
        pDialog.show();
    }

    @Override
    public void hideProgress() {
        // Dismisses only when the dialog is showing and the activity is not finishing, so a late
        // callback does not dismiss a dialog whose window is already going away.
        if (pDialog != null && pDialog.isShowing() && !isFinishing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the progress dialog so it is not left on screen when the activity leaves the
        // foreground.
        hideProgress();
    }

    @Override
    public void onError(String message) {
        Utils.showSnackbar(this, "" + message);
    }

    @Override
    public void noInternetConnection(String message) {
        Utils.showSnackbar(this, "" + message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exercise_tick) {
            editAddExerciseDetail(add_or_edit);
        } else if (v.getId() == R.id.preview_image_edit_text) {
            // Offers a document picker for images and adds a MediaStore gallery pick as an extra
            // choice; whichever is used, the result comes back under PICK_IMAGE.
            Intent getFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getFileIntent.setType("image/*");
            Intent pickIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");

            Intent chooserIntent = Intent.createChooser(getFileIntent, "Select Image");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { pickIntent });

            startActivityForResult(chooserIntent, PICK_IMAGE);
        }
    }

    private void editAddExerciseDetail(String from) {
        // Notes, name and trimmed link are copied from the views into fields here because
        // getStandardRequestParams reads only the fields.
        _Exercise_Notes = binding.exerciseNote.getText().toString();
        Log.d("===", _Exercise_Level_ID + " : " + _Equipment_IDs + " : " + _Exercise_Level + " : " + _Equipment + " : " + _Exercise_Notes);

        if (from.equals("edit")) {
            _Exercise_Name = binding.etExerciseNameAdd.getText().toString();
            _Exercise_Demo_Link = binding.etDemoLinkAdd.getText().toString().trim();

            if (isDisplayNameValid(_Exercise_Name)) {
                // Edit passes the existing image link as the old path; imageToUpload may be null
                // if no new image was picked.
                previewParams = new ExercisePreviewParams(imageToUpload, exerciseDetail.getImageLink(), ExercisePreviewParams.ImageOperation.EDIT);

                sendEditExerciseRequest();
            }
        } else {
            _Exercise_Name = binding.etExerciseNameAdd.getText().toString();
            _Exercise_Demo_Link = binding.etDemoLinkAdd.getText().toString().trim();

            if (isDisplayNameValid(_Exercise_Name)) {
                // Add has no old image, so an empty old path is given with the ADD operation.
                previewParams = new ExercisePreviewParams(imageToUpload, "", ExercisePreviewParams.ImageOperation.ADD);

                sendAddExerciseRequest();
            }
        }
    }

    private void sendEditExerciseRequest() {
        // Edit request: standard fields plus operation "edit", and image fields only when a new
        // preview was picked. Success dismisses the dialog and finishes; failure dismisses it and
        // keeps the form open with its input.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = getStandardRequestParams();

        params.put("operation", "edit");

        try {
            // Without a new image, no file, imageOperation or oldPreviewSrc parameters are sent.
            if(previewParams.getNewPreview() != null) {
                params.put("file", previewParams.getNewPreview());
                params.put("imageOperation", "edit");
                params.put("oldPreviewSrc", previewParams.getOldImagePath());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        pDialog.show();
        asyncHttpClient.post(NetworkService.serverUrl("https://www.trainer-app.example/exerFoodListAddEditDeleteMobWeb.php"),
                params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Log.d("DEBUG", ""+statusCode);

                        pDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Log.d("DEBUG", ""+statusCode);

                        pDialog.dismiss();
                    }
                });
    }

    private void sendAddExerciseRequest() {
        // Add request: standard fields plus operation "add", and the picked file under "file". On
        // success the dialog is dismissed and the screen closes.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = getStandardRequestParams();

        params.put("operation", "add");

        try {
            params.put("file", previewParams.getNewPreview());
            params.put("imageOperation", "add");
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            // The snackbar appears only when an image was picked but could not be attached; the
            // request is posted either way.
            if(imageToUpload != null)
                Utils.showSnackbar(context, "Could not find exercise preview image");
        }

        pDialog.show();
        asyncHttpClient.post(NetworkService.serverUrl("https://www.trainer-app.example/exerFoodListAddEditDeleteMobWeb.php"),
                params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        pDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Log.d("DEBUG", ""+statusCode);

                        pDialog.dismiss();
                    }
                });
    }

    private boolean isDisplayNameValid(@Nullable String userId) {
        // TextUtils.isEmpty is true for null or "", so only an empty name fails; a name made only
        // of spaces passes because it is not trimmed.
        boolean isValid = !TextUtils.isEmpty(userId);

        if (!isValid) {
            Utils.showSnackbar(this, "" + getResources().getString(R.string.invalid_exercise_namne));
        }

        return isValid;
    }

    private void CallDialogOfSuccessfully(String msg, UpdateAddExerciseType updateAddExerciseType) {
        // In on-the-fly mode the caller gets RESULT_OK with the name, muscle group, demo link (an
        // empty string when the field is empty) and the server reply as a parcelable; otherwise
        // the screen just closes.
        if (onTheFly) {
            Intent returnIntent = new Intent();

            returnIntent.putExtra("extra_exercise_name", _Exercise_Name);
            returnIntent.putExtra("extra_exercise_group", _Muscle_Name);
            returnIntent.putExtra("extra_exercise_demo_link", !TextUtils.isEmpty(binding.etDemoLinkAdd.getText().toString()) ? binding.etDemoLinkAdd.getText().toString() : "");
            Bundle bundle = new Bundle();

            bundle.putParcelable("updateAddExerciseType", updateAddExerciseType);
            returnIntent.putExtras(bundle);

            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else {
            finish();
        }
    }

    public void setSelectedEquipment(ArrayList<GetExerciseType.Details_Exercise> equipments) {
        // Needs at least one item because it reads index 0. Example: items Bench (ID 3) and Bar
        // (ID 7) give the text "Bench, Bar" and the IDs "3, 7".
        StringBuilder equipmentNames = new StringBuilder();
        StringBuilder equipmentIDs = new StringBuilder();

        // The list is replaced with a new copy, so later changes to the caller's list do not
        // change what getStandardRequestParams sends.
        this.equipmentNames = new ArrayList<>();
        this.equipmentNames.addAll(equipments);

        equipmentNames.append(equipments.get(0).getEquipmentItem());
        equipmentIDs.append(equipments.get(0).getEquipmentID());

        for(int i = 1; i < equipments.size(); i++) {
            equipmentNames.append(", " + equipments.get(i).getEquipmentItem());
            equipmentIDs.append(", " + equipments.get(i).getEquipmentID());
        }

        binding.tvEquipmentName.setText(equipmentNames.toString());
        // The requests use the equipmentNames list for param5 and param7, not these joined
        // strings.
        _Equipment_IDs = equipmentIDs.toString();
        _Equipment = equipmentNames.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            String[] proj = { MediaStore.Images.Media.DATA };

            // Queries the picked content URI for its display name, then copies its bytes into a
            // temporary cache file that becomes imageToUpload.
            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                // The cursor is closed in both branches once the name has been read.
                cursor.close();

                try {
                    int dot = displayName.lastIndexOf('.');
                    String prefix = dot > 0 ? displayName.substring(0, dot) : displayName;
                    // File.createTempFile needs a prefix of at least three characters, so short
                    // prefixes get "___" added, e.g. "a.png" gives prefix "a___" and suffix
                    // ".png"; a name with no dot after the first character is used whole with a
                    // null suffix, which defaults to ".tmp".
                    File fileToUpload = File.createTempFile(prefix.length() < 3 ? prefix + "___" : prefix, dot > 0 ? displayName.substring(dot) : null, context.getCacheDir());
                    // Both streams are closed by try-with-resources, and the bytes are copied in 8
                    // KB chunks until read returns -1.
                    try (InputStream iStream = getContentResolver().openInputStream(data.getData());
                         OutputStream outputStream = new FileOutputStream(fileToUpload)) {
                        byte[] inputData = new byte[8192];
                        int read;
                        while ((read = iStream.read(inputData)) != -1) {
                            outputStream.write(inputData, 0, read);
                        }
                    }

                    // Set only after the copy completes; on IOException the previous image and
                    // field text are kept.
                    imageToUpload = fileToUpload;

                    binding.previewImageEditText.setText(displayName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }

    private RequestParams getStandardRequestParams() {
        // Builds the parameters shared by add and edit from the current fields and the user's
        // credentials; each call returns a new RequestParams object.
        RequestParams params = new RequestParams();

        params.put("email", user.getDataNoArray().getEmail());
        params.put("access_token", user.getDataNoArray().getAccessToken());
        params.put("selector", "exercise");
        params.put("mobile", "1");
        params.put("item_db_name", _Exercise_Name);
        params.put("item_db_id", Exercise_Id);
        params.put("param2", _Muscle_Name);
        params.put("param3", _Muscle_Id);
        params.put("param4", _Exercise_Level_ID);
        params.put("param6", _Exercise_Level);
        params.put("param8", _Exercise_Notes);
        params.put("link", _Exercise_Demo_Link);
        params.put("defaultItem", defaultItem);

        // Adds each of the selected equipment IDs and names to the RequestParams
        for(int i = 0; i < equipmentNames.size(); i++) {
            GetExerciseType.Details_Exercise exercise = equipmentNames.get(i);

            params.put("param5["+i+"]", exercise.getEquipmentID());
            params.put("param7["+i+"]", exercise.getEquipmentItem());
        }

        return params;
    }

    @Override
    public void onBackPressed() {
        // If the last equipment transaction is non-empty and its fragment is not currently added,
        // that fragment is removed from the transaction before the default Back handling runs.
        if (transaction != null && !transaction.isEmpty()) {
            if (addEquipmentFragment != null && !addEquipmentFragment.isAdded()) {
                transaction.remove(addEquipmentFragment);
            }
        }

        super.onBackPressed();
    }
}
