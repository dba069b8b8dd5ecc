package com.evberio.fitsw.fragment.programs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.evberio.fitsw.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Read-only dialog showing the item (workout, task or nutrition) selected in a program event dialog
 */
public class ProgramViewEventDialog extends Dialog {
    private String eventType = "Workout";

    private JSONObject event;

    public ProgramViewEventDialog(Context context) {
        super(context);
    }

    /**
     * @param eventType english event type ("Workout", "Task" or "Nutrition")
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * @param event item json as the items list returned it
     */
    public void populate(JSONObject event) {
        this.event = event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_program_view_event);

        int typeName = eventType.equals("Task") ? R.string.task : eventType.equals("Nutrition") ? R.string.nutrition : R.string.workout;
        ((TextView) findViewById(R.id.tvViewEventType)).setText(typeName);
        ((TextView) findViewById(R.id.tvViewEventName)).setText(event.optString("note"));

        JSONArray items = event.optJSONArray(eventType.equals("Nutrition") ? "foods" : "exercises");
        StringBuilder names = new StringBuilder();
        for (int i = 0; items != null && i < items.length(); i++) {
            names.append(i > 0 ? "\n" : "").append(items.optJSONObject(i).optString("name"));
        }
        ((TextView) findViewById(R.id.tvViewEventItems)).setText(names);

        findViewById(R.id.btnViewEventClose).setOnClickListener(view -> dismiss());
    }
}
