/*
 * Shows one row per food item of a ViewDietItems list, with its macros, quantity and meal time,
 * plus an optional note and an optional info link. The first row also shows the diet's totals when
 * any total is non-empty. onBindViewHolder sets visibility in both directions for each optional
 * part, so a recycled row never keeps a section left over from the item it showed before. Tapping
 * the info link opens the item's link in an outside viewer, and setFontView runs Utils.FONTS on
 * every text view on each bind.
 */
package com.evberio.fitsw.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.ViewDietItems;
import com.evberio.fitsw.utils.Utils;

public class DietDetailAdapter extends RecyclerView.Adapter<DietDetailAdapter.ViewHolder> {
    protected final Context context;
    /**
     * Every row uses this layout resource, set in the constructor.
     */
    protected int singleRow;
    protected ViewDietItems viewDietItems;

    public DietDetailAdapter(Context context, ViewDietItems viewDietItems) {
        this.context = context;
        this.singleRow = R.layout.adapter_diet_detail;
        this.viewDietItems = viewDietItems;
    }

    @Override
    public DietDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(singleRow, parent, false);

        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each entry of the data list must be a Detail_item, or this cast throws
        // ClassCastException.
        final ViewDietItems.Detail_item vie_items = (ViewDietItems.Detail_item) viewDietItems.getData().get(position);

        // The totals block shows only on row 0, and only when at least one of the four totals is
        // non-empty. If all four are empty strings it stays hidden. The getters must not return
        // null, since equals is called on each result.
        if (position==0&&(!vie_items.getTotalCalories().equals("")||!vie_items.getTotalProtein().equals("")||!vie_items.getTotalCarbs().equals("")||!vie_items.getTotalFat().equals(""))){
            holder._Total_Diet_Macro.setVisibility(View.VISIBLE);
            holder._Total_Calories.setText(vie_items.getTotalCalories());
            holder._Total_Carbs.setText(vie_items.getTotalCarbs());
            holder._Total_Fat.setText(vie_items.getTotalFat());
            holder._Total_Protein.setText(vie_items.getTotalProtein());
        } else {
            holder._Total_Diet_Macro.setVisibility(View.GONE);
        }
        // A null or empty note hides the note area; otherwise the localized note label is put
        // before the text.
        if (vie_items.getNotes() != null&&(!vie_items.getNotes().equals(""))) {
            holder._Note_l.setVisibility(View.VISIBLE);
            holder._Note.setText(context.getResources().getString(R.string.food_note) + ": " + vie_items.getNotes());
        } else {
            holder._Note_l.setVisibility(View.GONE);
        }

        // The quantity must parse as a number, or parseDouble throws NumberFormatException and the
        // bind fails. A whole value is shown without its fraction: "2.0" parses to 2.0, and since
        // 2.0 % 1 == 0 the row shows "2". A value such as "2.5" leaves a remainder and is shown as
        // the original string.
        double val =Double.parseDouble(vie_items.getQuantity());
        String value = Integer.toString((int) val).replace(".00","");
        if((val % 1) == 0){
            holder._Meal_Time.setText(context.getResources().getString(R.string.quantity) + ": " + value.toString());
        }else {
            holder._Meal_Time.setText(context.getResources().getString(R.string.quantity) + ": " + vie_items.getQuantity());
        }


        // The meal time is appended to the quantity text just set, so both share one view: a
        // quantity of 2 with meal time "Lunch" becomes "<quantity label>: 2, <meal time label>:
        // Lunch". getMealTime must not be null.
        String T = holder._Meal_Time.getText().toString();
        if (vie_items.getMealTime().length() > 0) {
            holder._Meal_Time.setText(T+", "+context.getResources().getString(R.string.meal_time) + ": " + vie_items.getMealTime());
        }

        holder._Info_Link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while opening the link, such as a device with no app for
                // the URI, is only logged, so a tap never crashes the list.
                try
                {
                    String content = vie_items.getDemoLink();
                    if (!content.equals(""))
                    {
                        Uri webAddress = Uri.parse(content);
                        Uri gmmIntentUri = null;

                        if (content.startsWith("http://") || content.startsWith("https://")) {
                            gmmIntentUri = webAddress;
                        } else {
                            gmmIntentUri = Uri.parse("http://" + content);
                        }

                        Intent goToWebsite = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // This flag lets startActivity run from a context that is not an Activity.
                        goToWebsite.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(goToWebsite);
                    }
                } catch (Exception e) {
                    Log.e("===", "DietDetailAdapter exception : " + e.getMessage());
                }

            }
        });

        // With no link, the info view is made INVISIBLE and not GONE, so it still takes up its
        // space and rows keep the same layout.
        if (vie_items.getDemoLink().equals("")){
            holder._Info_Link.setVisibility(View.INVISIBLE);
        }else {
            holder._Info_Link.setVisibility(View.VISIBLE);
        }

        holder._Calories.setText(vie_items.getCalories());
        holder._Carbs.setText(vie_items.getCarbs());
        holder._Fat.setText(vie_items.getFat());
        holder._Protein.setText(vie_items.getProtein());
        holder.tv_Name_Food.setText(vie_items.getFoodName());
        setFontView(holder);

    }

    /**
     * Runs Utils.FONTS on each of the holder's twenty TextViews, including the fixed labels and
     * the totals views even while hidden.
     */
    private void setFontView(ViewHolder holder){
        Utils.FONTS(context,holder._Note);
        Utils.FONTS(context,holder._Meal_Time);
        Utils.FONTS(context,holder._Calories);
        Utils.FONTS(context,holder._Carbs);
        Utils.FONTS(context,holder._Fat);
        Utils.FONTS(context,holder._Protein);
        Utils.FONTS(context,holder.tv_Calories);
        Utils.FONTS(context,holder.tv_Carbs);
        Utils.FONTS(context,holder.tv_Fat);
        Utils.FONTS(context,holder.tv_Protein);
        Utils.FONTS(context,holder.tv_Name_Food);
        Utils.FONTS(context,holder._Total_Calories);
        Utils.FONTS(context,holder._Total_Carbs);
        Utils.FONTS(context,holder._Total_Fat);
        Utils.FONTS(context,holder._Total_Protein);
        Utils.FONTS(context,holder.tv_Calories_Total);
        Utils.FONTS(context,holder.tv_Carbs_Total);
        Utils.FONTS(context,holder.tv_Fat_Total);
        Utils.FONTS(context,holder.tv_Protein_Total);
        Utils.FONTS(context,holder.tv_Total_Diet);
    }

    @Override
    public int getItemCount() {
        // A null model or null data list is reported as an empty list, not a crash.
        if (viewDietItems != null && viewDietItems.getData() != null) {
            return viewDietItems.getData().size();
        } else {
            return 0;
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up every view of the row once per inflated row, so that binds only set text and
     * visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView _Note,tv_Name_Food;
        TextView _Meal_Time;
        TextView _Calories,_Protein,_Carbs,_Fat;
        TextView tv_Calories, tv_Protein,tv_Carbs,tv_Fat;
        LinearLayout _Note_l, _Meal_Time_l;
        LinearLayout _Info_Link;
        TextView _Total_Calories,_Total_Protein,_Total_Carbs,_Total_Fat;
        TextView tv_Calories_Total, tv_Protein_Total,tv_Carbs_Total,tv_Fat_Total,tv_Total_Diet;
        LinearLayout _Total_Diet_Macro;


        public ViewHolder(View view) {
            super(view);

            _Note = (TextView) view.findViewById(R.id.note_diet);

            _Meal_Time = (TextView) view.findViewById(R.id.tv_meal_time_diet);
            _Calories = (TextView) view.findViewById(R.id.calories_diet);
            _Protein = (TextView) view.findViewById(R.id.protein_diet);
            _Carbs = (TextView) view.findViewById(R.id.carbs_diet);
            _Fat = (TextView) view.findViewById(R.id.fat_diet);

            tv_Calories = (TextView) view.findViewById(R.id.tv_calories_diet);
            tv_Protein = (TextView) view.findViewById(R.id.tv_protein_diet);
            tv_Carbs = (TextView) view.findViewById(R.id.tv_carbs_diet);
            tv_Fat = (TextView) view.findViewById(R.id.tv_fat_diet);

            tv_Name_Food = (TextView) view.findViewById(R.id.food_diet);

            _Note_l = (LinearLayout) view.findViewById(R.id.note_ll);
            _Meal_Time_l = (LinearLayout) view.findViewById(R.id.meal_time_diet);

            _Info_Link = (LinearLayout) view.findViewById(R.id.info_link);

            _Total_Calories = (TextView) view.findViewById(R.id.calories_diet_total);
            _Total_Protein = (TextView) view.findViewById(R.id.protein_diet_total);
            _Total_Carbs = (TextView) view.findViewById(R.id.carbs_diet_total);
            _Total_Fat = (TextView) view.findViewById(R.id.fat_diet_total);

            tv_Calories_Total = (TextView) view.findViewById(R.id.tv_calories_diet_total);
            tv_Protein_Total = (TextView) view.findViewById(R.id.tv_protein_diet_total);
            tv_Carbs_Total = (TextView) view.findViewById(R.id.tv_carbs_diet_total);
            tv_Fat_Total = (TextView) view.findViewById(R.id.tv_fat_diet_total);
            tv_Total_Diet = (TextView) view.findViewById(R.id.total_diet);

            _Total_Diet_Macro = (LinearLayout) view.findViewById(R.id.total_diet_macro);


        }
    }


}
