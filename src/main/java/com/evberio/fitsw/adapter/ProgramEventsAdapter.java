/*
 * Renders a program as one row per day, up to its length, each with a day label, an add button and
 * a horizontal list of that day's events. Each bind scans the whole event list for the matching
 * day and builds a new EventsInDayAdapter that shares the presenter. The presenter also receives
 * add taps with the day number. The program is read from the LiveData once, at construction, and
 * later values arrive only through setProgram.
 */
package com.evberio.fitsw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.program.Program;
import com.evberio.fitsw.model.program.ProgramEvent;
import com.evberio.fitsw.presenters.ProgramDayPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per day of a program: the day, its add button and its events (EventsInDayAdapter).
 */
public class ProgramEventsAdapter extends RecyclerView.Adapter<ProgramEventsAdapter.DayHolder> {
    /**
     * May be null. getItemCount then returns 0, so onBindViewHolder never runs against a null
     * program.
     */
    private Program program;
    private final ProgramDayPresenter presenter;

    public ProgramEventsAdapter(MutableLiveData<Program> program, ProgramDayPresenter presenter) {
        // Takes the LiveData's current value once without observing it, so later updates must come
        // through setProgram.
        this.program = program == null ? null : program.getValue();
        this.presenter = presenter;
    }

    public void setProgram(Program program) {
        this.program = program;
        // Refreshes everything, because both the program length and the events of any day may have
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.program_day_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        // Days are one-based: position 0 is day 1, and a program of length 7 shows days 1 to 7.
        int day = position + 1;
        List<ProgramEvent> events = new ArrayList<>();
        if (program.getEvents() != null) {
            for (ProgramEvent event : program.getEvents()) {
                // Events whose day is outside 1 to the program length match no row and are never
                // shown.
                if (event.getDay() == day) events.add(event);
            }
        }
        holder.day.setText(holder.itemView.getContext().getString(R.string.program_day_number, day));
        // Captures this row's day. Rebinding a recycled holder replaces the listener, so a tap
        // always adds to the day currently shown.
        holder.add.setOnClickListener(view -> presenter.addEvent(day));
        // A new inner adapter is built on every bind from the freshly filtered list, which keeps
        // recycled rows from showing another day's events.
        holder.events.setAdapter(new EventsInDayAdapter(events, presenter));
    }

    @Override
    public int getItemCount() {
        return program == null ? 0 : program.getLength();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView day;
        final View add;
        final RecyclerView events;

        DayHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.tvProgramDay);
            add = itemView.findViewById(R.id.btnAddDayEvent);
            events = itemView.findViewById(R.id.rvDayEvents);
            // Set once per holder, because only the inner adapter is swapped on each bind.
            events.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
