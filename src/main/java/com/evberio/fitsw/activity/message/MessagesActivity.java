/*
 * Shows a one-to-one chat with a client. The client's details and the signed-in user's identity
 * come from the launching intent, and history is fetched through MessengerViewModel. Each non-null
 * list of ChatData the view model publishes is turned into Message objects, newest first, and
 * replaces everything in the chatkit adapter. The newest 40 messages are fetched again on resume
 * and on every push delivered through the application's FCM subject, and scrolling back asks for
 * the next page by offset. A send press can upload a picked image (shrunk first if it is over 200
 * KB), send typed text with an optimistic placeholder bubble, or both.
 */
package com.evberio.fitsw.activity.message;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.application.FitswApplication;
import com.evberio.fitsw.databinding.FragmentMessagesBinding;
import com.evberio.fitsw.model.Author;
import com.evberio.fitsw.model.Message;
import com.evberio.fitsw.model.OnResultListener;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ChatData;
import com.evberio.fitsw.utils.Constants;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.KUtilsKt;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.app.MessengerViewModel;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;
import com.stfalcon.chatkit.utils.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class MessagesActivity extends BaseActivity {

    private static final String TAG = "MessagesActivity";
    /**
     * Request code for the storage permission asked for before the picker opens;
     * onRequestPermissionsResult matches on it to reopen the picker.
     */
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 22;
    protected ImageLoader imageLoader;
    Context context;
    FragmentMessagesBinding binding;
    String client_id, client_avatar, client_name;
    private Observable<RemoteMessage> pushNotificationsObservable;
    private long lastMessageDate;
    private SweetAlertDialog pDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Bundle logParams;

    Boolean firstLoad = true;
    User user;

    Boolean needsUpdate = false;

    String my_avatar, my_id;
    private ScheduledExecutorService updateService = null;
    /**
     * Rebuilt in place by loadMessages on every view model update; its size is the offset used
     * when loading older pages.
     */
    protected ArrayList<Message> allMessages = new ArrayList<>();
    private long currentUpdateInterval = 0;
    private MessengerViewModel messengerViewModel;
    private String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    User _user;
    String previous_msg = "";
    private CompositeDisposable disposable;
    protected MessagesListAdapter<Message> messagesAdapter;
    /**
     * Set only after Glide has loaded the picked file into the preview, and cleared when the
     * upload succeeds or the preview is cancelled; a non-null value makes the next send press
     * upload it.
     */
    File selectedImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before init and the picker callbacks
        // reach binding's views.
        binding = FragmentMessagesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        Log.e("app", "Message Fragment");
        context = this;
        Utils.CHANGE_COLOR_OF_ANDROID_STATUS_BAR(this);

        // Builds the non-cancelable progress dialog early so showProgress and hideProgress can use
        // pDialog.
        Progress_dialog();
        // Loaded before the intent is read; the adapter's sender id in init comes from this stored
        // user, while my_id comes from the intent's user.
        user = PrefManager.getInstance(context).getUser();
        getdatafrompreviousfragment();

        messengerViewModel = new ViewModelProvider(this).get(MessengerViewModel.class);

        // LiveData delivers values only once the activity is at least started, so this runs after
        // init has created messagesAdapter even though it is registered first. The adapter is
        // cleared and refilled with the whole rebuilt list, not merged.
        messengerViewModel.getMessages().observe(this, new Observer<List<ChatData>>() {
            @Override
            public void onChanged(List<ChatData> value) {
                if (value != null) {
                    loadMessages(value, allMessages);
                    messagesAdapter.clear();
                    messagesAdapter.notifyDataSetChanged();
                    messagesAdapter.addToEnd(allMessages, false);
                }
            }
        });
        // Registered only after the view model exists, because each push triggers
        // getDataFromServer, which needs it.
        subscribeToPushNotifications();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logParams = new Bundle();
        // One Bundle is reused for every send_message analytics event.
        logParams.putString(FirebaseAnalytics.Param.METHOD, "send_message");

        init();
    }
    /**
     * Copies the client's id, name and avatar from intent extras. The user_detail parcelable is
     * required, because its data is dereferenced at once to fill my_id and my_avatar.
     */
    private void getdatafrompreviousfragment() {
        Intent intent = getIntent();
        client_id = intent.getStringExtra("client_id");
        client_name = intent.getStringExtra("client_name");
        client_avatar = intent.getStringExtra("client_avatar");
        _user = intent.getParcelableExtra("user_detail");
        if (user == null){
            user = PrefManager.getInstance(context).getUser();
        }
        my_id = _user.getDataNoArray().getUserIdNumber();
        my_avatar = _user.getDataNoArray().getProfilePic();
    }

    private void init() {

        // The toolbar title is the client's name followed by the localized chat label.
        initToolbar(client_name+" "+getResources().getString(R.string.chat),null);
        initBackButton();

        // Avatars shown in a RoundedImageView are loaded at their original size; every other image
        // view, such as picture messages, gets cropping transformations.
        imageLoader = (imageView, url) -> {
            if (imageView instanceof RoundedImageView) {
                GlideApp.with(context)
                        .load(url)
                        .override(Target.SIZE_ORIGINAL)
                        .into(imageView);

            } else {
                GlideApp.with(context)
                        .load(url)
                        .fitCenter()
                        .centerCrop()
                        .into(imageView);
            }

        };

        // Chatkit treats messages whose author id equals this id as outgoing, which is why local
        // placeholders use an Author built with my_id.
        messagesAdapter = new MessagesListAdapter<Message>(user.getDataNoArray().getUserIdNumber(), imageLoader) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //TODO: Edit this while inflating the image avatar
                if (holder.getItemViewType() == -132){
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.itemView.findViewById(R.id.image).getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                }
            }


        };
        // Only messages that carry an image URL react to a tap, by opening that URL.
        messagesAdapter.setOnMessageClickListener(message -> {
            if (message.getImageUrl()!=null)
                attemptToOpen(message.getImageUrl());
        });

        messagesAdapter.setLoadMoreListener((page, totalItemsCount) -> {
            // The offset is the number of loaded messages with a page size of 40. For
            // example, 40 messages request from offset 40.
            messengerViewModel.loadMessages(client_id, 40, allMessages.size());
        });

        binding.messagesList.setAdapter(messagesAdapter);

        // Image and text are handled independently, so one press can send both. The image upload
        // runs asynchronously and its bubble is added only on success.
        binding.input.setInputListener(input -> {
            if(selectedImage!=null){
                try {
                    binding.progressImage.setVisibility(View.VISIBLE);
                    messengerViewModel.sendPictureMessage(selectedImage, client_id, new OnResultListener<ChatData>() {
                        @Override
                        public void onSuccess(ChatData object) {
                            // The bubble for the sent picture has empty text and the URL returned
                            // by the server, authored as self.
                            messagesAdapter.addToStart(new Message(object.getSenderIDNumber(),new Author(my_id,"self",null,false),"",object.getUrl()), true);
                            selectedImage = null;
                            binding.ivImageToSend.setImageDrawable(null);
                            binding.ibCancelImage.setVisibility(View.GONE);
                            binding.progressImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure() {
                            Utils.showSnackbarShort(context,"Failed to send image");
                            binding.progressImage.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "onCreateView: ", e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // trim means text made only of whitespace sends nothing.
            String message = binding.input.getInputEditText().getText().toString().trim();
            if (message!=null && !message.isEmpty()) {
                // The text goes to a one-element recipient list holding just this client.
                messengerViewModel.sendMessageMultipleWithIds(message, Collections.singletonList(client_id), false);
                // The placeholder's id is "loading" plus the text; the next view model update
                // clears the adapter and replaces it with server data.
                messagesAdapter.addToStart(new Message("loading"+message, new Author(my_id,"self",null,false), message), true);
                mFirebaseAnalytics.logEvent("send_message", logParams);
            }
            // Returning true tells chatkit the input was accepted so the field is cleared.
            return true;
        });

        binding.input.setAttachmentsListener(()->{
            // Runtime permission checks exist only from API 23; on older versions the picker opens
            // directly.
            if(Build.VERSION.SDK_INT>=23){
                if(Utils.hasPermission(this, permission)){
                    picSelectionDialog();
                }else{
                    ActivityCompat.requestPermissions(this, permission,REQUEST_CODE_EXTERNAL_STORAGE);
                }
            }else{
                picSelectionDialog();
            }
        });

        // Date headers read Today or Yesterday from string resources, otherwise the full month
        // name, a two-digit day and a four-digit year.
        DateFormatter.Formatter formatter = date -> {
            if (DateFormatter.isToday(date)) {
                return getString(R.string.today);
            } else if (DateFormatter.isYesterday(date)) {
                return getString(R.string.date_header_yesterday);
            } else {
                return DateFormatter.format(date, "MMMM dd, yyyy");
            }
        };

        messagesAdapter.setDateHeadersFormatter(formatter);
    }

    private void attemptToOpen(String url) {
        try {
            if (url!=null && !url.equals("")){
                if(!url.contains("http://") && !url.contains("https://") && !url.contains("http")){
                    url = "https://"+url;
                }
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browserIntent);
            }
        } catch (Exception e) {
            Utils.showSnackbarShort(context,context.getString(R.string.something_went_wrong));
            Log.e(Utils.TAG(context), "attemptToOpen: ",e );
        }
    }

    /**
     * Items are matched by their literal text, so Camera must stay spelled as in items. If camera
     * permission is denied, the request is made instead, and onRequestPermissionsResult opens the
     * camera once it is granted.
     */
    private void picSelectionDialog() {
        final CharSequence[] items = {"Camera", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.select_from));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Camera")) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(MessagesActivity.this, new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_CODE_CAMERA_PERMISSION);
                    } else {
                        EasyImage.openCamera(MessagesActivity.this, 7459);
                    }
                } else {
                    EasyImage.openGallery(MessagesActivity.this, 7458);
                }
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The CompositeDisposable made here holds the FCM subscription until onDestroy disposes it.
     * Results are observed on the main thread, so the reload and view model calls happen there.
     */
    private void subscribeToPushNotifications() {
        disposable = new CompositeDisposable();
        pushNotificationsObservable = FitswApplication.get(context)
                .getFCMSubject();
        pushNotificationsObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<RemoteMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(RemoteMessage remoteMessage) {
                        // Every push, whatever its content, reloads the newest page.
                        Log.d(Utils.TAG(context), "onNext: Getting chat data");
                        needsUpdate = true;
                        getDataFromServer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(Utils.TAG(context), "onError: ");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Always asks for the newest 40 messages from offset 0; the null guard covers calls that come
     * before the view model is created.
     */
    private void getDataFromServer() {
        if (messengerViewModel!=null){
            messengerViewModel.loadMessages(client_id, 40, 0);
        }
    }

    private void Progress_dialog() {
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.app_base_color));
        pDialog.setTitleText(getString(R.string.progress_dialog_title));
        pDialog.setCancelable(false);
    }

    /**
     * Example: ChatData ordered A, B, C (oldest to newest) yields allMessages C, B, A. HTML "<br
     * />" tags become newlines, the date string is parsed by Utils.getMessageDate, and the align
     * field decides whose id the message carries.
     */
    private void loadMessages(List<ChatData> chatData, ArrayList<Message> allMessages) {
        allMessages.clear();
        // The view model sorts oldest-first and the adapter holds newest-first; walk it backwards
        for (int i = chatData.size() - 1; i >= 0; i--) {
            ChatData request = chatData.get(i);
            String subject = request.getSender();
            String date = request.getDateTime();
            String align = request.getAlign();
            String description = request.getMessage().replaceAll("<br />", "\n");
            String avatar = request.getSenderProfilePic();
            Date date1 = Utils.getMessageDate(date);
            String id = getSenderID(align);

            Author author = new Author(id, subject, avatar, true);
            Message separateMessage = new Message(id, author, description, date1,request.getUrl());
            allMessages.add(separateMessage);
        }

    }




    /**
     * Shuts down and nulls the executor, so the back-to-back calls from onPause and onStop are
     * harmless; the second is a no-op.
     */
    protected void stopMessageHandler() {
        if (updateService != null) {
            updateService.shutdown();
            updateService = null;
        }
    }

    /**
     * Only the exact value "right" maps to the user's own id; any other value, including an empty
     * string, maps to the client. align must not be null.
     */
    private String getSenderID(String align) {
        if (align.equals("right")) {
            return my_id;
        } else {
            return client_id;
        }

    }

    /**
     * Shows the dialog only on the main thread, only while firstLoad is true, and only if the
     * activity is not destroyed (API 17+) or finishing, because showing a dialog on a dead
     * activity throws.
     */
    public void showProgress() {
        if (firstLoad && pDialog != null && firstLoad && Looper.myLooper() == Looper.getMainLooper()) {
            if (Build.VERSION.SDK_INT >= 17) {
                if (isDestroyed()) {
                    return;
                }
            } else if (isFinishing()) {
                return;
            }

            if (firstLoad) {
                if (pDialog != null) {
                    pDialog.show();
                }
            }

        }
    }

    /**
     * Dismissal happens only on the main thread; calls from other threads are ignored.
     */
    public void hideProgress() {
        if (pDialog != null && Looper.myLooper() == Looper.getMainLooper()) {
            pDialog.dismiss();
        }
    }


    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the newest page each time the screen returns to the foreground.
        getDataFromServer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopMessageHandler();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopMessageHandler();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops push-triggered reloads after destruction. A still-showing dialog
        // is dismissed so its window does not outlive the activity.
        disposable.dispose();
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
        super.onDestroy();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For each storage permission result, a denial shows one of two snackbars. When the system
        // will no longer show a rationale, the message is permission_not_granted; otherwise it is
        // storage_permission_required. A grant, value 0, reopens the picker.
        if (requestCode == REQUEST_CODE_EXTERNAL_STORAGE) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        Utils.showSnackbar(this, getString(R.string.permission_not_granted));
                    } else {
                        Utils.showSnackbar(this, getString(R.string.storage_permission_required));
                    }
                } else if (grantResults[i] == 0) {
                    picSelectionDialog();
                }
            }
        }
        else if (requestCode == Constants.REQUEST_CODE_CAMERA_PERMISSION) {
            // A granted camera permission continues straight into the camera that
            // picSelectionDialog could not open.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                EasyImage.openCamera(MessagesActivity.this, 7459);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(TAG, "onActivityResult: "+requestCode+" resultCode "+resultCode);
        // EasyImage decides whether this result belongs to the picker and routes it to one of the
        // callbacks below.
        EasyImage.handleActivityResult(requestCode, resultCode, intent, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                Utils.showSnackbar(MessagesActivity.this, getString(R.string.error_picking_image));
                Log.e(TAG, "Error is :" + e.toString());
                hideProgress();
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                // Downscale images larger than 200 KB before sending
                if (imageFile!= null && imageFile.length() > 204800L) {
                    // The bitmap is decoded before the output stream is opened, because opening
                    // FileOutputStream truncates the same file.
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                    try (FileOutputStream out = new FileOutputStream(imageFile)) {
                        // Rewrites the file in place as a JPEG at quality 100 after scaling to
                        // width 600. Example: a 358,400-byte picture exceeds 204,800 (200 × 1024)
                        // and is rewritten, while a 150 KB one is sent unchanged.
                        Bitmap bmp = KUtilsKt.scaleImageByWidth(bitmap, 600);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        Log.d(TAG, "onImagePicked: new size: "+ (imageFile.length()/1024)+" KB");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // submit loads the file off the main thread, so the listener's UI work is posted
                // with runOnUiThread. selectedImage is set only when loading succeeds, so an
                // unreadable file is never sent. Returning false leaves Glide's own handling in
                // place.
                GlideApp.with(context)
                        .load(imageFile)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                runOnUiThread(() -> Utils.showSnackbarShort(context,getString(R.string.something_went_wrong)));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                runOnUiThread(() -> {
                                    selectedImage = imageFile;
                                    binding.ivImageToSend.setImageDrawable(resource);
                                    binding.ibCancelImage.setVisibility(View.VISIBLE);
                                    // Cancelling clears the preview and disables send only when
                                    // the text box is also empty, so pending text can still go
                                    // out.
                                    binding.ibCancelImage.setOnClickListener(view -> {
                                        binding.ivImageToSend.setImageDrawable(null);
                                        binding.ibCancelImage.setVisibility(View.GONE);
                                        if(binding.input.getInputEditText().getText().toString().trim().isEmpty()){
                                            binding.input.getButton().setEnabled(false);
                                        }
                                        selectedImage = null;
                                    });
                                    // Enables send so a picture can go without any text.
                                    binding.input.getButton().setEnabled(true);
                                });
                                return false;
                            }
                        })
                        .submit();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                super.onCanceled(source, type);
                Log.d(TAG, "onCanceled: ");
                // A cancelled camera capture may leave a temporary photo file behind; it is
                // deleted here. Gallery cancels leave nothing to delete.
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(MessagesActivity.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }
}
