/*
 * Holds one Google sign-in client, built with email and the Fit options, in a static instance that
 * initialize must create before getInstance returns anything but null. Every Fit read goes through
 * permittedAccount and then the history client for that account. The permissionsAsked flag is
 * shared by all reads, so only the first read without a grant raises the permission prompt. Step
 * results are cached in dailySteps and aggregateSteps for later getters. importData chains several
 * reads and sends their results to the wearables API on the io scheduler.
 */
package com.evberio.fitsw.utils.googlehelpers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.wearables.NewHealthData;
import com.evberio.fitsw.model.revamped.wearables.StepData;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.apiservice.UserApiService;
import com.evberio.fitsw.network.apiservice.WearablesApiService;
import com.evberio.fitsw.utils.PrefManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.api.services.people.v1.model.EmailAddress;
import com.google.api.services.people.v1.model.Name;
import com.google.api.services.people.v1.model.Person;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Google sign-in and Google Fit reads for the whole app. The reads run the FitQuery classes
 * through the Fit history client for the signed-in account; without an account, or before the
 * account has granted the query's scope, a read asks for the permission and returns null.
 */
public class GoogleUtil {

    private static final String TAG = "GoogleUtil";
    /** The screens read the sign-in result under this request code. */
    public static final int RC_SIGN_IN = 11;

    /**
     * Replaced on each initialize, which also drops the cached steps and the permissionsAsked
     * flag.
     */
    private static GoogleUtil instance;

    /**
     * The application context, so the static instance keeps no activity alive.
     */
    private final Context context;
    private final GoogleSignInClient signInClient;
    /**
     * Last results of the two step reads; they stay null until a read succeeds and are cleared by
     * signOut.
     */
    private Value dailySteps;
    private DataReadResponse aggregateSteps;
    /** The Fit permissions are asked for once, not by every read that finds them missing. */
    private boolean permissionsAsked;

    /**
     * Step and data callbacks of the reads. A listener that imports nothing can leave
     * onImportFinished out.
     */
    public interface GoogleUtilListener {
        /**
         * The empty default lets step-only screens implement just the two step callbacks.
         */
        default void onImportFinished(Person person, Value height) {
        }

        void onTodayStepDataRetrieved(Value steps);

        void onAggregateStepDataRetrieved(DataReadResponse dataReadResponse);
    }

    private GoogleUtil(Context context) {
        this.context = context.getApplicationContext();
        // requestEmail makes account.getEmail usable in importData, and the Fit options extension
        // puts the Fit scopes on the sign-in itself.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .addExtension(FitHelper.getFitnessOptions())
                .build();
        signInClient = GoogleSignIn.getClient(this.context, options);
    }

    public static void initialize(Context context) {
        instance = new GoogleUtil(context);
    }

    public static GoogleUtil getInstance() {
        return instance;
    }

    /**
     * The signed-in Google account, or null.
     */
    public GoogleSignInAccount getGoogleAccount() {
        // GoogleSignIn gives null here when no account is signed in on the device.
        return GoogleSignIn.getLastSignedInAccount(context);
    }

    /**
     * Today's step count from the last read, or null.
     */
    public Value getDailySteps() {
        return dailySteps;
    }

    /**
     * The daily step buckets of the last month from the last read, or null.
     */
    public DataReadResponse getAggregateSteps() {
        return aggregateSteps;
    }

    /**
     * The result comes back to activity.onActivityResult under RC_SIGN_IN.
     */
    public void startSignInActivity(Activity activity) {
        activity.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Also forgets the step data read for the account.
     */
    public void signOut() {
        // The sign-out task is not awaited; the cached state below is cleared at once, and
        // resetting permissionsAsked lets the next account be asked again.
        signInClient.signOut();
        dailySteps = null;
        aggregateSteps = null;
        permissionsAsked = false;
    }

    /**
     * Reads the height and hands it on with the account's person data, and uploads the Fit data
     * for the logged-in client.
     */
    public void importData(Activity activity, String serverAuthCode, GoogleUtilListener listener) {
        GoogleSignInAccount account = getGoogleAccount();
        // The height read comes first and may raise the permission prompt; when it returns null
        // (no account or no height grant), nothing is imported or uploaded.
        Task<DataReadResponse> task = read(activity, new HeightQuery());
        if (account == null || task == null) {
            return;
        }
        // The person carries exactly one name and one email address, both taken from the Google
        // account.
        Person person = new Person()
                .setNames(Collections.singletonList(new Name().setDisplayName(account.getDisplayName())))
                .setEmailAddresses(Collections.singletonList(new EmailAddress().setValue(account.getEmail())));
        // A failed height read is only logged, so the listener is then never called.
        task.addOnSuccessListener(response -> listener.onImportFinished(person, FitHelper.readHeightData(response)))
                .addOnFailureListener(e -> Log.e(TAG, "importData: ", e));
        // Uploads need the app's logged-in user for their credentials; without one, only the
        // height callback above stays registered.
        User user = PrefManager.getInstance(context).getUser();
        if (user == null) {
            return;
        }
        // A step read without a grant gives null here, and steps are then skipped.
        Task<DataReadResponse> steps = read(activity, new StepQuery());
        if (steps != null) {
            steps.addOnSuccessListener(response -> uploadSteps(user, FitHelper.parseStepData(response)));
        }
        // Each kind is read separately and sent under its server type; a kind whose scope is
        // missing yields a null task and is skipped inside uploadHealthData.
        uploadHealthData(user, read(activity, new WeightQuery()), UserApiService.WEIGHT, DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT);
        uploadHealthData(user, read(activity, new HeartRateQuery()), UserApiService.HEART_RATE, DataType.TYPE_HEART_RATE_BPM, Field.FIELD_BPM);
        uploadHealthData(user, read(activity, new BodyFatPercentQuery()), UserApiService.BODY_FAT,
                DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE);
        uploadHealthData(user, read(activity, new CaloriesQuery()), UserApiService.CALORIES,
                DataType.AGGREGATE_CALORIES_EXPENDED, Field.FIELD_CALORIES);
    }

    /**
     * Days the server already holds (readSteps) get their new count through updateSteps, the
     * others are created.
     */
    private void uploadSteps(User user, List<NewHealthData> days) {
        WearablesApiService service = NetworkService.Factory.createApiService(WearablesApiService.class);
        // Each upload call carries the stored user's email, access token and client id.
        String email = user.getDataNoArray().getEmail();
        String token = user.getDataNoArray().getAccessToken();
        String clientId = user.getDataNoArray().getUserIdNumber();
        // The server's existing step days are fetched first, off the main thread, so each local
        // day can be matched by date.
        service.readSteps(email, token, "readSteps", clientId).subscribeOn(Schedulers.io()).subscribe(response -> {
            Map<String, String> uploaded = new HashMap<>();
            if (response.getData() != null) {
                for (StepData step : response.getData()) {
                    // If the server lists one date twice, the later entry's id wins.
                    uploaded.put(step.getDate(), step.getStep_id());
                }
            }
            Map<String, String> created = new HashMap<>();
            Map<String, String> updated = new HashMap<>();
            for (NewHealthData day : days) {
                String stepId = uploaded.get(day.getDate());
                // A date the server already has goes to the update batch, any other to the create
                // batch.
                Map<String, String> rows = stepId == null ? created : updated;
                // Each day adds two keys, so half the map size is the next row index: with two
                // days already in created, the map holds 4 keys and the third day becomes data[2].
                String row = "data[" + rows.size() / 2 + "]";
                rows.put(row + "[value]", String.valueOf(day.getValue()));
                // Created rows carry their date, updated rows the server's step_id instead.
                rows.put(row + (stepId == null ? "[date]" : "[step_id]"), stepId == null ? day.getDate() : stepId);
            }
            // Each non-empty batch goes out in one call, so a single import can send both a create
            // and an update.
            if (!created.isEmpty()) {
                send(service.createSteps(email, token, "createSteps", clientId, created));
            }
            if (!updated.isEmpty()) {
                send(service.updateSteps(email, token, "updateSteps", clientId, updated));
            }
        }, e -> Log.e(TAG, "uploadSteps: ", e));
    }

    /**
     * A null task means the scope was not granted and the read never started.
     */
    private void uploadHealthData(User user, Task<DataReadResponse> task, String type, DataType dataType, Field field) {
        if (task == null) {
            return;
        }
        task.addOnSuccessListener(response -> {
            List<NewHealthData> readings = FitHelper.parseHealthData(response, dataType, field);
            // An empty read sends nothing, so no call carries an empty data map.
            if (readings.isEmpty()) {
                return;
            }
            Map<String, String> data = new HashMap<>();
            for (int i = 0; i < readings.size(); i++) {
                // Rows are numbered in reading order, as data[i][value] and data[i][date].
                data.put("data[" + i + "][value]", String.valueOf(readings.get(i).getValue()));
                data.put("data[" + i + "][date]", readings.get(i).getDate());
            }
            send(NetworkService.Factory.createApiService(WearablesApiService.class).createHealthData(user.getDataNoArray().getEmail(),
                    user.getDataNoArray().getAccessToken(), "createHealthData", user.getDataNoArray().getUserIdNumber(), type, data));
        });
    }

    private static void send(Single<ApiResponse<Object>> call) {
        // The upload result is only logged: the success flag when a response arrives, the error
        // otherwise.
        call.subscribeOn(Schedulers.io()).subscribe(response -> Log.d(TAG, "upload: " + response.getSuccess()),
                e -> Log.e(TAG, "upload: ", e));
    }

    /**
     * Today's steps, from midnight until now.
     */
    public void getTodaysGoogleStepData(Activity activity, GoogleUtilListener listener) {
        // Uses the step query only for its scope and request code, since the daily total comes
        // from readDailyTotal rather than from a built request.
        GoogleSignInAccount account = permittedAccount(activity, new StepQuery());
        if (account == null) {
            return;
        }
        // readDailyTotal gives a single data set holding the day's total, hence the single point
        // read below.
        Fitness.getHistoryClient(context, account).readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA)
                .addOnSuccessListener(dataSet -> {
                    List<DataPoint> points = dataSet.getDataPoints();
                    // An empty set gives null, which is cached and still passed to the listener.
                    dailySteps = points.isEmpty() ? null : points.get(0).getValue(Field.FIELD_STEPS);
                    listener.onTodayStepDataRetrieved(dailySteps);
                })
                .addOnFailureListener(e -> Log.e(TAG, "getTodaysGoogleStepData: ", e));
    }

    /**
     * The daily steps of the last month.
     */
    public void getGoogleStepData(Activity activity, GoogleUtilListener listener) {
        Task<DataReadResponse> task = read(activity, new StepQuery());
        if (task != null) {
            task.addOnSuccessListener(response -> {
                // Cached before the callback, so getAggregateSteps already returns it inside the
                // listener.
                aggregateSteps = response;
                listener.onAggregateStepDataRetrieved(response);
            }).addOnFailureListener(e -> Log.e(TAG, "getGoogleStepData: ", e));
        }
    }

    public Task<DataReadResponse> getActivityData(Activity activity, GoogleUtilListener listener) {
        // These getters return the read task for the caller to attach handlers to, or null when
        // there is no account or no grant.
        return read(activity, new ActivityQuery());
    }

    public Task<DataReadResponse> getBodyFatPercentData(Activity activity, GoogleUtilListener listener) {
        return read(activity, new BodyFatPercentQuery());
    }

    public Task<DataReadResponse> getCaloriesBurnedData(Activity activity, GoogleUtilListener listener) {
        return read(activity, new CaloriesQuery());
    }

    public Task<DataReadResponse> getHeartRateData(Activity activity, GoogleUtilListener listener) {
        return read(activity, new HeartRateQuery());
    }

    public Task<DataReadResponse> getWeightData(Activity activity, GoogleUtilListener listener) {
        return read(activity, new WeightQuery());
    }

    /**
     * The shared path for all query-based reads: a permitted account or null, then the request
     * built by the query.
     */
    private Task<DataReadResponse> read(Activity activity, FitQuery query) {
        GoogleSignInAccount account = permittedAccount(activity, query);
        if (account == null) {
            return null;
        }
        return Fitness.getHistoryClient(context, account).readData(query.build());
    }

    /**
     * The signed-in account when it has granted the query's scope. Otherwise null, and the first
     * such read asks a signed-in account for all Fit permissions under the query's request code.
     */
    private GoogleSignInAccount permittedAccount(Activity activity, FitQuery query) {
        GoogleSignInAccount account = getGoogleAccount();
        if (account == null) {
            return null;
        }
        // Only the query's own scope is checked, so one granted kind does not cover another.
        if (!FitHelper.oAuthPermissionsApproved(account, query.getScope())) {
            // A null activity cannot host the prompt, so the flag stays unset and a later read
            // with an activity still asks.
            if (activity != null && !permissionsAsked) {
                // Set before asking and kept even if the user declines, until signOut or
                // initialize clears it.
                permissionsAsked = true;
                // The request code is the ordinal of the query's FitActionRequestCode, which the
                // activity receives in onActivityResult.
                GoogleSignIn.requestPermissions(activity, query.getRequestCode().ordinal(), account,
                        FitHelper.getFitnessOptions());
            }
            return null;
        }
        return account;
    }
}
