/*
 * Binds the view_user_tag_bubble resource, whose single TextView is its root. No child lookups
 * happen. bind checks the view for null, casts it and wraps it, and the inflate overloads call
 * bind with the inflated root.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ViewUserTagBubbleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewUserTagBubbleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserTagBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserTagBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the TextView rather than the parent. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_user_tag_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserTagBubbleBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding wrapping null could be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is not a TextView.
    TextView view = (TextView) rootView;
    return new ViewUserTagBubbleBinding(view);
  }
}
