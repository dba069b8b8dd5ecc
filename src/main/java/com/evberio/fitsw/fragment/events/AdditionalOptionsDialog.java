/*
 * Collects an event's extra settings and hands them back through AdditionOptionsListener; it saves
 * nothing itself. The views are looked up in onCreate, so the dialog must have been shown before
 * either button can act. setAdditionalClients may be called before or after that, because it keeps
 * its list and message in fields and the label is filled in whichever order the calls arrive. The
 * client picker is reached by hiding the dialog rather than dismissing it, so fields typed so far
 * survive until the caller shows it again.
 */
package com.evberio.fitsw.fragment.events;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.revamped.UserEvent;

import java.util.ArrayList;

/**
 * The options applied when an event is published or saved as a draft: extra clients, repeat
 * (0 never, 1 daily, 2 weekly) and its count, notes, colour, tag, capacity and member
 * auto-cancellation. publishValue is the publish (1) or draft (0) choice that opened it.
 */
public class AdditionalOptionsDialog extends Dialog {

    /**
     * May be null; then the notes field keeps whatever the layout gives it instead of the event's
     * long note.
     */
    private final UserEvent event;
    private final boolean fromInsert;
    /**
     * Passed back unchanged as the first argument of onUpdatePressed, so the listener can tell the
     * publish path from the draft path.
     */
    private final int publishValue;
    private AdditionOptionsListener listener;
    /**
     * Starts as an empty list, so onUpdatePressed gets a list even when no clients were picked,
     * unless setAdditionalClients was given null.
     */
    private ArrayList<ListDashboard.ListDashboard_Detail> additionalClients = new ArrayList<>();
    private CharSequence additionalClientsText = "";

    private TextView tvAdditionalClients;
    private Spinner spinnerRepeat;
    private Spinner spinnerColor;
    private EditText etRepeatCount;
    private EditText etNotes;
    private EditText etTag;
    private EditText etCapacity;
    private EditText etAutoCancellation;

    public AdditionalOptionsDialog(Context context, UserEvent event, boolean fromInsert, int publishValue) {
        super(context);
        this.event = event;
        this.fromInsert = fromInsert;
        this.publishValue = publishValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_additional_options);
        tvAdditionalClients = findViewById(R.id.tvAdditionalClients);
        spinnerRepeat = findViewById(R.id.spinnerRepeat);
        spinnerColor = findViewById(R.id.spinnerColor);
        etRepeatCount = findViewById(R.id.etRepeatCount);
        etNotes = findViewById(R.id.etOptionsNotes);
        etTag = findViewById(R.id.etTag);
        etCapacity = findViewById(R.id.etCapacity);
        etAutoCancellation = findViewById(R.id.etAutoCancellation);
        // Replays a message that was set before onCreate, while tvAdditionalClients was still
        // null.
        tvAdditionalClients.setText(additionalClientsText);
        if (event != null)
            etNotes.setText(event.getLong_note());

        Button btnClients = findViewById(R.id.btnAdditionalClients);
        btnClients.setOnClickListener(v -> {
            // The activity shows the client picker and reopens this dialog with setAdditionalClients.
            hide();
            if (listener != null)
                listener.onAdditionalClientsPressed();
        });
        Button btnUpdate = findViewById(R.id.btnUpdateOptions);
        btnUpdate.setOnClickListener(v -> {
            // The dialog closes even when no listener is set. The values below are read from the
            // views afterwards, which still hold them after dismiss.
            dismiss();
            // Arguments in order: publishValue, the repeat spinner position, the repeat count
            // (blank or non-numeric becomes 0), the trimmed notes, the picked clients and the
            // auto-cancellation text. Next comes the colour, where position 0 maps to null and any
            // other position passes the selected item. The tag then goes in twice, once as typed
            // and once as null when blank. Capacity comes last as a raw trimmed string.
            if (listener != null)
                listener.onUpdatePressed(publishValue, spinnerRepeat.getSelectedItemPosition(),
                        number(etRepeatCount), text(etNotes), additionalClients, text(etAutoCancellation),
                        spinnerColor.getSelectedItemPosition() == 0 ? null : (String) spinnerColor.getSelectedItem(),
                        text(etTag), text(etTag).isEmpty() ? null : text(etTag), text(etCapacity));
        });
    }

    public void setListener(AdditionOptionsListener listener) {
        this.listener = listener;
    }

    public void setAdditionalClients(ArrayList<ListDashboard.ListDashboard_Detail> clients, CharSequence message) {
        additionalClients = clients;
        // Stored so that onCreate can show the message if the dialog has not been created yet.
        additionalClientsText = message;
        // Null until onCreate has run; in that case the stored message is applied there instead.
        if (tvAdditionalClients != null)
            tvAdditionalClients.setText(message);
    }

    private static String text(EditText editText) {
        // Null text reads as empty, and whitespace around the text is trimmed, so a field of only
        // spaces yields "".
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    private static int number(EditText editText) {
        try {
            // For example " 3 " parses to 3 after trimming, while "", "2.5" or a value beyond
            // Integer.MAX_VALUE throws and falls back to 0.
            return Integer.parseInt(text(editText));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface AdditionOptionsListener {
        void onAdditionalClientsPressed();

        /**
         * Receives, in order, publishValue, the repeat spinner position, the parsed repeat count,
         * the notes, the clients, the auto-cancellation text, the colour, the tag as typed, the
         * tag or null, and the capacity.
         */
        void onUpdatePressed(int reminder, int repeatZero, int repeatEndVal, String notes,
                             ArrayList<ListDashboard.ListDashboard_Detail> listItems, String strMemberAutoCancellation,
                             String color, String addTagText, String selectedTag, String capacity);
    }
}
