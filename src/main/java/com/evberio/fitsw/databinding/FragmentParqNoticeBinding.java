/*
 * Binds the fragment_parq_notice layout, a LinearLayout root holding a FontTextView and a
 * RecyclerView, through two final fields. The inflate methods build the layout and pass its root
 * to bind, which looks up both ids, throws naming the first one absent, and otherwise builds the
 * binding.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

import info.androidhive.fontawesome.FontTextView;

public final class FragmentParqNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView addNoticeTV;

  @NonNull
  public final RecyclerView listDetailNotice;

  private FragmentParqNoticeBinding(@NonNull LinearLayout rootView, @NonNull FontTextView addNoticeTV,
      @NonNull RecyclerView listDetailNotice) {
    this.rootView = rootView;
    this.addNoticeTV = addNoticeTV;
    this.listDetailNotice = listDetailNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParqNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParqNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so the returned view is the layout root that
    // bind casts to LinearLayout; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parq_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParqNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addNoticeTV;
      FontTextView addNoticeTV = rootView.findViewById(id);
      if (addNoticeTV == null) {
        break missingId;
      }

      id = R.id.list_detail_notice;
      RecyclerView listDetailNotice = rootView.findViewById(id);
      if (listDetailNotice == null) {
        break missingId;
      }

      // Example: if addNoticeTV is found but list_detail_notice is not, id still holds
      // R.id.list_detail_notice, and the exception below names it.
      return new FragmentParqNoticeBinding((LinearLayout) rootView, addNoticeTV, listDetailNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
