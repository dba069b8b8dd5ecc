/*
 * Binds the open_complete_activity layout. It holds the RelativeLayout root, a LinearLayout, a
 * FrameLayout and a nested TabsFragmentBinding built from an included view. bind looks up each id
 * in order and wraps the tabsFragment view with TabsFragmentBinding.bind before building the
 * object.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class OpenCompleteActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  /**
   * Holds a binding object rather than a plain view, so callers reach the included layout's views
   * through this field.
   */
  @NonNull
  public final TabsFragmentBinding tabsFragment;

  @NonNull
  public final FrameLayout topLayout;

  private OpenCompleteActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull TabsFragmentBinding tabsFragment, @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.tabsFragment = tabsFragment;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenCompleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenCompleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.open_complete_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenCompleteActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.tabsFragment;
      View tabsFragment = rootView.findViewById(id);
      if (tabsFragment == null) {
        break missingId;
      }
      // This nested bind runs before topLayout is looked up, so any exception it throws reaches
      // the caller even when topLayout is also missing.
      TabsFragmentBinding binding_tabsFragment = TabsFragmentBinding.bind(tabsFragment);

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // A non-RelativeLayout root throws ClassCastException here, after all three lookups have
      // passed.
      return new OpenCompleteActivityBinding((RelativeLayout) rootView, bottom,
          binding_tabsFragment, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
