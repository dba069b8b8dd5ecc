/*
 * Binds a list of per-exercise progress entries into rows that show the exercise name and a block
 * of text. The block joins one formatted line per workout entry with newlines. The context passed
 * in is used both to inflate rows and to format each line from a string resource with five values.
 */
package com.evberio.fitsw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.exercise.ExerciseData;
import com.evberio.fitsw.model.exercise.ExerciseProgressData;

import java.util.List;

/**
 * The tables tab of exercise progress: one row an exercise, one line a workout date with the
 * expected and actual reps and weights.
 */
public class ExerciseTableDataAdapter extends RecyclerView.Adapter<ExerciseTableDataAdapter.TableHolder> {

    /**
     * The list is stored as given, not copied. getItemCount reads its size directly, so the caller
     * must notify this adapter after changing the list.
     */
    private final List<ExerciseProgressData> progressData;
    private final Context context;

    public ExerciseTableDataAdapter(List<ExerciseProgressData> progressData, Context context) {
        this.progressData = progressData;
        this.context = context;
    }

    @NonNull
    @Override
    public TableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, attaching nothing until
        // RecyclerView adds the row.
        return new TableHolder(LayoutInflater.from(context).inflate(R.layout.adapter_exercise_table_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TableHolder holder, int position) {
        ExerciseProgressData exercise = progressData.get(position);
        holder.name.setText(exercise.getExerciseName());
        StringBuilder rows = new StringBuilder();
        // When the exercise data is null, the rows text ends up as an empty string rather than
        // keeping a recycled row's old text.
        if (exercise.getExerciseData() != null) {
            for (ExerciseData data : exercise.getExerciseData()) {
                // The separator is added before every line except the first, so there is no
                // trailing newline: entries a, b, c give "a\nb\nc".
                if (rows.length() > 0) {
                    rows.append('\n');
                }
                // Five format arguments in this order: short date, expected reps, actual reps,
                // expected weight, actual weight. The string resource's placeholders must follow
                // the same order.
                rows.append(context.getString(R.string.exercise_table_row, data.getShortDate(),
                        data.getExpectedRepsString(), data.getActualRepsString(),
                        data.getExpectedWeightString(), data.getActualWeightString()));
            }
        }
        holder.rows.setText(rows.toString());
    }

    @Override
    public int getItemCount() {
        return progressData.size();
    }

    /**
     * A static nested holder, so it keeps no reference to the adapter; it looks up the two text
     * views once per inflated row.
     */
    static class TableHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView rows;

        TableHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_exercise_name);
            rows = itemView.findViewById(R.id.tv_exercise_rows);
        }
    }
}
