/*
 * Holds direct references to the views of one notification feed row: title, content, timestamp,
 * the view-event text, the reactions row and its progress bar. Callers get an instance only
 * through bind, either directly on an existing root or through the inflate overloads that inflate
 * the layout first. bind looks up six ids in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so a built object never holds a null view.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * One notification: title, content, time, the view-event link, the reactions row and its progress
 * (NotificationsFeedAdapter).
 */
public final class AdapterNotificationsFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires both the progress bar and the reactions row. Removing either id from the layout
   * makes every bind throw, even if a caller only ever shows one of them.
   */
  @NonNull
  public final ProgressBar progressReactions;

  @NonNull
  public final LinearLayout reactionsLL;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimeStamp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewEvent;

  private AdapterNotificationsFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressReactions, @NonNull LinearLayout reactionsLL,
      @NonNull TextView tvContent, @NonNull TextView tvTimeStamp, @NonNull TextView tvTitle,
      @NonNull TextView tvViewEvent) {
    this.rootView = rootView;
    this.progressReactions = progressReactions;
    this.reactionsLL = reactionsLL;
    this.tvContent = tvContent;
    this.tvTimeStamp = tvTimeStamp;
    this.tvTitle = tvTitle;
    this.tvViewEvent = tvViewEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNotificationsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNotificationsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when asked, so a single bind call
    // serves both paths. A true flag with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_notifications_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNotificationsFeedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical id order. If both tvContent and tvTitle are missing, id is
    // R.id.tvContent when the break fires, so only tvContent is named.
    missingId: {
      id = R.id.progressReactions;
      ProgressBar progressReactions = rootView.findViewById(id);
      if (progressReactions == null) {
        break missingId;
      }

      id = R.id.reactionsLL;
      LinearLayout reactionsLL = rootView.findViewById(id);
      if (reactionsLL == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTimeStamp;
      TextView tvTimeStamp = rootView.findViewById(id);
      if (tvTimeStamp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewEvent;
      TextView tvViewEvent = rootView.findViewById(id);
      if (tvViewEvent == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a LinearLayout. All six children were checked
      // above, so none of the arguments is null.
      return new AdapterNotificationsFeedBinding((LinearLayout) rootView, progressReactions,
          reactionsLL, tvContent, tvTimeStamp, tvTitle, tvViewEvent);
    }
    // getResourceName turns the failing int id back into its package:id/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
