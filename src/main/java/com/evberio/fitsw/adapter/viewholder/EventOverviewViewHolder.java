/*
 * Holds the views of one event overview row, exposing them as public fields taken from the view
 * binding, and toggles the row's panel of buttons. openButtons and closeButtons show or hide the
 * panel and turn the slide button to 180 or 0 degrees, animated or at once. isOpen reads the
 * panel's visibility, so the view itself is the only record of whether the panel is open.
 */
package com.evberio.fitsw.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.databinding.LayoutEventOverviewBinding;

/**
 * One row of the open / complete / not-met lists: the event's name, date and time, and the slide
 * button that shows or hides its open / complete / not-met / delete buttons.
 */
public class EventOverviewViewHolder extends RecyclerView.ViewHolder {

    public final TextView _Goal_Name, _Goal_date, _Goal_time, _Draft;
    public final CheckBox checkDelete;
    public final ImageView _thumbnailImage, _Slide_Button;
    public final TextView _Slide_Open, _Slide_Complete, _Slide_NotMet, _Slide_Delete;
    public final LinearLayout _Front_Layout;
    private final LayoutEventOverviewBinding binding;

    public EventOverviewViewHolder(@NonNull View view) {
        super(view);
        // Binds to a view that has already been inflated. The view must come from the event
        // overview layout, or bind fails on a missing id.
        binding = LayoutEventOverviewBinding.bind(view);
        _Goal_Name = binding.goalName;
        // The date field takes the goalTitle view and the time field takes the goalId view, so the
        // field names here do not match the binding names.
        _Goal_date = binding.goalTitle;
        _Goal_time = binding.goalId;
        _Draft = binding.draftTV;
        checkDelete = binding.checkDelete;
        _thumbnailImage = binding.thumbnailImage;
        _Slide_Button = binding.ivSlideButton;
        _Slide_Open = binding.slideOpen;
        _Slide_Complete = binding.slideComplete;
        _Slide_NotMet = binding.slideNotmet;
        _Slide_Delete = binding.slideDelete;
        _Front_Layout = binding.frontLayout;
    }

    public void openButtons(boolean animate) {
        binding.ocnButtonsRL.setVisibility(View.VISIBLE);
        rotate(180f, animate);
    }

    public void closeButtons(boolean animate) {
        binding.ocnButtonsRL.setVisibility(View.GONE);
        rotate(0f, animate);
    }

    /**
     * The state comes from the view's visibility, so it stays correct after a recycled row is
     * opened or closed by another bind.
     */
    public boolean isOpen() {
        return binding.ocnButtonsRL.getVisibility() == View.VISIBLE;
    }

    /**
     * With animate the arrow turns to the target over 200 ms; without it the rotation is set at
     * once, so a rebound row shows the right arrow with no visible turn. The panel's visibility
     * changes immediately either way.
     */
    private void rotate(float degrees, boolean animate) {
        if (animate) {
            _Slide_Button.animate().rotation(degrees).setDuration(200).start();
        } else {
            _Slide_Button.setRotation(degrees);
        }
    }
}
