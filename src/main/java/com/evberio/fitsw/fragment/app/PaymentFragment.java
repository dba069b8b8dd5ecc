/*
 * Shows a fixed text page: onCreateView inflates the shared plain-page layout and puts the
 * payments string into its one text view. newInstance stores the user under "user" as the other
 * drawer fragments do, and this page makes no requests and keeps no state beyond the inflated
 * view.
 */
package com.evberio.fitsw.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evberio.fitsw.R;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.User;

/**
 * Drawer Tools › Payments: a plain page (the app has no payment calls).
 */
public class PaymentFragment extends BaseFragment {

    public static PaymentFragment newInstance(User user) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain_page, container, false);
        ((TextView) view.findViewById(R.id.tv_page_text)).setText(R.string.payments_page);
        return view;
    }
}
