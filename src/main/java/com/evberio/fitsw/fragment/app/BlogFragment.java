/*
 * Shows the blog page as a plain page: newInstance stores the user as the "user" argument, and
 * onCreateView inflates the shared plain-page layout and sets its text to the blog string.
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
 * The blog page (its drawer item is built but not added): a plain page, as the app has no blog calls.
 */
public class BlogFragment extends BaseFragment {

    public static BlogFragment newInstance(User user) {
        BlogFragment fragment = new BlogFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments so that the user survives when the system recreates the fragment.
        bundle.putParcelable("user", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_plain_page, container, false);
        ((TextView) view.findViewById(R.id.tv_page_text)).setText(R.string.blog_page);
        return view;
    }
}
