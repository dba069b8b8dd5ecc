/*
 * Holds typed references to the views of the list_item layout, whose root is a SwipeLayout.
 * Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated tree to bind. Both paths end in bind, which looks up each child by id and builds the
 * binding only after every lookup succeeds. Every field is final and set once in the private
 * constructor, so a binding always refers to one complete view tree.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.androidhive.fontawesome.FontTextView;

public final class ListItemBinding implements ViewBinding {
  /**
   * This is the same object as swipeLayout, and getRoot returns it.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final FontTextView deleteTV;

  @NonNull
  public final View editQuestionView;

  @NonNull
  public final LinearLayout frontLayout;

  @NonNull
  public final RelativeLayout questionRL;

  @NonNull
  public final Switch questionSwitch;

  @NonNull
  public final MaterialEditText questionTextET;

  @NonNull
  public final TextView questionTextTV;

  @NonNull
  public final LinearLayout slideLayout;

  /**
   * This view is not looked up by id. bind assigns the root view itself here, so this field and
   * getRoot return the same SwipeLayout.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final RelativeLayout switchRL;

  private ListItemBinding(@NonNull SwipeLayout rootView, @NonNull FontTextView deleteTV,
      @NonNull View editQuestionView, @NonNull LinearLayout frontLayout,
      @NonNull RelativeLayout questionRL, @NonNull Switch questionSwitch,
      @NonNull MaterialEditText questionTextET, @NonNull TextView questionTextTV,
      @NonNull LinearLayout slideLayout, @NonNull SwipeLayout swipeLayout,
      @NonNull RelativeLayout switchRL) {
    this.rootView = rootView;
    this.deleteTV = deleteTV;
    this.editQuestionView = editQuestionView;
    this.frontLayout = frontLayout;
    this.questionRL = questionRL;
    this.questionSwitch = questionSwitch;
    this.questionTextET = questionTextET;
    this.questionTextTV = questionTextTV;
    this.slideLayout = slideLayout;
    this.swipeLayout = swipeLayout;
    this.switchRL = switchRL;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching through it would make it return
    // parent instead of the layout's own root, which bind needs. Here parent only supplies layout
    // params, and attaching happens below through addView.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // findViewById searches the whole subtree below rootView, including rootView itself, so each
    // child may be nested at any depth.
    missingId: {
      id = R.id.deleteTV;
      FontTextView deleteTV = rootView.findViewById(id);
      if (deleteTV == null) {
        break missingId;
      }

      id = R.id.editQuestionView;
      View editQuestionView = rootView.findViewById(id);
      if (editQuestionView == null) {
        break missingId;
      }

      id = R.id.front_layout;
      LinearLayout frontLayout = rootView.findViewById(id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.questionRL;
      RelativeLayout questionRL = rootView.findViewById(id);
      if (questionRL == null) {
        break missingId;
      }

      id = R.id.questionSwitch;
      Switch questionSwitch = rootView.findViewById(id);
      if (questionSwitch == null) {
        break missingId;
      }

      id = R.id.question_text_ET;
      MaterialEditText questionTextET = rootView.findViewById(id);
      if (questionTextET == null) {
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

      // The root is cast rather than searched for, so it cannot cause a break. A root that is not
      // a SwipeLayout makes this line throw ClassCastException before switchRL is looked up.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.switchRL;
      RelativeLayout switchRL = rootView.findViewById(id);
      if (switchRL == null) {
        break missingId;
      }

      return new ListItemBinding((SwipeLayout) rootView, deleteTV, editQuestionView, frontLayout,
          questionRL, questionSwitch, questionTextET, questionTextTV, slideLayout, swipeLayout,
          switchRL);
    }
    // This line is reached only through a break, when id holds the failed lookup's id. That id is
    // turned into its full resource name for the message. For example, a tree missing only
    // switchRL reports a name ending in id/switchRL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
