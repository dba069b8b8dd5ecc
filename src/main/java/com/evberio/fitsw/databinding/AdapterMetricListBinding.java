/*
 * Binds the adapter_metric_list layout, whose root is a CardView, to five typed child references:
 * the root card again, a content ConstraintLayout, an EditText, an ImageView and two text views.
 * The inflate overloads create the tree and pass it to bind. bind resolves the children by ID in
 * order, then either builds the binding or throws with the first missing ID's resource name.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/** {@link ViewBinding} for {@link R.layout#adapter_metric_list}. */
public final class AdapterMetricListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, so getRoot and cardMetric return one CardView.
   */
  @NonNull
  public final CardView cardMetric;

  @NonNull
  public final ConstraintLayout contentCL;

  /**
   * Typed as EditText, so the view with ID etInput must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivEditMetric;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  /**
   * Private. bind passes rootView twice, once as the root and once as cardMetric.
   */
  private AdapterMetricListBinding(@NonNull CardView rootView, @NonNull CardView cardMetric,
      @NonNull ConstraintLayout contentCL, @NonNull EditText etInput,
      @NonNull ImageView ivEditMetric, @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardMetric = cardMetric;
    this.contentCL = contentCL;
    this.etInput = etInput;
    this.ivEditMetric = ivEditMetric;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMetricListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMetricListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only, and attaching is left to the following check.
    View root = inflater.inflate(R.layout.adapter_metric_list, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMetricListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the missing view's ID in id for the
    // message below.
    missingId: {
      // The root card itself is the cardMetric view.
      CardView cardMetric = (CardView) rootView;

      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivEditMetric;
      ImageView ivEditMetric = rootView.findViewById(id);
      if (ivEditMetric == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterMetricListBinding((CardView) rootView, cardMetric, contentCL, etInput,
          ivEditMetric, tvDescription, tvName);
    }
    // Reached only by a break from the block, so id always holds an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
