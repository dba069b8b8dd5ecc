/*
 * Builds one row per exercise with two line charts of a client's progress, one for weight and one
 * for reps, each plotting planned values against actual ones. For each exercise, onBindViewHolder
 * walks the per-set data in order, and every set rebuilds both charts, so the charts and their
 * visibility end as the last set left them. The x labels come from the recorded dates. A set with
 * fewer than two weight values and fewer than two rep values shows the no-data text instead of the
 * charts. setProgressData swaps the list and redraws every row.
 */
package com.evberio.fitsw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.evberio.fitsw.R;
import com.evberio.fitsw.model.exercise.ExerciseDataIOS;
import com.evberio.fitsw.model.exercise.ExerciseProgressData;
import com.evberio.fitsw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to show graphs of exercises what Client has completed in every workout.
 * XValue - will be no of workout of exercise.
 * YValue - will be reps or weight according to graph.
 */
public class ExerciseProgressGraphAdapter extends RecyclerView.Adapter<ExerciseProgressGraphAdapter.ViewHolder> {
    /**
     * Backs the rows and must not be null, since getItemCount calls size on it and neither the
     * constructor nor setProgressData checks it.
     */
    private List<ExerciseProgressData> progress_data;
    /**
     * Context used for strings, colours and drawables while the charts are built.
     */
    private Context con;


    /**
     * Holds a row's exercise name, its no-data message and its two charts.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LineChart lineChartReps;
        LineChart lineChartWeight;
        TextView tvExerciseName,tvNoGraphData;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvExerciseName = itemView.findViewById(R.id.tvExerciseName);
            tvNoGraphData = itemView.findViewById(R.id.tvNoGraphData);
            lineChartReps = itemView.findViewById(R.id.lineChartReps);
            lineChartWeight = itemView.findViewById(R.id.lineChartWeight);
        }
    }

    public ExerciseProgressGraphAdapter(Context context, List<ExerciseProgressData> progress_data) {
        this.progress_data = progress_data;
        con = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View layouteView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exercise_progress_graph, parent, false);

        return new ViewHolder(layouteView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ExerciseProgressData exerciseProgressData = progress_data.get(position);
        holder.tvExerciseName.setText(exerciseProgressData.getExerciseName());

        // A null set list hides both charts and shows the no-data text.
        if (exerciseProgressData.getExerciseDataIOS() != null) {

            for (int i = 0; i < exerciseProgressData.getExerciseDataIOS().size(); i++) {

                // Fresh entry and label lists are created for each set, so no values carry over
                // between sets.
                List<Entry> listOfEntry_actualWeights = new ArrayList<>();
                List<Entry> listOfEntry_planWeights = new ArrayList<>();
                List<Entry> listOfEntry_actualReps = new ArrayList<>();
                List<Entry> listOfEntry_planReps = new ArrayList<>();
                List<String> weightDates = new ArrayList<>();
                List<String> repsDates = new ArrayList<>();

                ExerciseDataIOS exerciseValues = exerciseProgressData.getExerciseDataIOS().get(i);

                // Actual reps drive the loop, and expected reps and reps dates are read at the
                // same index, so those lists must be at least as long. Float.parseFloat throws
                // NumberFormatException on a non-numeric string. Entry takes the y value first and
                // the x index second, so the third rep value becomes a point at x = 2.
                if (exerciseValues.getActualReps() != null) {

                    for (int rep_Graph_Data_Count = 0; rep_Graph_Data_Count < exerciseValues.getActualReps().size(); rep_Graph_Data_Count++) {
                        listOfEntry_actualReps.add(rep_Graph_Data_Count, new Entry((Float.parseFloat(exerciseValues.getActualReps().get(rep_Graph_Data_Count))), rep_Graph_Data_Count));
                        listOfEntry_planReps.add(rep_Graph_Data_Count, new Entry(Float.parseFloat(exerciseValues.getExpectedReps().get(rep_Graph_Data_Count)), rep_Graph_Data_Count));
                        // Runs the date through Utils' two formatters. If the result is null or
                        // blank, the raw date string is used as the x label.
                        String formatted = Utils.formatSlashSeparatedToLocaleDefaultMMM(Utils.formatEnglishDateToSlashSeparated(exerciseValues.getRepsDates()
                                .get(rep_Graph_Data_Count)));
                        if (formatted == null || formatted.trim().isEmpty()) {
                            formatted = exerciseValues.getRepsDates().get(rep_Graph_Data_Count);
                        }
                        repsDates.add(rep_Graph_Data_Count, formatted);
                    }

                }

                // Follows the same pattern as the reps loop, pairing actual weight with expected
                // weight and weight dates by index.
                if (exerciseValues.getActualWeight() != null) {

                    for (int weight_Graph_Data_Count = 0; weight_Graph_Data_Count < exerciseValues.getActualWeight().size(); weight_Graph_Data_Count++) {

                        listOfEntry_actualWeights.add(weight_Graph_Data_Count, new Entry((Float.parseFloat(exerciseValues.getActualWeight().get(weight_Graph_Data_Count))), weight_Graph_Data_Count));
                        listOfEntry_planWeights.add(weight_Graph_Data_Count, new Entry(Float.parseFloat(exerciseValues.getExpectedWeight().get(weight_Graph_Data_Count)), weight_Graph_Data_Count));
                        String formatted = Utils.formatSlashSeparatedToLocaleDefaultMMM(Utils.formatEnglishDateToSlashSeparated(exerciseValues.getWeightDates()
                                .get(weight_Graph_Data_Count)));
                        if (formatted == null || formatted.trim().isEmpty()) {
                            formatted = exerciseValues.getWeightDates().get(weight_Graph_Data_Count);
                        }
                        weightDates.add(weight_Graph_Data_Count, formatted);
                    }

                }

                // Plan lines are blue and actual lines red. All are filled with a drawable and
                // scaled on the left axis.
                LineDataSet dataSetPlanWeight = new LineDataSet(listOfEntry_planWeights, con.getString(R.string.plan));
                dataSetPlanWeight.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSetPlanWeight.setCircleColor(con.getResources().getColor(R.color.blue_btn_bg_color));
                dataSetPlanWeight.setColor(con.getResources().getColor(R.color.blue_btn_bg_color));
                // This fill drawable and drawable1 are reused below for the reps data sets.
                Drawable drawable = ContextCompat.getDrawable(con, R.drawable.blue_button_background);
                dataSetPlanWeight.setDrawFilled(true);
                dataSetPlanWeight.setFillDrawable(drawable);
                LineDataSet dataSetActualWeight = new LineDataSet(listOfEntry_actualWeights, con.getString(R.string.actual));
                dataSetActualWeight.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSetActualWeight.setCircleColor(con.getResources().getColor(R.color.red_btn_bg_color));
                dataSetActualWeight.setColor(con.getResources().getColor(R.color.red_btn_bg_color));
                Drawable drawable1 = ContextCompat.getDrawable(con, R.drawable.red_button_background);
                dataSetActualWeight.setDrawFilled(true);
                dataSetActualWeight.setFillDrawable(drawable1);

                List<ILineDataSet> lineDataSetWeight = new ArrayList<>();
                lineDataSetWeight.add(dataSetPlanWeight);
                lineDataSetWeight.add(dataSetActualWeight);
                // The date labels are passed as the x values, so label k sits under the points
                // with x index k.
                LineData data_Weight = new LineData(weightDates, lineDataSetWeight);

                // The description joins the set string, the one-based set number i + 1 and the
                // weight string, so the first set shows 1.
                String text = con.getString(R.string.set) +" "+ (i + 1) + " "+con.getString(R.string.weight);

                data_Weight.setDrawValues(true);
                data_Weight.setValueTextSize(9);
                // setData replaces whatever an earlier set drew on this chart, so only the last
                // set's data remains after the loop.
                holder.lineChartWeight.setData(data_Weight);
                holder.lineChartWeight.setHorizontalScrollBarEnabled(true);
                holder.lineChartWeight.setDescription(text);
                holder.lineChartWeight.setDescriptionTextSize(18f);
                holder.lineChartWeight.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                holder.lineChartWeight.getXAxis().setAvoidFirstLastClipping(true);
                holder.lineChartWeight.setDoubleTapToZoomEnabled(false);

                Legend legendWeight = holder.lineChartWeight.getLegend();
                legendWeight.setFormSize(10f); // set the size of the legend forms/shapes
                legendWeight.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
                legendWeight.setTextSize(16f);
                legendWeight.setTextColor(Color.BLACK);


                // The reps chart is styled exactly like the weight chart, with the same colours
                // and fill drawables.
                LineDataSet dataSetPlanReps = new LineDataSet(listOfEntry_planReps, con.getString(R.string.plan));
                dataSetPlanReps.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSetPlanReps.setCircleColor(con.getResources().getColor(R.color.blue_btn_bg_color));
                dataSetPlanReps.setColor(con.getResources().getColor(R.color.blue_btn_bg_color));
                dataSetPlanReps.setDrawFilled(true);
                dataSetPlanReps.setFillDrawable(drawable);

                LineDataSet dataSetActualReps = new LineDataSet(listOfEntry_actualReps, con.getString(R.string.actual));
                dataSetActualReps.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSetActualReps.setCircleColor(con.getResources().getColor(R.color.red_btn_bg_color));
                dataSetActualReps.setColor(con.getResources().getColor(R.color.red_btn_bg_color));
                dataSetActualReps.setDrawFilled(true);
                dataSetActualReps.setFillDrawable(drawable1);

                List<ILineDataSet> lineDataSetReps = new ArrayList<>();
                lineDataSetReps.add(dataSetPlanReps);
                lineDataSetReps.add(dataSetActualReps);
                LineData data_Reps = new LineData(repsDates, lineDataSetReps);

                String text2 = con.getString(R.string.set) +" "+ (i + 1) + " "+con.getString(R.string.reps);
                
                data_Reps.setDrawValues(true);
                data_Reps.setValueTextSize(9);
                holder.lineChartReps.setData(data_Reps);
                holder.lineChartReps.setHorizontalScrollBarEnabled(true);
                holder.lineChartReps.setDescription(text2);
                holder.lineChartReps.setDescriptionTextSize(18f);
                holder.lineChartReps.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                holder.lineChartReps.getXAxis().setAvoidFirstLastClipping(true);
                holder.lineChartReps.setDoubleTapToZoomEnabled(false);

                Legend legendReps = holder.lineChartReps.getLegend();
                legendReps.setFormSize(10f); // set the size of the legend forms/shapes
                legendReps.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
                legendReps.setTextSize(16f);
                legendReps.setTextColor(Color.BLACK);


                holder.tvExerciseName.setText(exerciseProgressData.getExerciseName());

                View strip = new View(con);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                layoutParams.setMargins(0, 20, 0, 0);
                strip.setLayoutParams(layoutParams);
                strip.setBackground(ContextCompat.getDrawable(con, R.drawable.app_base_color_button));

                // The charts hide only when both series have fewer than two values. For example,
                // one weight value and three rep values still show both charts, including the
                // weight chart with its single point.
                if ((exerciseValues.getActualWeight() == null || exerciseValues.getActualWeight().size() < 2) && (exerciseValues.getActualReps() == null || exerciseValues.getActualReps().size() < 2)) {
                    holder.lineChartWeight.setVisibility(View.GONE);
                    holder.lineChartReps.setVisibility(View.GONE);
                    holder.tvNoGraphData.setVisibility(View.VISIBLE);
                    // Moving on here keeps the charts hidden unless a later set has enough values.
                    continue;
                } else {
                    holder.lineChartWeight.setVisibility(View.VISIBLE);
                    holder.lineChartReps.setVisibility(View.VISIBLE);
                    holder.tvNoGraphData.setVisibility(View.GONE);
                }


            }


        } else {
            holder.lineChartWeight.setVisibility(View.GONE);
            holder.lineChartReps.setVisibility(View.GONE);
            holder.tvNoGraphData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the given list as is and redraws all rows.
     */
    public void setProgressData(List<ExerciseProgressData> progressData) {
        this.progress_data = progressData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return progress_data.size();
    }


}
