/*
 * Shows one row per set, pairing a planned number with an editable actual value, for reps or
 * weights as type selects. The constructor takes the matching planned and result lists from the
 * exercise and turns the results into strings. It takes the row count from the sets result when
 * that is positive, otherwise from the planned sets. Typed values are kept in the actual list,
 * which outlives row recycling and size changes, and each committed value reaches the mediator
 * with its type and position.
 */
package com.evberio.fitsw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.revamped.Exercise;

import java.util.ArrayList;
import java.util.List;

/**
 * One column a set: the planned reps (or weight) above the actual value the user types. An actual
 * value is handed to the mediator when its field loses focus, or for every row on fillActual.
 */
public class PlannedActualRowAdapter extends RecyclerView.Adapter<PlannedActualRowAdapter.RowHolder> {

    /**
     * Chooses which pair of exercise lists the adapter reads, and is passed back to the mediator
     * so one listener can serve a reps adapter and a weights adapter.
     */
    public enum Type {REPS, WEIGHTS}

    public interface ResultsMediator {
        void sendRowResults(String result, Type type, Integer position);
    }

    private final ResultsMediator mediator;
    private final Type type;
    private final List<Number> planned;
    /**
     * Actual values as strings, indexed by set. The list can be shorter than size and grows only
     * through setActual.
     */
    private final List<String> actual = new ArrayList<>();
    /**
     * Row count, kept separate from the list lengths; positions past either list read as empty.
     */
    private int size;

    public PlannedActualRowAdapter(ResultsMediator mediator, Exercise exercise, Type type) {
        this.mediator = mediator;
        this.type = type;
        List<Number> plannedList = type == Type.REPS ? exercise.getReps() : exercise.getWeights();
        List<Number> actualList = type == Type.REPS ? exercise.getRepsResult() : exercise.getWeightsResult();
        // A null planned list becomes empty, so plannedAt returns "" for every position.
        this.planned = plannedList != null ? plannedList : new ArrayList<>();
        if (actualList != null) {
            for (Number value : actualList) {
                // Null results become "" to keep positions aligned: results [10, null, 8] become
                // "10", "", "8".
                actual.add(value != null ? value.toString() : "");
            }
        }
        // For example, a sets result of 4 with planned sets of 3 gives 4 rows. A sets result of 0
        // or null falls back to 3, and when both are null size is 0.
        Integer sets = exercise.getSetsResult() != null && exercise.getSetsResult() > 0
                ? exercise.getSetsResult() : exercise.getSets();
        this.size = sets != null ? sets : 0;
    }

    /** Shows one row a set; values typed in rows that go are kept for when they come back. */
    public void updateSize(int sets) {
        // A negative count is clamped to 0. The actual list is not trimmed, which is how values in
        // rows that were removed return.
        size = Math.max(sets, 0);
        notifyDataSetChanged();
    }

    /** Copies each planned value into its actual field and sends it. */
    public void fillActual() {
        // Loops over the shown rows only, not over the length of the planned list.
        for (int position = 0; position < size; position++) {
            String value = plannedAt(position);
            // A position with no planned value is skipped, so its actual text stays and nothing is
            // sent. With planned [10, 12] and size 3, only positions 0 and 1 are filled.
            if (value.isEmpty()) {
                continue;
            }
            setActual(position, value);
            mediator.sendRowResults(value, type, position);
        }
        notifyDataSetChanged();
    }

    private String plannedAt(int position) {
        // Returns null, and then "", for a position beyond the planned list or one whose planned
        // entry is null.
        Number value = position < planned.size() ? planned.get(position) : null;
        return value != null ? value.toString() : "";
    }

    private void setActual(int position, String value) {
        // Pads with blanks up to the position. Setting position 5 when the list has 2 entries
        // leaves 6 entries: the 2 old ones, 3 blanks, then the value.
        while (actual.size() <= position) {
            actual.add("");
        }
        actual.set(position, value);
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_planned_actual_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.planned.setText(plannedAt(position));
        // A row beyond the stored actual values shows an empty field rather than a recycled row's
        // old text.
        holder.actual.setText(position < actual.size() ? actual.get(position) : "");
    }

    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * An inner class, not a static one, because the focus listener uses the adapter's setActual,
     * mediator and type.
     */
    class RowHolder extends RecyclerView.ViewHolder {
        final TextView planned;
        final EditText actual;

        RowHolder(View itemView) {
            super(itemView);
            planned = itemView.findViewById(R.id.tv_planned);
            actual = itemView.findViewById(R.id.et_actual);
            // A value is committed only when its field loses focus, so text still being typed is
            // not in the list or sent yet. NO_POSITION rows, such as ones being removed, are
            // ignored.
            actual.setOnFocusChangeListener((view, hasFocus) -> {
                int position = getAdapterPosition();
                if (!hasFocus && position != RecyclerView.NO_POSITION) {
                    // The value is trimmed, and an empty field is stored and sent as "", which
                    // clears any earlier value.
                    String value = actual.getText().toString().trim();
                    setActual(position, value);
                    mediator.sendRowResults(value, type, position);
                }
            });
        }
    }
}
