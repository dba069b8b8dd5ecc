/*
 * Binds the textview_basic resource, whose whole tree is a single TextView. The binding holds only
 * that root, and bind does no child lookups. The inflate overloads build the view and pass it to
 * bind, which checks it, casts it and wraps it.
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

public final class TextviewBasicBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextviewBasicBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewBasicBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, and casting null succeeds in Java.
    // Without this check, a binding wrapping null could be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the given view is not a TextView.
    TextView view = (TextView) rootView;
    return new TextviewBasicBinding(view);
  }
}
