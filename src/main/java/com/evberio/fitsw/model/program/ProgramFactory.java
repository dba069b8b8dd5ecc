/*
 * Sends program and program-event operations to the server and turns the JSON replies into Program
 * and ProgramEvent objects. Each repository method builds a map of form fields and hands it to
 * post. post adds the stored user's credentials and the operation name, queues a Volley request on
 * one shared queue, and returns a LiveData that gets a single value when the reply or error
 * arrives. A reply counts as success only when its success field is the string "1"; the method's
 * parser then builds the result. A different success value, a JSONException while parsing or a
 * network error all give the method's fixed failure value.
 */
package com.evberio.fitsw.model.program;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evberio.fitsw.interfaces.ProgramRepository;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.VolleyJsonApiRequest;
import com.evberio.fitsw.network.apiservice.ProgramsApiService;
import com.evberio.fitsw.utils.PrefManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds Program and ProgramEvent objects from server JSON strings using org.json, and is the
 * ProgramRepository that reads and writes them through the programs script (ProgramsApiService.OLD_PATH).
 */
public class ProgramFactory implements ProgramRepository {

    private static final String TAG = "ProgramFactory";

    /**
     * Held as the application context, so it outlives any Activity that created the factory.
     */
    private final Context context;

    /**
     * Static, so every ProgramFactory shares one queue; only queue() creates it.
     */
    private static RequestQueue requestQueue;

    /** The one Volley queue for program requests, made on the application context at first use. */
    public static synchronized RequestQueue queue(Context context) {
        // synchronized keeps two threads from each creating a queue on first use.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        return requestQueue;
    }

    public ProgramFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Turns a success reply into a result; it may throw, and post maps that throw to the failure
     * value.
     */
    private interface ReplyParser<T> {
        T parse(JSONObject reply) throws JSONException;
    }

    /**
     * Posts the operation with the user's email and password; a reply with success "1" is parsed
     * into the result, anything else gives failure.
     */
    private <T> MutableLiveData<T> post(String operation, Map<String, String> fields, T failure, ReplyParser<T> parser) {
        // Has no value until the reply or error listener sets it, so callers must observe it
        // rather than read it at once.
        MutableLiveData<T> result = new MutableLiveData<>();
        // Copied so the caller's map is left unchanged; the entries put below overwrite any caller
        // entries with the same names, so a data map carrying its own operation is sent with this
        // method's operation instead.
        Map<String, String> params = new HashMap<>(fields);
        User user = PrefManager.getInstance(context).getUser();
        // A null user or user data here throws before any request is made.
        params.put("email", user.getDataNoArray().getEmail());
        params.put("password", user.getDataNoArray().getPassword());
        params.put("operation", operation);
        queue(context).add(new VolleyJsonApiRequest(ProgramsApiService.OLD_PATH, params, reply -> {
            try {
                // optString reads a missing success field as an empty string, so such a reply
                // counts as failure just like "0".
                result.setValue("1".equals(reply.optString("success")) ? parser.parse(reply) : failure);
                if (!"1".equals(reply.optString("success"))) Log.e(TAG, operation + ": " + reply.optString("message"));
            } catch (JSONException e) {
                Log.e(TAG, operation + ": bad reply", e);
                result.setValue(failure);
            }
        }, error -> result.setValue(failure)).getRequest());
        return result;
    }

    /**
     * Null notes are sent as an empty string; the id and length are sent as decimal text.
     */
    private static Map<String, String> programFields(Program program) {
        Map<String, String> fields = new HashMap<>();
        fields.put("programID", "" + program.getId());
        fields.put("programName", program.getName());
        fields.put("programNotes", program.getNotes() == null ? "" : program.getNotes());
        fields.put("programLength", "" + program.getLength());
        return fields;
    }

    /**
     * Identifies one placed event: programEventsID picks the placement within the program, eventID
     * the event itself, and firstDay its day number.
     */
    private static Map<String, String> eventFields(Program program, ProgramEvent event) {
        Map<String, String> fields = new HashMap<>();
        fields.put("programID", "" + program.getId());
        fields.put("programEventsID", "" + event.getEventInProgramId());
        fields.put("eventID", "" + event.getEventId());
        fields.put("firstDay", "" + event.getDay());
        return fields;
    }

    @Override
    public MutableLiveData<List<Program>> getPrograms() {
        // The explicit type argument fixes T as List<Program>, so both the empty ArrayList failure
        // value and the parser's result fit it. The reply object is turned back into text and
        // parsed again by createListFromJson.
        return this.<List<Program>>post("getPrograms", new HashMap<>(), new ArrayList<>(), reply -> createListFromJson(reply.toString()));
    }

    @Override
    public LiveData<Boolean> deleteProgram(int id) {
        Map<String, String> fields = new HashMap<>();
        fields.put("programID", "" + id);
        // Gives true on any success reply whatever its content, and false otherwise.
        return post("deleteProgram", fields, false, reply -> true);
    }

    @Override
    public LiveData<Integer> editProgram(Program program) {
        // One on success, -1 on failure; the reply body is not read.
        return post("editProgram", programFields(program), -1, reply -> 1);
    }

    /**
     * @return the new program's id, or -1
     */
    @Override
    public LiveData<Integer> createProgram(Program program) {
        Map<String, String> fields = programFields(program);
        // The id is left out of the request and read instead from the reply's integer programID
        // field; a reply without that field goes through the JSONException path and gives -1.
        fields.remove("programID");
        return post("createProgram", fields, -1, reply -> reply.getInt("programID"));
    }

    @Override
    public LiveData<Program> getProgramEvents(Program program) {
        Map<String, String> fields = new HashMap<>();
        fields.put("programID", "" + program.getId());
        // The passed program serves as both the failure value and the result: on success its
        // events are replaced in place, otherwise it comes back unchanged.
        return post("getProgramEvents", fields, program, reply -> {
            program.setEvents(createEventListFromJson(reply.toString()));
            return program;
        });
    }

    /**
     * @param data the event's fields with the program id (and the operation, which is addEvent)
     * @return the ids of the program's events after the addition, or an empty list
     */
    @Override
    public LiveData<List<Integer>> addProgramEvents(Map<String, String> data) {
        // Each event in the reply's workouts, nutrition and tasks arrays adds its programEventsID,
        // in that order; for example, two workouts with ids 4 and 5 and one task with id 9 give
        // [4, 5, 9].
        return post("addEvent", data, new ArrayList<>(), reply -> {
            List<Integer> ids = new ArrayList<>();
            for (ProgramEvent event : createEventListFromJson(reply.toString())) ids.add(event.getEventInProgramId());
            return ids;
        });
    }

    @Override
    public LiveData<Integer> editProgramEvent(Program program, ProgramEvent programEvent) {
        Map<String, String> fields = eventFields(program, programEvent);
        fields.put("repeatType", "None");
        return post("editEvent", fields, -1, reply -> 1);
    }

    @Override
    public LiveData<Integer> deleteSingleProgramEvent(Program program, ProgramEvent programEvent) {
        return post("deleteSingleEvent", eventFields(program, programEvent), -1, reply -> 1);
    }

    @Override
    public LiveData<Integer> deleteAllProgramEvent(Program program, ProgramEvent programEvent) {
        return post("deleteAllEvents", eventFields(program, programEvent), -1, reply -> 1);
    }

    /**
     * @param clientIds the clients who get the program from date on
     */
    @Override
    public LiveData<Integer> assignProgram(Program program, Date date, List<Integer> clientIds) {
        Map<String, String> fields = new HashMap<>();
        fields.put("programID", "" + program.getId());
        // Locale.US keeps the digits ASCII whatever the device language; the device's default time
        // zone decides which calendar day is sent.
        fields.put("startDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date));
        // Indexed keys let the list travel as form fields: client ids [7, 9] become clients[0]=7
        // and clients[1]=9, and an empty list sends no client fields.
        for (int i = 0; i < clientIds.size(); i++) fields.put("clients[" + i + "]", "" + clientIds.get(i));
        return post("assignProgram", fields, -1, reply -> 1);
    }

    /**
     * Expects a top-level object whose data field is an array of program objects; any missing or
     * mistyped field throws JSONException, so one bad entry fails the whole list.
     */
    public static List<Program> createListFromJson(String json) throws JSONException {
        List<Program> programs = new ArrayList<>();
        JSONObject jObj = new JSONObject(json);
        JSONArray dataArr = jObj.getJSONArray("data");

        Program program = null;

        for (int i = 0; i < dataArr.length(); i++) {
            JSONObject obj = dataArr.getJSONObject(i);
            program = ProgramFactory.createProgramFromJson(obj);
            programs.add(program);
        }

        return programs;
    }

    /**
     * All four fields are required; events are not read here and are filled later by
     * getProgramEvents.
     */
    private static Program createProgramFromJson(JSONObject obj) throws JSONException {
        Program program = new Program();
        program.setId(obj.getInt("programID"));
        program.setName(obj.getString("programName"));
        program.setNotes(obj.getString("programNotes"));
        program.setLength(obj.getInt("programLength"));
        return program;
    }

    /**
     * Expects data to be an object holding workouts, nutrition and tasks arrays, all three
     * required. Events come out grouped in that order, each tagged with the type of its array,
     * because createProgramEvent reads no type.
     */
    public static List<ProgramEvent> createEventListFromJson(String json) throws JSONException {
        List<ProgramEvent> events = new ArrayList<>();
        JSONObject jObj = new JSONObject(json);
        JSONObject data = jObj.getJSONObject("data");

        ProgramEvent event = null;

        JSONArray workouts = data.getJSONArray("workouts");
        for (int i = 0; i < workouts.length(); i++) {
            event = ProgramFactory.createProgramEvent(workouts.getJSONObject(i));
            event.setType(ProgramEvent.EventTypes.WORKOUT);
            events.add(event);
        }

        JSONArray nutrition = data.getJSONArray("nutrition");
        for (int i = 0; i < nutrition.length(); i++) {
            event = ProgramFactory.createProgramEvent(nutrition.getJSONObject(i));
            event.setType(ProgramEvent.EventTypes.NUTRITION);
            events.add(event);
        }

        JSONArray tasks = data.getJSONArray("tasks");
        for (int i = 0; i < tasks.length(); i++) {
            event = ProgramFactory.createProgramEvent(tasks.getJSONObject(i));
            event.setType(ProgramEvent.EventTypes.TASK);
            events.add(event);
        }

        return events;
    }

    /**
     * Name, event id, placement id and day are each required; any missing one throws.
     */
    private static ProgramEvent createProgramEvent(JSONObject obj) throws JSONException {
        ProgramEvent event = new ProgramEvent();
        event.setName(obj.getString("eventName"));
        event.setEventId(obj.getInt("eventID"));
        event.setEventInProgramId(obj.getInt("programEventsID"));
        event.setDay(obj.getInt("day"));
        return event;
    }
}
