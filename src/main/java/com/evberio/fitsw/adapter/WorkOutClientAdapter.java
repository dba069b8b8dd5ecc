/*
 * Binds a list of dashboard client entries to rows, each showing a name, an image and three
 * proportional bars for complete, not met and open counts. getView reuses row views through a
 * ViewHolder stored in the view's tag, then fills the text, image and bars from the entry at the
 * given position. Two special client IDs, "favorite" and "all", turn a row into a fixed entry with
 * a stock icon and a localized label. A tap on the name box or on either bar row passes that row's
 * entry to the click listener with the tag "workout".
 */
package com.evberio.fitsw.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.fragment.workout.WorkoutClientFragment;
import com.evberio.fitsw.listeners.ListClickListener;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.Utils;

@Deprecated
public class WorkOutClientAdapter extends BaseAdapter {

    /**
     * Source rows; getCount treats a null dashboard as empty, but getView and getItem read it
     * without a check.
     */
    ListDashboard listDashboard;
    /**
     * Receives row taps; the constructor stores the client fragment here, so that fragment has to
     * implement ListClickListener.
     */
    ListClickListener list_click_listner;
    private final Context context;
    /**
     * Layout resource inflated once for each new row view.
     */
    private final int singleRow;

    public WorkOutClientAdapter(WorkoutClientFragment list_click_listner, Context context, ListDashboard listDashboard) {
        this.context = context;
        this.singleRow = R.layout.adapter_workout_client;
        this.listDashboard = listDashboard;
        this.list_click_listner = list_click_listner;
    }


    /**
     * Builds or reuses a row for position and fills it from that entry. The branches below set
     * visibility in both directions, because a reused view may still carry the state left by
     * another entry.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListDashboard.ListDashboard_Detail entry = listDashboard.getData().get(position);

        // reuse views
        ViewHolder holder;
        // A new row is inflated without attaching it to parent, since the list attaches it itself,
        // and its child views are looked up once and kept in the tag so later binds skip
        // findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(singleRow, parent, false);

            holder = new ViewHolder();
            holder._WorkOut_Client = convertView.findViewById(R.id.workout_client_name);

            holder._Profile_Image = convertView.findViewById(R.id.android_dashboard);
            holder._Stock_Image = convertView.findViewById(R.id.stock_image);
            holder._Client_Box = convertView.findViewById(R.id.client_box);

            holder._Complete_Bar = convertView.findViewById(R.id.complete_bar);
            holder._NotMet_Bar = convertView.findViewById(R.id.notmet_bar);
            holder._Open_Bar = convertView.findViewById(R.id.open_bar);

            holder._tv_Complete_Bar = convertView.findViewById(R.id.tv_complete_bar);
            holder._tv_NotMet_Bar = convertView.findViewById(R.id.tv_notmet_bar);
            holder._tv_Open_Bar = convertView.findViewById(R.id.tv_open_bar);

            holder._ll_Progress_Bar = convertView.findViewById(R.id.progress_bar_ll);
            holder._ll_tv_Progress_Bar = convertView.findViewById(R.id.progress_bar_tv_ll);
            holder._WorkOut_Client = convertView.findViewById(R.id.workout_client_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder._WorkOut_Client.setText(entry.getClientDisplayName());

        // Listeners are set again on each bind so a reused view reports the entry now at this
        // position; all three tap targets send the same entry with the same "workout" tag.
        holder._Client_Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list_click_listner.listClickListener(listDashboard.getData().get(position), "workout");
            }
        });
        holder._ll_tv_Progress_Bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list_click_listner.listClickListener(listDashboard.getData().get(position), "workout");
            }
        });
        holder._ll_Progress_Bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list_click_listner.listClickListener(listDashboard.getData().get(position), "workout");
            }
        });

        // The two special IDs show a stock icon and replace the name set above with a localized
        // label; other clients show their profile picture through Glide when a path is set,
        // otherwise the stock placeholder.
        String file_Path = entry.getProfilePic();
        if (entry.getClientIDNumber().equals("favorite")) {
            holder._Stock_Image.setVisibility(View.VISIBLE);
            holder._Stock_Image.setBackgroundResource(R.drawable.ic_favorites);
            holder._Profile_Image.setVisibility(View.GONE);
            holder._WorkOut_Client.setText(context.getResources().getString(R.string.favorites));
        } else if (entry.getClientIDNumber().equals("all")) {
            holder._Stock_Image.setVisibility(View.VISIBLE);
            holder._Stock_Image.setBackgroundResource(R.drawable.ic_all_clients);
            holder._Profile_Image.setVisibility(View.GONE);
            holder._WorkOut_Client.setText(context.getResources().getString(R.string.all_clients));
        } else if ((file_Path != null && !file_Path.isEmpty())) {
            GlideApp.with(context).load(file_Path).fitCenter().centerCrop().
                    into(holder._Profile_Image);

            holder._Profile_Image.setVisibility(View.VISIBLE);
            holder._Stock_Image.setVisibility(View.GONE);
        } else {
            holder._Profile_Image.setVisibility(View.GONE);
            holder._Stock_Image.setVisibility(View.VISIBLE);
            holder._Stock_Image.setBackgroundResource(R.drawable.ic_pic);
        }
        // Bars are drawn only when the entry has a complete count; otherwise both bar rows are
        // hidden.
        if ((entry != null && entry.getComplete() != null)) {
            try {
                String complete = entry.getComplete();
                String notMet = entry.getNotMet();
                String open = entry.getOpen();
                String complete_per = entry.getCompletePercent();
                String notmet_per = entry.getNotMetPercent();
                String open_per = entry.getOpenPercent();

                //calculation for bar
                //complete
                double c_complete = Double.valueOf(complete);
                //not met
                double c_not_met = Double.valueOf(notMet);
                //open
                double c_open = Double.valueOf(open);
                // The three counts arrive as strings and are parsed above; a non-numeric value
                // throws NumberFormatException, caught below, which hides both bar rows. Each
                // bar's share is its count over the total, e.g. complete 3, not met 1 and open 4
                // give a sum of 8 and shares 0.375, 0.125 and 0.5.
                double g_tSum = c_complete + c_not_met + c_open;
                double g_total_complete = (c_complete / g_tSum);
                double g_total_not_met = (c_not_met / g_tSum);
                double g_total_open = (c_open / g_tSum);

                // With all counts zero the bar row is hidden here, and the later check leaves it
                // hidden, while the text row below is still shown.
                if (g_tSum == 0) {
                    holder._ll_Progress_Bar.setVisibility(View.GONE);
                }
                // Width 0 with a weight lets the parent LinearLayout split its width between the
                // three bars in proportion to their shares.
                LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (float) g_total_complete
                );

                holder._Complete_Bar.setLayoutParams(linear);

                // Label built from a localized format string, filled with the entry's percent
                // string first and the raw count second.
                holder._tv_Complete_Bar.setText(String.format(context.getResources().getString(R.string.complete_bar), complete_per, complete));
                linear = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (float) g_total_not_met
                );

                holder._NotMet_Bar.setLayoutParams(linear);

                holder._tv_NotMet_Bar.setText(String.format(context.getResources().getString(R.string.notmet_bar), notmet_per, notMet));

                linear = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (float) g_total_open
                );

                holder._Open_Bar.setLayoutParams(linear);
                holder._tv_Open_Bar.setText(String.format(context.getResources().getString(R.string.open_bar), open_per, open));

                //progress bar complete
                if (g_tSum != 0) {
                    holder._ll_Progress_Bar.setVisibility(View.VISIBLE);
                }
                holder._ll_tv_Progress_Bar.setVisibility(View.VISIBLE);


            } catch (NumberFormatException e) {
                e.printStackTrace();
                holder._ll_Progress_Bar.setVisibility(View.GONE);
                holder._ll_tv_Progress_Bar.setVisibility(View.GONE);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                holder._ll_Progress_Bar.setVisibility(View.GONE);
                holder._ll_tv_Progress_Bar.setVisibility(View.GONE);
            }
        } else {
            holder._ll_Progress_Bar.setVisibility(View.GONE);
            holder._ll_tv_Progress_Bar.setVisibility(View.GONE);
        }
        // Fonts are applied on each bind, reused rows included.
        Utils.FONTS(context, holder._WorkOut_Client);
        Utils.FONTS(context, holder._tv_Complete_Bar);
        Utils.FONTS(context, holder._tv_NotMet_Bar);
        Utils.FONTS(context, holder._tv_Open_Bar);
        return convertView;
    }

    @Override
    public int getCount() {
        // A null dashboard counts as an empty list.
        return listDashboard == null ? 0 : listDashboard.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return listDashboard.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so an id follows the position, not the entry, when the data
        // changes.
        return position;
    }

    /**
     * Holds the row's child views; it is attached to the row through setTag and read back with
     * getTag.
     */
    class ViewHolder {
        LinearLayout _Client_Box;
        LinearLayout _ll_Progress_Bar;
        LinearLayout _ll_tv_Progress_Bar;
        TextView _WorkOut_Client;
        ImageView _Profile_Image, _Stock_Image;

        ImageView _Complete_Bar;
        ImageView _NotMet_Bar;
        ImageView _Open_Bar;

        TextView _tv_Complete_Bar;
        TextView _tv_NotMet_Bar;
        TextView _tv_Open_Bar;
    }
}
