/*
 * Lists the clients from a ListDashboard with a name and a circular avatar, tracking picked rows
 * by position in a set. In single-select mode nothing is recorded. In multi-select mode a tap
 * toggles the position, repaints the background and reports either clientSelected or
 * clientDeselected. BaseAdapter calls each holder's bind with the position.
 */
package com.evberio.fitsw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evberio.fitsw.R;
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder;
import com.evberio.fitsw.databinding.AdapterListClientBinding;
import com.evberio.fitsw.listeners.ISelectClientListener;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.utils.GlideApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Client rows to pick from. In single-select mode a tap reports the client at once; otherwise a tap checks or
 * unchecks the row (shown by its background) and reports which.
 */
public class SelectClientsAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A null dashboard or null data gives an empty list, so the adapter shows no rows instead of
     * failing.
     */
    private final List<ListDashboard.ListDashboard_Detail> clients;
    private final ISelectClientListener listener;
    private final boolean singleSelect;
    /**
     * Holds positions, not clients, so a selection follows the index if the client list were
     * reordered.
     */
    private final Set<Integer> selected = new HashSet<>();

    public SelectClientsAdapter(Context context, ListDashboard listDashboard, ISelectClientListener listener,
                                boolean allSelected, boolean singleSelect) {
        this.context = context;
        this.clients = listDashboard != null && listDashboard.getData() != null
                ? listDashboard.getData() : new ArrayList<>();
        this.listener = listener;
        this.singleSelect = singleSelect;
        // allSelected has no effect in single-select mode, which never records a selection.
        if (allSelected && !singleSelect) {
            for (int i = 0; i < clients.size(); i++) {
                selected.add(i);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClientHolder(AdapterListClientBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    class ClientHolder extends BaseViewHolder {
        private final AdapterListClientBinding binding;

        ClientHolder(AdapterListClientBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            ListDashboard.ListDashboard_Detail client = clients.get(position);
            binding.workoutClientName.setText(client.getClientDisplayName());
            // The placeholder shows while the avatar loads and stays if the URL is null.
            GlideApp.with(context).load(client.getClientProfilePic()).placeholder(R.drawable.ic_pic).circleCrop()
                    .into(binding.androidDashboard);
            // Repainted on every bind, because a recycled holder would otherwise keep the previous
            // row's highlight.
            showSelection(selected.contains(position));
            binding.getRoot().setOnClickListener(v -> {
                int index = getAdapterPosition();
                // Covers NO_POSITION, which is -1, for a row that is being removed or not yet laid
                // out.
                if (index < 0) {
                    return;
                }
                if (singleSelect) {
                    listener.clientSelected(clients.get(index));
                } else if (selected.remove(index)) {
                    showSelection(false);
                    listener.clientDeselected(clients.get(index));
                } else {
                    selected.add(index);
                    showSelection(true);
                    listener.clientSelected(clients.get(index));
                }
            });
        }

        private void showSelection(boolean isSelected) {
            binding.getRoot().setBackgroundColor(isSelected
                    ? ContextCompat.getColor(context, R.color.compliance_open) : 0);
        }
    }
}
