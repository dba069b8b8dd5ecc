/*
 * Wraps the adapter_add_notice layout, whose root is a SwipeLayout, in a typed holder. inflate
 * builds the tree, bind finds the four child views by id and casts the root, and the private
 * constructor stores them in public final fields.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.evberio.fitsw.R;

import info.androidhive.fontawesome.FontTextView;

public final class AdapterAddNoticeBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final FontTextView deleteTV;

  @NonNull
  public final LinearLayout frontLayout;

  @NonNull
  public final TextView questionTextTV;

  @NonNull
  public final LinearLayout slideLayout;

  /**
   * Not looked up by id: bind stores the root itself here, so swipeLayout and getRoot() return the
   * same object.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  private AdapterAddNoticeBinding(@NonNull SwipeLayout rootView, @NonNull FontTextView deleteTV,
      @NonNull LinearLayout frontLayout, @NonNull TextView questionTextTV,
      @NonNull LinearLayout slideLayout, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.deleteTV = deleteTV;
    this.frontLayout = frontLayout;
    this.questionTextTV = questionTextTV;
    this.slideLayout = slideLayout;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, which would then return the parent instead of the root;
    // a true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.adapter_add_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the missing view's id for the error
    // path. If question_text_TV were absent, the third step breaks with id equal to
    // R.id.question_text_TV.
    missingId: {
      id = R.id.deleteTV;
      FontTextView deleteTV = rootView.findViewById(id);
      if (deleteTV == null) {
        break missingId;
      }

      id = R.id.front_layout;
      LinearLayout frontLayout = rootView.findViewById(id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.question_text_TV;
      TextView questionTextTV = rootView.findViewById(id);
      if (questionTextTV == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      LinearLayout slideLayout = rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      // Casts the root rather than looking it up, so it cannot break the block; it throws
      // ClassCastException if the root is not a SwipeLayout.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new AdapterAddNoticeBinding((SwipeLayout) rootView, deleteTV, frontLayout,
          questionTextTV, slideLayout, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the resource name of the first absent id, so a partly filled binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
