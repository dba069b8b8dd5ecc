package com.evberio.fitsw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.evberio.fitsw.R;
import com.google.android.material.snackbar.Snackbar;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: messages, fonts, dialogs, permissions, sizes and the date
 * formats that the screens show and send.
 */
public class Utils {

    public static final String TAG = "Fitsw";

    /** Server dates, e.g. "2024-03-07". */
    private static final String SERVER_DATE = "yyyy-MM-dd";
    /** Dates shown to the user, e.g. "Mar 07, 2024". */
    private static final String DISPLAY_DATE = "MMM dd, yyyy";

    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/)|video_id=)([A-Za-z0-9_-]{11})");

    /** Superset cards cycle through these ten colours. */
    private static final int[] SUPERSET_COLORS = {
            R.color.superset_color_0, R.color.superset_color_1, R.color.superset_color_2,
            R.color.superset_color_3, R.color.superset_color_4, R.color.superset_color_5,
            R.color.superset_color_6, R.color.superset_color_7, R.color.superset_color_8,
            R.color.superset_color_9
    };

    /** Simplified food ids 1 to 6 (6 is water). */
    private static final int[] SIMPLIFIED_FOOD_DRAWABLES = {
            R.drawable.ic_simplified_food_1, R.drawable.ic_simplified_food_2,
            R.drawable.ic_simplified_food_3, R.drawable.ic_simplified_food_4,
            R.drawable.ic_simplified_food_5, R.drawable.ic_simplified_food_6
    };

    /**
     * Log tag named after the calling screen; a null context gives the common TAG.
     */
    public static String TAG(Context context) {
        return context == null ? TAG : context.getClass().getSimpleName();
    }

    public static void showSnackbar(Context context, String message) {
        show(context, message, Snackbar.LENGTH_LONG, Toast.LENGTH_LONG);
    }

    public static void showSnackbarShort(Context context, String message) {
        show(context, message, Snackbar.LENGTH_SHORT, Toast.LENGTH_SHORT);
    }

    /**
     * A Snackbar needs a view, so it is shown only for a live activity; any other context (the
     * application, a service) gets a Toast.
     */
    private static void show(Context context, String message, int snackbarLength, int toastLength) {
        if (context == null || message == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            View content = activity.findViewById(android.R.id.content);
            if (content != null) {
                Snackbar.make(content, message, snackbarLength).show();
                return;
            }
        }
        Toast.makeText(context.getApplicationContext(), message, toastLength).show();
    }

    /**
     * Sets the app font on a text view; other views are left as they are.
     */
    public static void FONTS(Context context, View view) {
        if (context != null && view instanceof TextView) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.ttf");
            ((TextView) view).setTypeface(typeface);
        }
    }

    /**
     * Text of a value for a field: null gives "", and a whole number drops its ".0" (3.0 gives "3").
     */
    public static String stringValue(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return String.valueOf((long) d);
            }
        }
        return String.valueOf(value);
    }

    public static void CHANGE_COLOR_OF_ANDROID_STATUS_BAR(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.app_base_color));
    }

    /**
     * The progress dialog the screens share: not cancelable, so it stays until dismissed.
     */
    public static SweetAlertDialog progressDialog(Context context) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.app_base_color));
        pDialog.setTitleText(context.getString(R.string.progress_dialog_title));
        pDialog.setCancelable(false);
        return pDialog;
    }

    /**
     * True when every permission given is granted.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void HIDE_KEYBOARD(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Pixels for a size in dp on this screen.
     */
    public static int getPixelValue(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean allNullOrEmpty(String... values) {
        for (String value : values) {
            if (!isNullOrEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    @ColorRes
    public static int getSupersetColor(int index) {
        return SUPERSET_COLORS[Math.floorMod(index, SUPERSET_COLORS.length)];
    }

    public static Drawable getSimplifiedFoodDrawable(Context context, int simplifiedFoodId) {
        if (simplifiedFoodId >= 1 && simplifiedFoodId <= SIMPLIFIED_FOOD_DRAWABLES.length) {
            return ContextCompat.getDrawable(context, SIMPLIFIED_FOOD_DRAWABLES[simplifiedFoodId - 1]);
        }
        return ContextCompat.getDrawable(context, R.drawable.ic_diet);
    }

    /**
     * Label of an event type ("workout", "task", "nutrition", "simplified_nutrition"); capitalized
     * gives it an upper-case first letter. An unknown type is returned as given.
     */
    public static String getFormattedEventType(Context context, String eventType, boolean capitalized) {
        if (eventType == null) {
            return "";
        }
        String label;
        switch (eventType) {
            case "workout":
                label = context.getString(R.string.workout);
                break;
            case "task":
                label = context.getString(R.string.task);
                break;
            case "nutrition":
                label = context.getString(R.string.nutrition);
                break;
            case "simplified_nutrition":
                label = context.getString(R.string.simplified_nutrition);
                break;
            default:
                label = eventType;
        }
        if (label.isEmpty()) {
            return label;
        }
        return capitalized
                ? label.substring(0, 1).toUpperCase(Locale.getDefault()) + label.substring(1)
                : label.toLowerCase(Locale.getDefault());
    }

    /**
     * The video id of a YouTube link (youtu.be, watch?v=, embed, shorts, video_id=), or null.
     */
    public static String extractYTId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean DETECT_INTERNET_CONNECTION(Context context) {
        return new InternetConnectionDetector(context).isConnectingToInternet();
    }

    /**
     * "yyyy/MM/dd" from the date picker to the shown "EE, MMMM dd yyyy" (AssignProgramActivity
     * parses that back).
     */
    public static String getFormattedDate(String date) {
        return reformat(date, "yyyy/MM/dd", Locale.ENGLISH, "EE, MMMM dd yyyy", Locale.getDefault(), date);
    }

    /**
     * A picture's "yyyy-MM-dd" as it is shown.
     */
    public static String getFormattedDatePicture(String date) {
        return reformat(date, SERVER_DATE, Locale.ENGLISH, DISPLAY_DATE, Locale.getDefault(), date);
    }

    /**
     * The shown picture date back to the "yyyy-MM-dd" the server takes.
     */
    public static String getFormattedDatePictureSend(String date) {
        return reformat(date, DISPLAY_DATE, Locale.getDefault(), SERVER_DATE, Locale.ENGLISH, date);
    }

    /**
     * A "yyyy-MM-dd" date, or null when it can't be read.
     */
    public static Date getDate(String date) {
        return parse(date, SERVER_DATE, Locale.ENGLISH);
    }

    /**
     * A message's "yyyy-MM-dd HH:mm:ss" time; an unreadable one gives the current time, so the
     * message still shows.
     */
    public static Date getMessageDate(String dateTime) {
        Date date = parse(dateTime, "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return date != null ? date : new Date();
    }

    /**
     * A stored "yyyy-MM-dd" date as the "yyyy/MM/dd" the client form sends.
     */
    public static String formatLocaleDefaultDateToSlashSeparated(String date) {
        return reformat(date, SERVER_DATE, Locale.ENGLISH, "yyyy/MM/dd", Locale.ENGLISH, "");
    }

    /**
     * A server "yyyy-MM-dd" date as "yyyy/MM/dd"; "" when it can't be read.
     */
    public static String formatEnglishDateToSlashSeparated(String date) {
        return reformat(date, SERVER_DATE, Locale.ENGLISH, "yyyy/MM/dd", Locale.ENGLISH, "");
    }

    /**
     * A "yyyy/MM/dd" date as a short "MMM dd" label in the device language; "" when it can't be
     * read.
     */
    public static String formatSlashSeparatedToLocaleDefaultMMM(String date) {
        return reformat(date, "yyyy/MM/dd", Locale.ENGLISH, "MMM dd", Locale.getDefault(), "");
    }

    /**
     * A two-digit month ("04") as its short name ("Apr"); "" for anything else.
     */
    public static String getMonthName(String month) {
        return reformat(month, "MM", Locale.ENGLISH, "MMM", Locale.getDefault(), "");
    }

    /**
     * A short month name ("Apr") as its two-digit number ("04"); "" for anything else.
     */
    public static String getMonthNumber(String monthName) {
        return reformat(monthName, "MMM", Locale.getDefault(), "MM", Locale.ENGLISH, "");
    }

    /**
     * A "yyyy-MM-dd" date with its weekday, e.g. "Thu, Mar 07, 2024"; the date as given when it
     * can't be read.
     */
    public static String getFormattedDateWithWeekday(String date) {
        return reformat(date, SERVER_DATE, Locale.ENGLISH, "EEE, " + DISPLAY_DATE, Locale.getDefault(), date);
    }

    private static Date parse(String date, String pattern, Locale locale) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setLenient(false);
        try {
            return format.parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String reformat(String date, String inPattern, Locale inLocale,
                                   String outPattern, Locale outLocale, String fallback) {
        Date parsed = parse(date, inPattern, inLocale);
        if (parsed == null) {
            return fallback;
        }
        return new SimpleDateFormat(outPattern, outLocale).format(parsed);
    }
}
