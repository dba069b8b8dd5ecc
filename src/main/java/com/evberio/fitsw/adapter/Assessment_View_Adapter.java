/*
 * Shows one row per item of an AssessmentView's data list, each with the item's name and
 * description. Every row reports a tap to the ClickAssessment callback passed to the constructor,
 * which receives that row's AssessmentItem.
 */
package com.evberio.fitsw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.fragment.app.AssessmentListFragment;
import com.evberio.fitsw.listeners.ClickAssessment;
import com.evberio.fitsw.model.AssessmentView;
import com.evberio.fitsw.utils.Utils;

public class Assessment_View_Adapter extends RecyclerView.Adapter<Assessment_View_Adapter.ViewHolder> {
    private final Context context;
    /**
     * Every row uses the same layout resource, fixed in the constructor, so onCreateViewHolder
     * ignores viewType.
     */
    private final int singleRow;
    AssessmentView assesstment;
    AssessmentListFragment assessmentList_q;
    /**
     * Receives the AssessmentItem of whichever row was tapped.
     */
    ClickAssessment click_assessment;

    public Assessment_View_Adapter(Context context, AssessmentView assesstment,ClickAssessment click_assessment) {
        this.context = context;
        this.singleRow = R.layout.adapter_assessment_item;
        this.assesstment = assesstment;
        this.click_assessment=click_assessment;

    }

    @Override
    public Assessment_View_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(singleRow, parent, false);

        return new ViewHolder(itemView);

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each entry of the data list must be an AssessmentItem, or this cast throws
        // ClassCastException.
        final AssessmentView.AssessmentItem assessment_item = (AssessmentView.AssessmentItem) assesstment.getData().get(position);

        holder._Assessment_Name.setText(assessment_item.getAssessmentName());
        holder._Assessment_Type.setText(assessment_item.getAssessmentDesc());
        // The row container, name and description each get a listener that reports the same item,
        // so a tap on any part of the row sends one Row_Clicked. The listeners are set again on
        // each bind so that a recycled holder reports its new item and not the one it showed
        // before.
        holder._Assessment_RR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_assessment.Row_Clicked(assessment_item);

            }
        });
        holder._Assessment_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_assessment.Row_Clicked(assessment_item);

            }
        });

        holder._Assessment_Type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_assessment.Row_Clicked(assessment_item);

            }
        });

        Utils.FONTS(context,holder._Assessment_Name);
        Utils.FONTS(context,holder._Assessment_Type);

    }


    @Override
    public int getItemCount() {
        // Needs a non-null AssessmentView with a non-null data list; unlike DietDetailAdapter
        // there is no null check here.
        return assesstment.getData().size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's container and its two text views once per inflated row, so binds can
     * reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView _Assessment_Name,_Assessment_Type;
        RelativeLayout _Assessment_RR;

        public ViewHolder(View view) {
            super(view);

            _Assessment_Name = (TextView) view.findViewById(R.id.assessment_item_name);
            _Assessment_Type = (TextView) view.findViewById(R.id.assessment_item_type);
            _Assessment_RR = (RelativeLayout) view.findViewById(R.id.assessment_item);
        }
    }

}
