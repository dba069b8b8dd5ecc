/*
 * Shows one chat conversation: it loads messages through MessengerViewModel, shows them in a
 * ChatKit MessagesListAdapter, and sends typed text or one picked picture from the input bar.
 * Server pages arrive as ChatData lists on a LiveData. loadMessages turns each list into Message
 * objects in allMessages, which then replace the adapter's whole content. The first 40 messages
 * are fetched again when the view is created, on every resume, and on each push message received
 * between onStart and onStop. Picking a picture goes through a permission check, a
 * camera-or-gallery dialog, EasyImage's activity result, optional shrinking and a Glide preview,
 * after which selectedImage holds the file until the next send.
 */
package com.evberio.fitsw.fragment.messages;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.application.FitswApplication;
import com.evberio.fitsw.databinding.FragmentMessagesBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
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
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;
import com.stfalcon.chatkit.utils.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class MessagesFragment extends BaseFragment {

    private static final String TAG = "MessagesFragment";

    protected ImageLoader imageLoader;
    protected MessagesListAdapter<Message> messagesAdapter;
    @Nullable
    private SharedPreferences prefs;
    private HomeScreenActivity activity;

    private CompositeDisposable disposable;

    private long lastMessageDate;
    Boolean firstLoad = true;
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 22;
    /**
     * Requested before the picker dialog opens on API 23 and up.
     */
    private String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Boolean needsUpdate = false;

    Context context;

    User user;

    private FirebaseAnalytics mFirebaseAnalytics;
    private Bundle logParams;

    String client_name;

    /**
     * Rebuilt from scratch on every LiveData emission; its size is also the offset for the next
     * page.
     */
    protected ArrayList<Message> allMessages = new ArrayList<>();

    String my_id;

    private MessengerViewModel messengerViewModel;

    /**
     * Set only once Glide has loaded the picked file for preview; while non-null, the next send
     * uploads it.
     */
    File selectedImage;
    FragmentMessagesBinding binding;

    /**
     * onCreate reads the user back under the same "user" key and dereferences it without a check,
     * so a user must be passed here.
     */
    public static MessagesFragment newInstance(User user)
    {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        MessagesFragment fragment = new MessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        user = getArguments().getParcelable("user");

        // my_id and client_name come from the user in the arguments; onCreateView later swaps user
        // for the copy stored by PrefManager.
        my_id = user.getDataNoArray().getUserIdNumber();
        client_name = user.getDataNoArray().getUser_name();

        // The preferences file is named after the package and is private to the app.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        activity = (HomeScreenActivity) getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        logParams = new Bundle();
        // This one Bundle is reused for every send_message analytics event.
        logParams.putString(FirebaseAnalytics.Param.METHOD, "send_message");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMessagesBinding.inflate(inflater, container, false);

        Log.e("app","Messages Fragment");

        // Scoped to the fragment rather than its view, so the ViewModel and its LiveData outlive
        // view recreation.
        messengerViewModel = new ViewModelProvider(this).get(MessengerViewModel.class);
        // Bound to the view lifecycle; LiveData delivers only once that owner is started, and by
        // then messagesAdapter below has been assigned.
        messengerViewModel.getMessages().observe(getViewLifecycleOwner(), new Observer<List<ChatData>>() {
            @Override
            public void onChanged(List<ChatData> chatDataList) {
                if (chatDataList == null) return;

                // Each emission rebuilds allMessages from the given list alone, then the adapter
                // is emptied and refilled, so messages added locally with addToStart are replaced
                // by whatever the last emitted list contains.
                loadMessages(chatDataList, allMessages);

                messagesAdapter.clear();
                messagesAdapter.notifyDataSetChanged();
                messagesAdapter.addToEnd(allMessages, false);
            }
        });

        // From here on user is the PrefManager copy, and its id becomes the adapter's sender id
        // below.
        user = PrefManager.getInstance(context).getUser();

        // Must come after the ViewModel assignment, since getDataFromServer does nothing while
        // messengerViewModel is null.
        getDataFromServer();

        // ChatKit calls this for avatars and image bubbles; RoundedImageView views get the image
        // at its original size, and other image views are cropped to fill.
        imageLoader = (imageView, url) -> {
            if (imageView instanceof RoundedImageView) {
                GlideApp.with(context).load(url).override(Target.SIZE_ORIGINAL).into(imageView);
            } else {
                GlideApp.with(context).load(url)
                        .fitCenter()
                        .centerCrop()
                        .into(imageView);
            }
        };


        // ChatKit lays out messages whose author id equals this id as outgoing.
        messagesAdapter =
                new MessagesListAdapter<Message>(user.getDataNoArray().getUserIdNumber(), imageLoader) {

                    @Override
                    public void onBindViewHolder(ViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        // Outgoing image messages are pinned to the end of the row
                        if (holder.getItemViewType() == -132) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                                    holder.itemView.findViewById(R.id.image).getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_END);
                        }
                    }
                };

        // Only messages that carry an image URL react to taps, and they open that URL outside the
        // app.
        messagesAdapter.setOnMessageClickListener(message -> {
            if (message.getImageUrl() != null) {
                attemptToOpen(message.getImageUrl());
            }
        });

        messagesAdapter.setLoadMoreListener((page, totalItemsCount) -> {
            // The offset is the number of loaded messages, with pages of 40. With 40 messages,
            // the request asks for 40 messages starting at offset 40.
            messengerViewModel.loadMessages(my_id, 40, allMessages.size());
        });

        binding.messagesList.setAdapter(messagesAdapter);

        // When a picture is selected it is uploaded first, then any typed text goes as a separate
        // message; returning true lets ChatKit clear the text field.
        binding.input.setInputListener(input -> {
            if (selectedImage != null) {
                try {
                    binding.progressImage.setVisibility(View.VISIBLE);
                    // On success the bubble is built from the server's ChatData and the preview is
                    // cleared; on failure selectedImage is kept, so pressing send again retries
                    // the same file.
                    messengerViewModel.sendPictureMessage(selectedImage, null, new OnResultListener<ChatData>() {
                        @Override
                        public void onSuccess(ChatData data) {
                            messagesAdapter.addToStart(
                                    new Message(data.getSenderIDNumber(), new Author(my_id, "self", null, false), "", data.getUrl()),
                                    true);
                            selectedImage = null;
                            binding.ivImageToSend.setImageDrawable(null);
                            binding.ibCancelImage.setVisibility(View.GONE);
                            binding.progressImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure() {
                            Utils.showSnackbarShort(context, "Failed to send image");
                            binding.progressImage.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "onCreateView: ", e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            String s = binding.input.getInputEditText().getText().toString().trim();

            if (s != null && !s.isEmpty()) {
                // The text is shown at once under an id of "loading" plus the text; the next
                // server list replaces it when the observer refills the adapter.
                messengerViewModel.sendToRecipients(s);
                messagesAdapter.addToStart(
                        new Message("loading" + s, new Author(my_id, "self", null, false),
                                s),
                        true);
            }
            // Logged once per submit, whether a picture, text or both were sent.
            mFirebaseAnalytics.logEvent("send_message", logParams);
            return true;
        });

        binding.input.setAttachmentsListener(() -> {
            // Runtime permissions exist only from API 23, so older devices go straight to the
            // dialog; on newer ones the storage result is handled under
            // REQUEST_CODE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Utils.hasPermission(getActivity(), permission)) {
                    picSelectionDialog();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), permission, REQUEST_CODE_EXTERNAL_STORAGE);
                }
            } else {
                picSelectionDialog();
            }
        });

        // Date headers use the today and yesterday string resources, and otherwise show the full
        // month name, a two-digit day and a four-digit year.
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

        binding.topLayout.setVisibility(View.GONE);

        // Written each time the view is built.
        prefs.edit().putBoolean("messaging_service", true).apply();
        return binding.getRoot();
    }

    /**
     * Item 0 opens the camera, asking for camera permission first if needed, and item 1 opens the
     * gallery; the picked file comes back through onActivityResult.
     */
    private void picSelectionDialog() {
        final CharSequence[] items = {
                "Camera", "Gallery"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.select_from));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The fragment may be detached while the dialog is showing; EasyImage cannot start
                // without an activity, so the dialog just closes.
                if (getActivity() == null) {
                    dialogInterface.dismiss();
                    return;
                }
                if (items[i].equals(items[0])) {
                    // -1 is PackageManager.PERMISSION_DENIED; the grant comes back under
                    // Constants.REQUEST_CODE_CAMERA_PERMISSION, where the camera is opened.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == -1) {
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_CODE_CAMERA_PERMISSION);
                    } else {
                        EasyImage.openCamera(getActivity(), 7459);
                    }
                } else {
                    EasyImage.openGallery(getActivity(), 7458);
                }
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void attemptToOpen(String url) {
        try {
            if (url != null && !url.equals("")) {
                if (!(url.contains("http://")) && !url.contains("https://") && !url.contains("http")) {
                    url = "https://" + url;
                }
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browserIntent);
            }
        } catch (Exception e) {
            Utils.showSnackbarShort(context, context.getString(R.string.something_went_wrong));
            Log.e(Utils.TAG(context), "attemptToOpen: ", e);

        }
    }

    /**
     * Always requests the newest page: 40 messages from offset 0.
     */
    private void getDataFromServer() {
        if (messengerViewModel != null)
            messengerViewModel.loadMessages(my_id, 40, 0);
    }

    private void subscribeToPushNotifications() {
        // A fresh CompositeDisposable is made on each call and disposed in onStop; onStart calls
        // this again, so one subscription is live per started period.
        disposable = new CompositeDisposable();
        FitswApplication.get(context).getFCMSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<RemoteMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(RemoteMessage message) {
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
     * Walks messageList from last to first, so allMessages holds the entries in reverse of the
     * given order; A, B, C becomes C, B, A.
     */
    private void loadMessages(List<ChatData> messageList, ArrayList<Message> allMessages) {
        allMessages.clear();

        int size = messageList.size() -1;
        for (int i = size ; i >= 0 ; --i) {

            ChatData current = messageList.get(i);
            String sender = current.getSender();
            String dateTime = current.getDateTime();
            String align = current.getAlign();
            String message = current.getMessage();
            // Line breaks arrive as "<br />" tags and become newlines in the bubble text; message
            // must not be null, since replaceAll is called on it.
            message = message.replaceAll("<br />", "\n");
            String url = current.getSenderProfilePic();
            String senderURL = current.getUrl();

            // Utils turns the server's date-time text into the Date that ChatKit uses for date
            // headers.
            Date messageDate = Utils.getMessageDate(dateTime);
            String senderID = getSenderID(align);
            Author author = new Author(senderID, sender, url, true);

            Message message1 = new Message(senderID,
                    author,
                    message,
                    messageDate,
                    senderURL);

            allMessages.add(message1);

        }
    }

    /**
     * Only align "right" maps to my_id, and any other value, such as "left", maps to "0"; align
     * must not be null, since equals is called on it.
     */
    private String getSenderID(String align) {
        if (align.equals("right")) {
            return my_id;
        } else {
            return "0";
        }
    }

    /**
     * Thin wrappers over BaseFragment's progress dialog; hideProgress is also called when picking
     * an image fails.
     */
    public void showProgress()
    {
        showProgressDialog();
    }
    public void hideProgress(){
        hideProgressDialog();
    }

    /**
     * Each return to the foreground fetches the first page again, in addition to the fetch made
     * when the view was created.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDataFromServer();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Ends the push subscription made in onStart, so no reload runs while the fragment is
        // stopped.
        disposable.dispose();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        subscribeToPushNotifications();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each requested permission is checked in turn: a grant opens the picker dialog, and a
        // denial shows a snackbar, with the not-granted text when the system will no longer show a
        // rationale and the storage-required text when it will.
        if (requestCode == REQUEST_CODE_EXTERNAL_STORAGE) {
            //get hold of attempted permissions and iterate through
            for (int i = 0; i < permissions.length; i++) {
                String perm = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), perm)) {
                        Utils.showSnackbar(getActivity(), getString(R.string.permission_not_granted));
                    } else {
                        Utils.showSnackbar(getActivity(), getString(R.string.storage_permission_required));
                    }
                } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    picSelectionDialog();
                }
            }
        } else if (requestCode == Constants.REQUEST_CODE_CAMERA_PERMISSION) {
            // An empty grantResults array means the request was interrupted, so its length is
            // checked before it is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EasyImage.openCamera(getActivity(), 7459);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + " resultCode " + resultCode);
        // EasyImage matches the request codes it used to open the camera or gallery and reports
        // through the callbacks below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                Utils.showSnackbar(getActivity(), getString(R.string.error_picking_image));
                Log.e(TAG, "Error is :" + e.toString());
                hideProgress();
            }


            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                //Handle the image
                if (imageFile != null) {
                    long imageSizeInBytes = imageFile.length();
                    Log.d(TAG, "onImagePicked: " + imageFile.getPath() + " file size: " + (imageSizeInBytes / 1024) + " KB");

                    // Files over 200 KB (204800 bytes) are shrunk in place: a 500 KB photo is
                    // decoded, scaled with a target width of 600 and rewritten as JPEG at quality
                    // 100 into the same file, while a 150 KB one is left as it is.
                    if (imageSizeInBytes > 200 * 1024) {

                        // The bitmap is decoded before the stream is opened, because opening a
                        // FileOutputStream on the file truncates it.
                        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                        try (FileOutputStream out = new FileOutputStream(imageFile)) {
                            //scale bitmap
                            bitmap = KUtilsKt.scaleImageByWidth(bitmap, 600);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            Log.d(TAG, "onImagePicked: new size: " + (imageFile.length()) / 1024 + " KB");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Glide loads the file only to get a preview drawable; submit() starts the load
                // without a view target, and returning false from both callbacks keeps Glide's
                // default handling.
                GlideApp.with(context)
                        .load(imageFile)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                binding.getRoot().post(() -> Utils.showSnackbarShort(context, getString(R.string.something_went_wrong)));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Posting to the root view runs the preview and button changes on
                                // the main thread, whichever thread Glide calls back on.
                                binding.getRoot().post(() -> {
                                    selectedImage = imageFile;
                                    binding.ivImageToSend.setImageDrawable(resource);
                                    binding.ibCancelImage.setVisibility(View.VISIBLE);
                                    // Cancelling the preview drops selectedImage and disables send
                                    // again only when the text field is also empty.
                                    binding.ibCancelImage.setOnClickListener(v -> {
                                        binding.ivImageToSend.setImageDrawable(null);
                                        binding.ibCancelImage.setVisibility(View.GONE);
                                        if (binding.input.getInputEditText().getText().toString().trim().isEmpty()) {
                                            binding.input.getButton().setEnabled(false);
                                        }
                                        selectedImage = null;
                                    });
                                    // Send is enabled even when the text field is empty, since a
                                    // picture alone can be submitted.
                                    binding.input.getButton().setEnabled(true);
                                });
                                return false;
                            }
                        }).submit();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                super.onCanceled(source, type);
                Log.d(TAG, "onCanceled: ");
                //Cancel handling, remove the taken photo if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    // A null result means there is no leftover photo to delete.
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getActivity());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }
}
