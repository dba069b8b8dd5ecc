/*
 * Shows one client picture and lets the user edit, delete, save or share it, with the host screen
 * deciding which controls appear. onCreate reads the user, picture, host screen and client id from
 * the launching intent, builds the progress dialog and a PictureDetailPresenter, then loadData
 * fills the views and wires the listeners. Clicks and menu items go to the presenter, which
 * reports back through the IPictureDetailView callbacks implemented here. Sharing checks storage
 * permission itself, and ask_storage_permission lets the presenter request it. lastClicked records
 * which button asked, so the permission result resumes the right action. Deletions and updates are
 * announced by broadcast before the activity finishes.
 */
package com.evberio.fitsw.activity.picture;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.databinding.PictureDetailBinding;
import com.evberio.fitsw.model.ListClientPicture;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.IPictureDetailPresenter;
import com.evberio.fitsw.presenters.PictureDetailPresenter;
import com.evberio.fitsw.utils.Constants;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IPictureDetailView;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Acts as its own click, date-set and presenter-view listener, so one onClick switch dispatches on
 * view ids for every wired control.
 */
public class PictureDetailActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, IPictureDetailView {

    /**
     * Storage permission that will be requested
     */
    private String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Intent extra keys; the user, image, host screen and client id keys are read in onCreate,
     * while EXTRA_NEW_SHORT_DATE and EXTRA_NEW_CAPTION are written into the update broadcast.
     */
    public static final String EXTRA_PARCELABLE_USER = "userData";
    public static final String EXTRA_PARCELABLE_IMAGE = "imgData";
    public static final String EXTRA_HOST_SCREEN = "hostScreen";
    public static final String EXTRA_CLIENT_ID = "clickedClient";
    public static final String EXTRA_NEW_SHORT_DATE = "shortDate";
    public static final String EXTRA_NEW_CAPTION = "newCaption";
    private ListClientPicture.ClientPicture pictureData;
    /**
     * Holds the date picked in this screen as year-month-day text with a two-digit month and day.
     * It stays empty until the picker is used, and until then showDate falls back to the picture's
     * own short date.
     */
    public String selectedDate = "";
    private String hostScreen;
    private MaterialDialog mMaterialDialog;
    private PictureDetailBinding binding;
    /**
     * Request code matched in onRequestPermissionsResult. The share path and
     * ask_storage_permission both use it, so the result cannot tell them apart by code and relies
     * on lastClicked.
     */
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 22;
    /**
     * Presenter variable
     */
    private IPictureDetailPresenter presenter;
    /**
     * Created in onCreate before the presenter is built, so it exists by the time the presenter
     * can call showProgress.
     */
    private SweetAlertDialog pDialog;
    private User user;
    /**
     * Values compared against hostScreen. Only HOST_PROGRESS_PICTURE is tested in this class, and
     * any other value gets the read-only layout with the save-to-photos option.
     */
    public static final String HOST_PROGRESS_PICTURE = "progressPicture";
    public static final String HOST_COMPARISON_PICTURE = "comparisonPic";
    /**
     * Id of the view last handled by onClick, or -1 before any click. It is set after the switch,
     * so a permission request started in that click sees its own button id when the result
     * arrives.
     */
    int lastClicked = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * Binding activity
         */
        binding = PictureDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar(getResources().getString(R.string.picture_detail), null);
        initBackButton();
        /**
         * Retrieving information from other activities
         */
        user = getIntent().getParcelableExtra(EXTRA_PARCELABLE_USER);
        // The host screen extra must be present, since loadData and onPrepareOptionsMenu call
        // equals on it directly.
        pictureData = getIntent().getParcelableExtra(EXTRA_PARCELABLE_IMAGE);
        hostScreen = getIntent().getStringExtra(EXTRA_HOST_SCREEN);
        String clickedClient = getIntent().getStringExtra(EXTRA_CLIENT_ID);
        /**
         * Initializing progress dialog
         */
        progress_dialog();
        Utils.CHANGE_COLOR_OF_ANDROID_STATUS_BAR(this);
        /**
         * Presenter initialization
         */
        presenter = new PictureDetailPresenter(this, getApplicationContext(), user, pictureData, clickedClient, hostScreen);
        // Runs after the presenter exists, because the listeners it installs forward clicks to the
        // presenter.
        loadData();
    }

    /**
     * Loads the picture data into the views
     */
    private void loadData() {
        /**
         * Preparing data to show
         */
        if (hostScreen.equals(HOST_PROGRESS_PICTURE)) {
            // Progress pictures are editable: the date field shows the stored short date
            // reformatted for display and opens the picker on click, the caption is appended when
            // present, and saving to photos is hidden.
            binding.etDate.setText(Utils.getFormattedDatePicture(pictureData.getShortDate()));
            if (pictureData.getCaption() != null)
                binding.etCaption.append("" + pictureData.getCaption());
            binding.etDate.setOnClickListener(this);
            binding.saveToPhotos.setVisibility(View.GONE);
        }
        else {
            // For other hosts the picture is read-only. The save button stays visible only while
            // no file with the picture's name exists under Constants.PICTURE_PATH.
            if (new File(Constants.PICTURE_PATH + "/" + pictureData.getPictureName()).exists())
                binding.saveToPhotos.setVisibility(View.GONE);
            binding.tInpCaption.setVisibility(View.GONE);
            binding.tInpDate.setVisibility(View.GONE);
        }
        binding.saveToPhotos.setOnClickListener(this);
        getSaveTick().setOnClickListener(this);
        binding.shareComparison.setOnClickListener(this);
        // Without a URL nothing is loaded and a snackbar reports it; the image click handler below
        // also returns early in that case.
        if (pictureData.getUrl() != null && binding.img != null)
            GlideApp.with(getApplicationContext())
                    .load(pictureData.getUrl())
                    .into(binding.img);
        else
            Utils.showSnackbar(this, getResources().getString(R.string.error_showing_image));
        // Keeps the keyboard closed on entry even though the caption field is editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // On tablets the image params get the device width minus 100 pixels and a height derived
        // from 450 by Utils.getPixelValue.
        if (Utils.isTablet(this)) {
            ViewGroup.LayoutParams params = binding.img.getLayoutParams();
            params.width = Utils.getDeviceWidth(getApplicationContext()) - 100;
            params.height = Utils.getPixelValue(450, getApplicationContext());
        }
        binding.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pictureData.getUrl() == null)
                    return;
                // Hands the image URL to whatever app handles ACTION_VIEW for it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pictureData.getUrl()));
                startActivity(i);
            }
        });
    }

    /**
     * This function prepares the progress dialog that will be shown when there is an asynchronous task running
     */
    private void progress_dialog() {
        // Progress style, app colour bar, and not cancelable, so the user cannot dismiss it while
        // presenter work runs; hideProgress is the only place here that closes it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.app_base_color));
        pDialog.setTitleText(getString(R.string.progress_dialog_title));
        pDialog.setCancelable(false);
    }

    /**
     * Downloads the image, inserts it into the media store and opens an intent to share it
     */
    private void shareImage() {
        // Download and media store insert run on a new thread, off the main thread. The image is
        // decoded from the URL and inserted under the share title, and a chooser starts only if
        // the insert returned a URI string.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = (new URL(pictureData.getUrl())).openConnection().getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, getResources().getString(R.string.share_comparison_image), null);
                    if (bitmapPath != null) {
                        Uri bitmapUri = Uri.parse(bitmapPath);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                        startActivity(Intent.createChooser(share, "Share image using"));
                    }
                } catch (IOException | IllegalStateException e) {
                    // Network and stream failures are only logged; no chooser is shown.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_picture_details, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The save item is shown only when the screen edits a progress picture. The null checks
        // cover a menu that lacks the item.
        MenuItem saveItem = menu.findItem(R.id.itemSave);
        if (hostScreen.equals(HOST_PROGRESS_PICTURE)) {
            if (saveItem != null) {
                saveItem.setVisible(true);
            }
        }
        else {
            if (saveItem != null) {
                saveItem.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.itemDelete) {
            presenter.onDeleteClicked();
        }
        else if (id == R.id.itemSave) {
            // Converts the displayed date back to the send format with
            // Utils.getFormattedDatePictureSend before passing it with the caption text.
            presenter.updateProgressImage(Utils.getFormattedDatePictureSend(binding.etDate.getText().toString()), binding.etCaption.getText().toString());
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This function shows the datepicker dialog
     */
    public void showDate() {
        // Opens on the date chosen earlier in this screen, otherwise on the picture's stored short
        // date. If Utils.getDate returns null, the calendar keeps the current date.
        Calendar calendar = Calendar.getInstance();
        Date date;
        if (selectedDate != null && selectedDate.length() > 0) {
            date = Utils.getDate(selectedDate);
        }
        else {
            date = Utils.getDate(pictureData.getShortDate());
        }
        if (date != null)
            calendar.setTime(date);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * This function is called when the user has clicked on "Set" on the datepicker dialog
     *
     * @param view        The DatePicker view.
     * @param year        The year that was set
     * @param monthOfYear The month that was set (0-11)
     * @param dayOfMonth  The day of the month that was set
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so it is shifted to 1-12 and month and day are
        // zero-padded. Year Y, monthOfYear 2 and dayOfMonth 7 become Y-03-07, which is stored for
        // the next showDate and shown through Utils.getFormattedDatePicture.
        monthOfYear = monthOfYear + 1;
        String monthOfYearString = monthOfYear + "";
        String dayOfMonthString = dayOfMonth + "";
        selectedDate = year + "-" + (monthOfYear < 10 ? "0" + monthOfYear : monthOfYearString) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonthString);
        binding.etDate.setText(Utils.getFormattedDatePicture(selectedDate));
    }

    /**
     * Requests the STORAGE permission if it has not been granted yet
     */
    @Override
    public void ask_storage_permission() {
        // Called by the presenter. If the permission is already held, it goes straight back to
        // presenter.permission_granted; otherwise the answer arrives in
        // onRequestPermissionsResult.
        if (Utils.hasPermission(getApplicationContext(), permission)) {
            presenter.permission_granted();
        }
        else {
            ActivityCompat.requestPermissions(this, permission, REQUEST_CODE_EXTERNAL_STORAGE);
        }
    }

    /**
     * This functions displays the "Picture has been saved" message once the user has allowed access to the
     * device storage and the picture has been saved
     */
    @Override
    public void on_picture_saved() {
        // Also hides the save button, so the saved picture is not offered for saving again.
        Utils.showSnackbar(this, getResources().getString(R.string.picture_saved) + " " + Constants.PICTURE_PATH.getPath());
        binding.saveToPhotos.setVisibility(View.GONE);
    }

    /**
     * This function handles permission requests
     *
     * @param requestCode  The code for the request
     * @param permissions  The list of requested permissions
     * @param grantResults The list of permissions granted
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each returned permission is checked in turn. A denial shows a snackbar only when the
        // system says a rationale should be shown.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_EXTERNAL_STORAGE:
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            Utils.showSnackbar(this, "Permission not granted");
                        }
                    }
                    else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Permission accepted for the last button clicked
                        if (lastClicked == R.id.share_comparison) {
                            // A grant after the share button resumes sharing. After any other
                            // click, including a request made through ask_storage_permission, the
                            // presenter is told to continue.
                            shareImage();
                        }
                        else {
                            presenter.permission_granted();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every click passes through here and is recorded in lastClicked at the end, including ids
        // the switch ignores.
        int id = v.getId();
        switch (id) {
            case R.id.imgDel:
                presenter.onDeleteClicked();
                break;
            case R.id.etDate:
                showDate();
                break;
            case R.id.save_to_photos:
                presenter.save_image_to_disk();
                break;
            case R.id.save_tick:
                // Same submission as the menu save item: the display date is converted to the send
                // format and passed with the caption.
                presenter.updateProgressImage(Utils.getFormattedDatePictureSend(binding.etDate.getText().toString()), binding.etCaption.getText().toString());
                break;
            case R.id.share_comparison:
                // Share checks the permission itself. If it has to ask, shareImage runs later from
                // onRequestPermissionsResult, because lastClicked will then hold share_comparison.
                if (Utils.hasPermission(getApplicationContext(), permission)) {
                    shareImage();
                }
                else {
                    ActivityCompat.requestPermissions(this, permission, REQUEST_CODE_EXTERNAL_STORAGE);
                }
                break;
            default:
                break;
        }
        lastClicked = id;
    }

    @Override
    public void showProgress() {
        pDialog.show();
    }

    @Override
    public void hideProgress() {
        // Guards against a call before the dialog exists or while it is already hidden.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void showDeleteConfirmation() {
        // Confirming dismisses the dialog and then asks the presenter to delete; declining only
        // dismisses. The field keeps the dialog so both button listeners can close it.
        mMaterialDialog = new MaterialDialog(this).
                setTitle(getResources().getString(R.string.delete_title))
                .setMessage(getResources().getString(R.string.are_you_sure_delete))
                .setPositiveButton(getResources().getString(R.string.yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        presenter.delete();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    @Override
    public void onDeleted(String actionName) {
        // Announces the deletion with the action name chosen by the presenter and a marker extra
        // that separates deletions from updates, then closes the screen.
        Intent result = new Intent();
        result.setAction(actionName);
        result.putExtra("com.fitsw.action", "com.fitsw.deleted");
        sendBroadcast(result);
        finish();
    }

    @Override
    public void onPictureUpdated(String actionName) {
        // Reads the new values back from the fields, with the date converted to the send format,
        // so the broadcast carries what the user submitted.
        Intent result = new Intent();
        result.setAction(actionName);
        result.putExtra("com.fitsw.action", "com.fitsw.updated");
        result.putExtra(EXTRA_NEW_SHORT_DATE, Utils.getFormattedDatePictureSend(binding.etDate.getText().toString()));
        result.putExtra(EXTRA_NEW_CAPTION, binding.etCaption.getText().toString());
        sendBroadcast(result);
        finish();
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // The error code and message are ignored in favour of a generic text.
        Utils.showSnackbar(this, getResources().getString(R.string.something_went_wrong));
    }

    @Override
    public void onInvalidResponse(String irCode, String irMessage) {
        // Unlike onError, the message from the server response is shown.
        Utils.showSnackbar(this, "" + irMessage);
    }

    @Override
    public void close() {
        finish();
    }
}
