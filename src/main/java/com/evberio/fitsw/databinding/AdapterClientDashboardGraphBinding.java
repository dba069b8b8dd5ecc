/*
 * Gives typed access to the views of R.layout.adapter_client_dashboard_graph: a FrameLayout, an
 * image view, a constraint layout and two text views under a CardView root. Either inflate
 * overload produces the view tree and passes it to bind. bind finds each child by id and builds
 * the holder only if none is missing; otherwise it throws an exception naming the absent id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class AdapterClientDashboardGraphBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a plain FrameLayout, so the view with this id only needs to be a FrameLayout or a
   * subclass.
   */
  @NonNull
  public final FrameLayout graph;

  @NonNull
  public final ImageView ivPictures;

  @NonNull
  public final ConstraintLayout topCL;

  @NonNull
  public final TextView tvMetricName;

  @NonNull
  public final TextView tvProgressGraphLabel;

  private AdapterClientDashboardGraphBinding(@NonNull CardView rootView,
      @NonNull FrameLayout graph, @NonNull ImageView ivPictures, @NonNull ConstraintLayout topCL,
      @NonNull TextView tvMetricName, @NonNull TextView tvProgressGraphLabel) {
    this.rootView = rootView;
    this.graph = graph;
    this.ivPictures = ivPictures;
    this.topCL = topCL;
    this.tvMetricName = tvMetricName;
    this.tvProgressGraphLabel = tvProgressGraphLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClientDashboardGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClientDashboardGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the inflater uses the parent only for layout params. The
    // addView below attaches on request and throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_client_dashboard_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClientDashboardGraphBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of the five lookups decides the error: if ivPictures and tvMetricName were both
    // absent, the exception would name ivPictures.
    missingId: {
      id = R.id.graph;
      FrameLayout graph = rootView.findViewById(id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.ivPictures;
      ImageView ivPictures = rootView.findViewById(id);
      if (ivPictures == null) {
        break missingId;
      }

      id = R.id.topCL;
      ConstraintLayout topCL = rootView.findViewById(id);
      if (topCL == null) {
        break missingId;
      }

      id = R.id.tvMetricName;
      TextView tvMetricName = rootView.findViewById(id);
      if (tvMetricName == null) {
        break missingId;
      }

      id = R.id.tvProgressGraphLabel;
      TextView tvProgressGraphLabel = rootView.findViewById(id);
      if (tvProgressGraphLabel == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated or supplied root is a CardView.
      return new AdapterClientDashboardGraphBinding((CardView) rootView, graph, ivPictures, topCL,
          tvMetricName, tvProgressGraphLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
