/*
 * Holds typed references to the views of the workout_fragment layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required id in turn and passes the results to the private constructor, which only
 * stores them. bind throws as soon as one id is missing, so every instance has all twelve public
 * fields set. The content field and getRoot() both return the root itself.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class WorkoutFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LL;

  @NonNull
  public final LinearLayout actionDetail;

  @NonNull
  public final TextView applyTV;

  @NonNull
  public final ImageView back;

  /**
   * Same instance as rootView: bind casts the root into this field instead of searching by id.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RelativeLayout luist;

  @NonNull
  public final TextView nameTitleDetail;

  @NonNull
  public final RecyclerView recyclerSelectClient;

  @NonNull
  public final Button selectAllBtn;

  @NonNull
  public final Button tickEnter;

  @NonNull
  public final ListView workoutDetail;

  private WorkoutFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LL,
      @NonNull LinearLayout actionDetail, @NonNull TextView applyTV, @NonNull ImageView back,
      @NonNull RelativeLayout content, @NonNull TextView empty, @NonNull RelativeLayout luist,
      @NonNull TextView nameTitleDetail, @NonNull RecyclerView recyclerSelectClient,
      @NonNull Button selectAllBtn, @NonNull Button tickEnter, @NonNull ListView workoutDetail) {
    this.rootView = rootView;
    this.LL = LL;
    this.actionDetail = actionDetail;
    this.applyTV = applyTV;
    this.back = back;
    this.content = content;
    this.empty = empty;
    this.luist = luist;
    this.nameTitleDetail = nameTitleDetail;
    this.recyclerSelectClient = recyclerSelectClient;
    this.selectAllBtn = selectAllBtn;
    this.tickEnter = tickEnter;
    this.workoutDetail = workoutDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind needs.
    // Attaching happens next, and only when it is requested.
    View root = inflater.inflate(R.layout.workout_fragment, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView,
    // after the layout has been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.LL;
      LinearLayout LL = rootView.findViewById(id);
      if (LL == null) {
        break missingId;
      }

      id = R.id.action_detail;
      LinearLayout actionDetail = rootView.findViewById(id);
      if (actionDetail == null) {
        break missingId;
      }

      id = R.id.applyTV;
      TextView applyTV = rootView.findViewById(id);
      if (applyTV == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // No lookup or null check here. The cast throws ClassCastException when the view passed to
      // bind is not a RelativeLayout, and by then the four ids above have already been found.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.luist;
      RelativeLayout luist = rootView.findViewById(id);
      if (luist == null) {
        break missingId;
      }

      id = R.id.name_title_detail;
      TextView nameTitleDetail = rootView.findViewById(id);
      if (nameTitleDetail == null) {
        break missingId;
      }

      id = R.id.recyclerSelectClient;
      RecyclerView recyclerSelectClient = rootView.findViewById(id);
      if (recyclerSelectClient == null) {
        break missingId;
      }

      id = R.id.selectAllBtn;
      Button selectAllBtn = rootView.findViewById(id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.tick_enter;
      Button tickEnter = rootView.findViewById(id);
      if (tickEnter == null) {
        break missingId;
      }

      id = R.id.workout_detail;
      ListView workoutDetail = rootView.findViewById(id);
      if (workoutDetail == null) {
        break missingId;
      }

      return new WorkoutFragmentBinding((RelativeLayout) rootView, LL, actionDetail, applyTV, back,
          content, empty, luist, nameTitleDetail, recyclerSelectClient, selectAllBtn, tickEnter,
          workoutDetail);
    }
    // Only one id is ever reported: the first absent one in lookup order. For example, R.id.back
    // is named if both back and empty are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
