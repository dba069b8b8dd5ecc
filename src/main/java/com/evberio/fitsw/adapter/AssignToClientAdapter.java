package com.evberio.fitsw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows JSON client records, each with a checkbox. Selection is kept as adapter positions in
 * selectedRows, not as client objects.
 */
public class AssignToClientAdapter extends RecyclerView.Adapter<AssignToClientAdapter.ClientViewHolder> {
    private List<JSONObject> clients = new ArrayList<>();
    private List<Integer> selectedRows = new ArrayList<>();

    public class ClientViewHolder extends RecyclerView.ViewHolder {
        private JSONObject clientData;
        private TextView clientNameTextView;
        private ImageView clientProfilePic;
        private CheckBox checkBox;

        public ClientViewHolder(View itemView, AssignToClientAdapter adapter) {
            super(itemView);

            clientNameTextView = itemView.findViewById(R.id.client_name_text_view);
            clientProfilePic = itemView.findViewById(R.id.profile_pic);
            checkBox = itemView.findViewById(R.id.client_selected_check_box);
        }

        public void setClientDataToShow(JSONObject clientData) {
            this.clientData = clientData;    // Update client data attached to ViewHolder

            // If either key is missing, the exception is only printed. A missing name also skips
            // the picture load, so the views keep the cleared state set below.
            clientNameTextView.setText("");
            GlideApp.with(itemView.getContext()).clear(clientProfilePic);
            clientProfilePic.setImageResource(R.drawable.ic_pic);
            try {
                // Set client name
                clientNameTextView.setText(clientData.getString("clientDisplayName"));

                // Set client profile pic
                GlideApp.with(itemView.getContext())
                        .load(clientData.getString("clientProfilePic"))
                        .error(R.drawable.ic_pic)
                        .fitCenter()
                        .circleCrop()
                        .into(clientProfilePic);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.assign_client_program_row, parent, false);
        return new ClientViewHolder(viewHolder, this);
    }

    @Override
    public void onBindViewHolder(ClientViewHolder holder, int position) {
        // Update client data held by view holder
        holder.setClientDataToShow(clients.get(position));

        // Update the checkbox to show if the item has been selected or not.
        holder.checkBox.setOnCheckedChangeListener(null);   // Keeps the previous listener from reacting to setChecked below
        // The checkbox is checked only if this row's position is in selectedRows.
        holder.checkBox.setChecked(this.selectedRows.contains(holder.getAdapterPosition()));

        // Listen on changes to the item attached to the view holder
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                if (isChecked)
                    selectedRows.add(holder.getAdapterPosition());
                else {
                    // rowPosition is an int, so remove(int) drops the entry at that index in
                    // selectedRows rather than searching for a value.
                    int rowPosition = selectedRows.indexOf(holder.getAdapterPosition());
                    selectedRows.remove(rowPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    /**
     * The list is replaced and selectedRows is cleared, since its positions referred to the old
     * list.
     */
    public void setClients(List<JSONObject> clients) {
        this.clients = clients;
        this.selectedRows.clear();
        this.notifyDataSetChanged();
    }

    public List<JSONObject> getSelectedClients() {
        List<JSONObject> selectedClients = new ArrayList<>();

        // The result follows the order in which rows were checked, not the list order.
        for (Integer clientPosition : this.selectedRows) {
            selectedClients.add(this.clients.get(clientPosition));
        }

        return selectedClients;
    }
}
