/*
 * Holds shared constants: preference and intent keys, broadcast actions, request and result codes,
 * food category ids, notification channel and group identifiers, site links and date patterns.
 * Only PICTURE_PATH is computed, once, when the class loads; everything else is a literal or is
 * built from other constants here.
 */
package com.evberio.fitsw.utils;

import android.os.Environment;

import java.io.File;

public class Constants {
    /**
     * These strings are used as lookup keys. Changing one means any value stored or sent under the
     * old string is no longer matched.
     */
    public static final String APP_PREFERENCES = "com.fitsw.app_preferences";
    public static final String PUSH_NOTIFICATION_DATA = "push_notification_data";
    public static final String LAST_APP_VERSION = "last_app_version";
    public static final String SHOW_ONBOARDING = "show_onboarding";

    /**
     * Not final, so it can be reassigned. It starts as the shared public Pictures directory on
     * external storage.
     */
    public static File PICTURE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    /**
     * The base ends with a slash, so the terms and privacy links below are formed by plain
     * concatenation.
     */
    public static final String FITSW_BASE_URL = "https://www.trainer-app.example/";
    public static final String FITSW_TEST_URL = "https://new.trainer-app.example/";
    public static final String FITSW_TERMS_URL = FITSW_BASE_URL + "terms/";
    public static final String FITSW_PRIVACY_URL = FITSW_BASE_URL + "privacy/";


    public static final String ADD = "add";
    public static final String EDIT = "edit";
    public static final String List = "List";
    public static final String Stopwatch = "Stopwatch";
    public static final String Timer = "Timer";
    public static final String Clients = "Clients";
    public static final String Tasks = "Tasks";
    public static final String Food_list = "Food List";
    public static final String Diet = "Diets";
    public static final String Exercise = "Exercise";

    public static final String BROADCAST_INTENT_FILTER_PROGRESS = "com.fitsw.progress";
    public static final String BROADCAST_INTENT_FILTER_COMPARISON = "com.fitsw.comparison";
    public static final String BROADCAST_KEY_ACTION = "com.fitsw.action";
    /**
     * Has the same string value as BROADCAST_INTENT_FILTER_COMPARISON, so the two cannot be told
     * apart by value.
     */
    public static final String ACTION_PIC_COMPARISON_ADDED = "com.fitsw.comparison";
    public static final String ACTION_PIC_ADDED = "com.fitsw.added";
    public static final String ACTION_DELETED = "com.fitsw.deleted";
    /**
     * Negative and distinct from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so it can be
     * returned as a result code alongside them.
     */
    public static final int RESULT_EVENT_DELETED = -1000;
    public static final String ACTION_UPDATED = "com.fitsw.updated";


    public static final String Open = "Open";
    public static final String NotMet = "Not Met";


    public static final String Complete = "Complete";
    /**
     * Lowercasing gives "open" and "complete". The third entry is the camel-case "notMet", not the
     * lowercased NotMet, which would be "not met".
     */
    public static final String[] completeTypes = new String[]{Open.toLowerCase(), Complete.toLowerCase(), "notMet"};
    public static final String dateformat_EMMMddyyyy = "E, MMM dd yyyy";
    public static final String dateformat_MMMddyyyy = "MMM dd, yyyy";
    /**
     * The request codes in this class are all distinct values (7, 88, 98, 99, 394, 693, 1000,
     * 1001), so a result can be routed by its code alone.
     */
    public static final int REQUEST_CODE_CAMERA_PERMISSION = 1001;

    public static final String FAVORITE = "favorite";

    public static final String CLIENT_NAME = "clientName";
    public static final String CLIENT_ID = "clientId";

    /**
     * Consecutive ids from 1 to 6 for the simple food categories.
     */
    public static final int SIMPLE_PROTEIN_ID = 1;
    public static final int SIMPLE_CARBS_ID = 2;
    public static final int SIMPLE_FAT_ID = 3;
    public static final int SIMPLE_FRUIT_ID = 4;
    public static final int SIMPLE_VEG_ID = 5;
    public static final int SIMPLE_WATER_ID = 6;

    public static final String GOOGLE_LINK_PROMPTED = "google_link_prompted";
    public static final int REQUEST_CODE_TUTORIAL = 394;

    public static final int PICK_SOUND_RESULT = 693;

    public static final int RATE_US_POSITION = 0;

    public static final int REQUEST_CODE_ADD_CLIENTS = 7;
    public static final int REQUEST_CODE_DETAIL_EXERCISE = 98;
    public static final int REQUEST_CODE_ADD_EXERCISE = 88;
    public static final int REQUEST_CODE_FOOD_LIST = 1000;
    public static final int REQUEST_CODE_ADD_FOOD = 99;
    public static final String EXTRA_FOOD = "extra_food";
    public static final String EXTRA_EXERCISE_GROUP = "extra_exercise_group";
    public static final String EXTRA_EXERCISE_NAME = "extra_exercise_name";
    public static final String EXTRA_EXERCISE_DEMO_LINK = "extra_exercise_demo_link";
    public static final String EXTRA_EXERCISE_NOTE = "extra_exercise_notes";


    public static final String NOTIFICATION_TAG_MESSAGES = "MESSAGES_NOTIFICATION_TAG";
    public static final String NOTIFICATION_CHANNEL_ID_MESSAGES = "com.evberio.fitsw.messages.identifier";
    public static final String NOTIFICATION_CHANNEL_ID_OTHER = "com.evberio.fitsw.other.identifier";
    public static final String GROUP_FITSW_MESSAGES = "com.evberio.fitsw.FITSW_MESSAGES";
    public static final String GROUP_FITSW_NOTIFICATIONS = "com.evberio.fitsw.FITSW_NOTIFICATIONS";
    public static final String PREF_WIFI_UPLOAD = "com.evberio.fitsw.wifiuploadpref";
    public static final String USER = "user";
    
}
