/*
 * Binds the tabs_fragment resource: a LinearLayout root with a ViewPager2 and a TabLayout beneath
 * it. The inflate overloads hand the root to bind, which looks up the pager and then the tabs. It
 * returns a binding only when both exist, and otherwise throws with the name of the first absent
 * id. Nothing in this class connects the pager to the tabs.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evberio.fitsw.R;

public final class TabsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  private TabsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The explicit addView below attaches the view, so
    // bind always receives the inflated LinearLayout.
    View root = inflater.inflate(R.layout.tabs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The pager is checked first, so a layout missing both views reports pager, not tabs.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a LinearLayout.
      return new TabsFragmentBinding((LinearLayout) rootView, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
