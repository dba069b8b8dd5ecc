package com.evberio.fitsw.fragment.programs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.databinding.BaseObservable;
import androidx.databinding.InverseMethod;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evberio.fitsw.R;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.program.ProgramFactory;
import com.evberio.fitsw.network.VolleyJsonApiRequest;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base dialog class for dialogs which create and edit a program event
 */
public abstract class BaseProgramEventDialog extends Dialog {
    private final static String TAG = "BaseProgramEventDialog";

    protected static String ITEMS_URL = "https://www.app.example/mobile143/viewEventsWebServices.php";

    private Spinner itemList;

    private Spinner itemType;

    private DialogViewModel viewModel;

    /**
     * Spinner item selected listener.
     * Sets the selected event string into the viewmodel and requests
     * new items if needed.
     */
    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            String[] typeArr = getContext().getResources().getStringArray(R.array.english_only_program_event_types);
            viewModel.setEventString(typeArr[i]);

            switch (i) {
                case 0:
                    getWorkoutsIfNeeded();
                    break;
                case 1:
                    getTasksIfNeeded();
                    break;
                case 2:
                    getNutritionIfNeeded();
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Dialog viewmodel for reference from sub-classes or layout
     */
    public class DialogViewModel extends BaseObservable {

        public List<Pair<String,Integer>> getWorkouts() {
            return workouts;
        }

        public List<Pair<String,Integer>> getTasks() {
            return tasks;
        }

        /*
        Nutrition
         */
        public List<Pair<String,Integer>> getNutrition() {
            return nutrition;
        }
        public void setNutrition(List<Pair<String,Integer>> nutrition) {
            this.nutrition = nutrition;
            notifyChange();
        }

        public String getEventString() {
            return eventString;
        }

        public void setEventString(String eventString) {
            this.eventString = eventString;
            notifyChange();
        }

        /**
         *
         * @param eventType type from array for binding
         * @return translated string
         */
        @InverseMethod("backToEnglish")
        public String translateEventType(String eventType){
            switch(eventType) {
                case "Workout":
                    return BaseProgramEventDialog.this.getContext().getString(R.string.workout);
                case "Task":
                    return BaseProgramEventDialog.this.getContext().getString(R.string.task);
                case "Nutrition":
                    return BaseProgramEventDialog.this.getContext().getString(R.string.nutrition);
            }

            return eventType;
        }

        /**
         *
         * @param eventType translated value of event
         * @return english value of event type
         */
        public String backToEnglish(String eventType) {
            String workoutTranslated = BaseProgramEventDialog.this.getContext().getString(R.string.workout);
            String taskTranslated = BaseProgramEventDialog.this.getContext().getString(R.string.task);
            String nutritionTranslated = BaseProgramEventDialog.this.getContext().getString(R.string.nutrition);

            if(eventType.equals(workoutTranslated))
                return "Workout";
            if(eventType.equals(taskTranslated))
                return "Task";
            if(eventType.equals(nutritionTranslated))
                return "Nutrition";

            return eventType;
        }

        public Pair<String,Integer> selectedPair;
        public JSONObject selectedEvent;
        
        private String eventString = "Workout";

        public ArrayList<JSONObject> workoutsJSON = new ArrayList<>();
        public ArrayList<JSONObject> tasksJSON = new ArrayList<>();
        public ArrayList<JSONObject> nutritionJSON = new ArrayList<>();

        public List<Pair<String,Integer>> workouts = new ArrayList<>();
        public List<Pair<String,Integer>> tasks = new ArrayList<>();
        public List<Pair<String,Integer>> nutrition = new ArrayList<>();
    }

    public BaseProgramEventDialog(Context context) {
        super(context);
    }

    /**
     * Sets the viewmodel used by the dialog
     * @param viewModel pre-constructed viewmodel
     */
    public void setViewModel(DialogViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Sets the spinner for which to use for the item list (workouts, tasks, or nutrition)
     * @param itemSpinner item spinner from layout
     */
    public void setItemList(Spinner itemSpinner) {
        Log.d(Utils.TAG, "setItemList");
        itemList = itemSpinner;
    }

    /**
     * Sets the spinner for which to use type selecting (workouts, tasks, nutrition)
     * @param typeSpinner item spinner from layout
     */
    public void setItemType(Spinner typeSpinner) {
        itemType = typeSpinner;

        itemType.setOnItemSelectedListener(listener);
    }

    /**
     * Sends the request
     * @param requests requests which are already initialized
     */
    protected void sendRequest(Request requests) {
        ProgramFactory.queue(getContext()).add(requests);
    }

    /**
     * Fetches the list of workouts if they have not been retrieved already
     */
    protected void getWorkoutsIfNeeded() {
        if (viewModel.workouts.isEmpty() || viewModel.workoutsJSON.isEmpty()) {
            getItems("Workouts", "workout_id", viewModel.workouts, viewModel.workoutsJSON);
        } else {
            updateAdapter(viewModel.workouts, viewModel.workoutsJSON);
        }
    }

    /**
     * Fetches the list of tasks if they have not been retrieved already
     */
    protected void getTasksIfNeeded() {
        if (viewModel.tasks.isEmpty() || viewModel.tasksJSON.isEmpty()) {
            getItems("Tasks", "task_id", viewModel.tasks, viewModel.tasksJSON);
        } else {
            updateAdapter(viewModel.tasks, viewModel.tasksJSON);
        }
    }

    /**
     * Fetches the list of nutrition items if they have not been retrieved already
     */
    protected void getNutritionIfNeeded() {
        if (viewModel.nutrition.isEmpty() || viewModel.nutritionJSON.isEmpty()) {
            getItems("Nutrition", "diet_id", viewModel.nutrition, viewModel.nutritionJSON);
        } else {
            updateAdapter(viewModel.nutrition, viewModel.nutritionJSON);
        }
    }

    /**
     * Gets the items (workouts/tasks/nutrition), then updates the spinner adapter with the item names
     * @param eventTypePlural field value for plural event types
     * @param itemIdKey json item id key,
     * @param storeNameAndId arraylist for storing item name and id
     * @param storeFullEvent arraylist for storing item JSON
     */
    protected void getItems(String eventTypePlural, String itemIdKey, List<Pair<String,Integer>> storeNameAndId, ArrayList<JSONObject> storeFullEvent) {
        itemList.setEnabled(false);

        Map<String, String> params = getCommonParameters();
        params.put("event_typeCapPlural", eventTypePlural);

        sendRequest(new VolleyJsonApiRequest(ITEMS_URL, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray dataArray = response.getJSONArray("data");
                    storeNameAndId.clear();
                    storeFullEvent.clear();

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        storeFullEvent.add(obj);
                        Pair<String, Integer> pair = new Pair<>(obj.getString("note"), obj.getInt(itemIdKey));
                        storeNameAndId.add(pair);
                    }

                    updateAdapter(storeNameAndId, storeFullEvent);
                    itemList.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    storeNameAndId.clear();
                    storeFullEvent.clear();
                    itemList.setEnabled(true);
                    Log.e(TAG, "onResponse: Failed to load items");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                itemList.setEnabled(true);
                Log.e(Utils.TAG, "onErrorResponse: Failed to load items");
            }
        }).getRequest());
    }

    /**
     * Gets the common parameters needed for getting all items
     * @return common parameters to use
     */
    private Map<String,String> getCommonParameters() {
        User user = PrefManager.getInstance(getContext()).getUser();

        Map<String, String> params = new HashMap<>();
        params.put("email", user.getDataNoArray().getEmail());
        params.put("password", user.getDataNoArray().getPassword());
        params.put("display", "all");
        params.put("clientID", "favorite");
        params.put("showEventDetails", "0");

        return params;
    }

    /**
     * Updates the spinner adapter containing the names after items have been fetched
     * @param nameAndIdList list of item names and their id
     * @param fullEventList list of item json objects
     */
    protected abstract void updateAdapter(List<Pair<String, Integer>> nameAndIdList, ArrayList<JSONObject> fullEventList);

    /**
     * Shows dialog with info on the selected event
     */
    protected void showEventInfo() {
        Log.d(TAG, "showEventInfo: selected event = "+viewModel.selectedEvent);
        if(viewModel.selectedEvent == null) {
            new AlertDialog.Builder(getContext()).setTitle(getContext().getString(R.string.alert))
                    .setMessage(getContext().getString(R.string.program_no_event_hint))
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss()).create().show();
        } else {
            ProgramViewEventDialog dialog = new ProgramViewEventDialog(getContext());
            dialog.setEventType(viewModel.getEventString());
            dialog.populate(viewModel.selectedEvent);
            dialog.show();
        }
    }
}
