package com.evberio.fitsw.model.program;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds Program and ProgramEvent objects from server JSON strings using org.json.
 */
public class ProgramFactory {

    /**
     * Expects an object whose "data" key holds an array. An empty array gives an empty list. A
     * missing key or one bad entry throws, and no partial list is returned.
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
     * All four keys are required. getInt also accepts numeric strings, so "12" and 12 both give
     * 12.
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
     * "data" must hold all three arrays: workouts, nutrition and tasks. The result is grouped in
     * that order by type, not sorted by day.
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
     * Leaves the event type unset, so each caller sets it to match the array it read.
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
