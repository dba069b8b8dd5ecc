package com.evberio.fitsw.adapter.viewholder;

import androidx.annotation.NonNull;

import com.evberio.fitsw.databinding.ViewholderAddEditFooterBinding;

/**
 * The delete / draft / publish row under an event's items in the add / edit screens; the
 * adapters set its listeners.
 */
public class AddEditFooterViewHolder extends BaseViewHolder {
    public ViewholderAddEditFooterBinding binding;

    public AddEditFooterViewHolder(@NonNull ViewholderAddEditFooterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(int position) {
    }
}
