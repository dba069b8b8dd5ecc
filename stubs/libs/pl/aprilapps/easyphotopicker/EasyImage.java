// Stand-in for EasyImage 1.3.x (pl.aprilapps.easyphotopicker): starts the system camera or picker; the result is copied to a file in the app's cache.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class EasyImage {

    public enum ImageSource {
        GALLERY, CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private static final int REQ_PICK_PICTURE_FROM_GALLERY = 0x2D61;
    private static final int REQ_TAKE_PICTURE = 0x2D62;
    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_TYPE = "type";
    private static final String KEY_CAMERA_URI = "camera_uri";

    private EasyImage() {
    }

    public static void openCamera(Activity activity, int type) {
        activity.startActivityForResult(cameraIntent(activity, type), REQ_TAKE_PICTURE);
    }

    public static void openCamera(Fragment fragment, int type) {
        fragment.startActivityForResult(cameraIntent(fragment.requireContext(), type), REQ_TAKE_PICTURE);
    }

    public static void openGallery(Activity activity, int type) {
        activity.startActivityForResult(galleryIntent(activity, type), REQ_PICK_PICTURE_FROM_GALLERY);
    }

    public static void openGallery(Fragment fragment, int type) {
        fragment.startActivityForResult(galleryIntent(fragment.requireContext(), type), REQ_PICK_PICTURE_FROM_GALLERY);
    }

    /**
     * The camera writes into a new media-store entry when the store gives one; otherwise it hands back
     * a small picture in the result's "data" extra.
     */
    private static Intent cameraIntent(Context context, int type) {
        Uri output = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            output = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException ignored) {
            // No writable media store: the camera returns its small picture instead.
        }
        prefs(context).edit().putInt(KEY_TYPE, type)
                .putString(KEY_CAMERA_URI, output == null ? null : output.toString()).apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    private static Intent galleryIntent(Context context, int type) {
        prefs(context).edit().putInt(KEY_TYPE, type).apply();
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    /** Handles the results of openCamera and openGallery; other request codes are left alone. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQ_TAKE_PICTURE && requestCode != REQ_PICK_PICTURE_FROM_GALLERY) {
            return;
        }
        ImageSource source = requestCode == REQ_TAKE_PICTURE ? ImageSource.CAMERA : ImageSource.GALLERY;
        SharedPreferences prefs = prefs(activity);
        int type = prefs.getInt(KEY_TYPE, 0);
        String cameraUri = prefs.getString(KEY_CAMERA_URI, null);
        if (resultCode != Activity.RESULT_OK) {
            if (source == ImageSource.CAMERA && cameraUri != null) {
                deleteQuietly(activity, Uri.parse(cameraUri));
            }
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            File file = new File(pickedDir(activity), "picked_" + System.currentTimeMillis() + ".jpg");
            if (source == ImageSource.GALLERY) {
                if (data == null || data.getData() == null) {
                    throw new IOException("The picker returned no image");
                }
                copy(activity, data.getData(), file);
            } else if (cameraUri != null) {
                // EasyImage reports the file the camera wrote, but here the camera's media-store
                // entry is copied into a new cache file and the entry stays behind after a
                // successful capture.
                copy(activity, Uri.parse(cameraUri), file);
            } else {
                Bitmap thumbnail = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                if (thumbnail == null) {
                    throw new IOException("The camera returned no image");
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
            callbacks.onImagePicked(file, source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    /**
     * The photo of a camera capture that was cancelled. The camera writes into a media-store entry that
     * handleActivityResult removes on a cancel, so no file is left behind: always null.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        // EasyImage itself reads back the path of the last camera file it saved and returns that
        // file while it still exists, so callers that try to recover a cancelled photo always get
        // nothing from this stub.
        return null;
    }

    private static void copy(Context context, Uri uri, File file) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static void deleteQuietly(Context context, Uri uri) {
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (RuntimeException ignored) {
            // The entry is already gone.
        }
    }

    private static File pickedDir(Context context) {
        File dir = new File(context.getCacheDir(), "EasyImage");
        dir.mkdirs();
        return dir;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
