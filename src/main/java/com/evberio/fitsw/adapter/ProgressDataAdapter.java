/*
 * Binds four index-aligned string lists into rows with a prettified date, a value and an optional
 * note. The row count comes from dates, so the other three lists must be at least as long, and
 * each position reads the same index from all four. A tap reads the lists again at the holder's
 * current position and passes the date, amount, stats id and raw note to the ClickAssessmentItem
 * listener. That argument order differs from the order of the lists in the constructor.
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
import com.evberio.fitsw.listeners.ClickAssessmentItem;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.Utils;

import java.text.ParseException;
import java.util.List;

/**
 * One metric's progress points, one row each from four parallel lists (value, date, stats id, note). A tap on a
 * row sends its raw values to the listener.
 */
public class ProgressDataAdapter extends RecyclerView.Adapter<ProgressDataAdapter.ViewHolder> {
    private final ClickAssessmentItem listener;
    private final Context context;
    /**
     * All four lists are kept by reference, not copied, so the caller must keep them the same
     * length and notify this adapter after changing them.
     */
    private final List<String> amount;
    private final List<String> dates;
    private final List<String> statIds;
    private final List<String> notes;

    public ProgressDataAdapter(ClickAssessmentItem listener, Context context, List<String> amount, List<String> dates,
                               List<String> statIds, List<String> notes) {
        this.listener = listener;
        this.context = context;
        this.amount = amount;
        this.dates = dates;
        this.statIds = statIds;
        this.notes = notes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_progress_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String date = dates.get(position);
        try {
            // If prettifyDate cannot parse the date, the ParseException is caught and the raw date
            // string is shown instead.
            holder.date.setText(DateHelper.prettifyDate(date));
        } catch (ParseException e) {
            holder.date.setText(date);
        }
        holder.value.setText(amount.get(position));
        String note = notes.get(position);
        // A note counts as absent when it is null, empty or the literal text "null", and the note
        // view is then hidden.
        boolean hasNote = note != null && !note.isEmpty() && !"null".equals(note);
        holder.note.setText(hasNote ? note : "");
        holder.note.setVisibility(hasNote ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound one, so a row that has moved
            // since binding still reports its current index; NO_POSITION taps are dropped.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                // The note is passed unfiltered, so the listener can receive null or the text
                // "null" even though the row hides both.
                listener.Row_Clicked(index, dates.get(index), amount.get(index), statIds.get(index), notes.get(index));
            }
        });
        // Fonts are set on the date and value views on every bind; the note view keeps its layout
        // font.
        Utils.FONTS(context, holder.date);
        Utils.FONTS(context, holder.value);
    }

    @Override
    public int getItemCount() {
        // The count comes from dates alone, which is why the other three lists must have at least
        // as many entries.
        return dates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date, value, note;

        ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.tv_progress_date);
            value = view.findViewById(R.id.tv_progress_value);
            note = view.findViewById(R.id.tv_progress_note);
        }
    }
}
