/*
 * Binds the adapter_metric_category layout to a CardView root and six child references, including
 * a RecyclerView for nested items and a CheckBox and an ImageButton for supersets. inflate builds
 * the tree and passes it to bind. bind finds each child by ID and uses the root itself as
 * metricGroupCard. If all lookups succeed, it calls the private constructor. Otherwise it throws
 * with the name of the first missing ID.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/** {@link ViewBinding} for {@link R.layout#adapter_metric_category}. */
public final class AdapterMetricCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnRemoveSuperset;

  @NonNull
  public final CheckBox checkAddSuperset;

  @NonNull
  public final ConstraintLayout contentCL;

  /**
   * Refers to the same CardView as rootView, so getRoot and metricGroupCard return one object.
   */
  @NonNull
  public final CardView metricGroupCard;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Private, so instances exist only through bind. metricGroupCard and rootView receive the same
   * reference.
   */
  private AdapterMetricCategoryBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnRemoveSuperset, @NonNull CheckBox checkAddSuperset,
      @NonNull ConstraintLayout contentCL, @NonNull CardView metricGroupCard,
      @NonNull RecyclerView recycler, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.btnRemoveSuperset = btnRemoveSuperset;
    this.checkAddSuperset = checkAddSuperset;
    this.contentCL = contentCL;
    this.metricGroupCard = metricGroupCard;
    this.recycler = recycler;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMetricCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMetricCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters, because the inflater is told not to attach.
    View root = inflater.inflate(R.layout.adapter_metric_category, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMetricCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break reports exactly the view that was absent.
    missingId: {
      id = R.id.btnRemoveSuperset;
      ImageButton btnRemoveSuperset = rootView.findViewById(id);
      if (btnRemoveSuperset == null) {
        break missingId;
      }

      id = R.id.checkAddSuperset;
      CheckBox checkAddSuperset = rootView.findViewById(id);
      if (checkAddSuperset == null) {
        break missingId;
      }

      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      // The root card itself is the metricGroupCard view.
      CardView metricGroupCard = (CardView) rootView;

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new AdapterMetricCategoryBinding((CardView) rootView, btnRemoveSuperset,
          checkAddSuperset, contentCL, metricGroupCard, recycler, tvCategoryName);
    }
    // Reached only by a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
