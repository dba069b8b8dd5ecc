/*
 * Shows a list of ProgramEvent rows through data binding. The adapter itself is set as each row's
 * ProgramEventPresenter, so the row layout can ask it for a pill background and text color per
 * event type. A click on an event is passed to the ProgramDayPresenter given at construction, but
 * only if that presenter is not null.
 */
package com.evberio.fitsw.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.ProgramEventItemLayoutBinding;
import com.evberio.fitsw.interfaces.ProgramEventPresenter;
import com.evberio.fitsw.model.program.ProgramEvent;
import com.evberio.fitsw.presenters.ProgramDayPresenter;

import java.util.List;

class EventsInDayAdapter extends RecyclerView.Adapter<EventsInDayAdapter.DayViewHolder> implements ProgramEventPresenter{
    private List<ProgramEvent> events;
    private ProgramDayPresenter presenter;
    /**
     * Holds only the binding inflated most recently, so the color lookups below get their
     * resources from that row. Every row shares the same resources.
     */
    private ProgramEventItemLayoutBinding binding;

    public EventsInDayAdapter(List<ProgramEvent> events, ProgramDayPresenter presenter) {
        this.events = events;
        this.presenter = presenter;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The adapter is set as presenter at inflation and not at bind, since the same presenter
        // serves every event the holder later shows.
        binding = ProgramEventItemLayoutBinding.inflate(inflater,viewGroup,false);
        binding.setPresenter(this);

        return new DayViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(EventsInDayAdapter.DayViewHolder dayViewHolder, int i) {
        // The binding is read back from the holder's own view and not from the field, because the
        // field points to the last inflated row, which need not be this one.
        ProgramEventItemLayoutBinding itemBinding = DataBindingUtil.getBinding(dayViewHolder.itemView);
        itemBinding.setEvent(this.events.get(i));
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        public DayViewHolder(View itemView)
        {
            super(itemView);
        }



    }

    /**
     * WORKOUT maps to the blue pill, TASK to green and NUTRITION to red; any other type returns
     * null.
     */
    @Override
    public Drawable getBackgroundColorForEvent(ProgramEvent event) {
        switch (event.getType()){
            case WORKOUT:{
                return binding.getRoot().getResources().getDrawable(R.drawable.attribute_pill_blue);
            }
            case TASK:{
                return binding.getRoot().getResources().getDrawable(R.drawable.attribute_pill_green);
            }
            case NUTRITION:{
                return binding.getRoot().getResources().getDrawable(R.drawable.attribute_pill_red);
            }
            default:return null;
        }
    }

    /**
     * Uses the same mapping as the backgrounds, giving the text color of each pill; any other type
     * returns 0.
     */
    @Override
    public int getTextColorForEvent(ProgramEvent event) {
        switch (event.getType()){
            case WORKOUT:{
                return binding.getRoot().getResources().getColor(R.color.pill_blue_text);
            }
            case TASK:{
                return binding.getRoot().getResources().getColor(R.color.pill_green_text);
            }
            case NUTRITION:{
                return binding.getRoot().getResources().getColor(R.color.pill_red_text);
            }
            default:return 0;
        }
    }

    /**
     * Does nothing when no presenter was passed in.
     */
    @Override
    public void eventClicked(ProgramEvent event) {
        if(presenter!=null){
            presenter.editEvent(event);
        }
    }
}
