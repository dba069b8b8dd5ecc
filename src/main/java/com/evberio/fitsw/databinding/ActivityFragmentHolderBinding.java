/*
 * Binds the activity_fragment_holder layout, whose RelativeLayout root contains a LinearLayout
 * with ID fragment_content and a FrameLayout with ID topLayout. bind looks up those two children
 * and reuses the root itself as holder. It throws a NullPointerException naming whichever required
 * ID is missing.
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

public final class ActivityFragmentHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentContent;

  /**
   * Always the same object that getRoot returns, so the two are interchangeable.
   */
  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final FrameLayout topLayout;

  private ActivityFragmentHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentContent, @NonNull RelativeLayout holder,
      @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.holder = holder;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than parent because attachToRoot is false, so bind always
    // receives the layout's own top element.
    View root = inflater.inflate(R.layout.activity_fragment_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_content;
      LinearLayout fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      // The root view itself is the holder layout
      RelativeLayout holder = (RelativeLayout) rootView;

      // If the root is not a RelativeLayout, the holder cast above has already thrown
      // ClassCastException. In that case a missing topLayout is never reported.
      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView fills both the root and holder slots. Both are the same cast object.
      return new ActivityFragmentHolderBinding((RelativeLayout) rootView, fragmentContent, holder,
          topLayout);
    }
    // id here is either fragment_content or topLayout, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
