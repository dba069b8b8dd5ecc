/*
 * Binds one inflated layout with a ConstraintLayout root and nine ImageViews, bar1 to bar9,
 * exposed as fields. Both inflate overloads end in bind. bind looks up the nine by id in numeric
 * order and throws naming the first missing one, so every instance holds all nine.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class LayoutComplianceClientListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, which throws a
   * ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bar1;

  @NonNull
  public final ImageView bar2;

  @NonNull
  public final ImageView bar3;

  @NonNull
  public final ImageView bar4;

  @NonNull
  public final ImageView bar5;

  @NonNull
  public final ImageView bar6;

  @NonNull
  public final ImageView bar7;

  @NonNull
  public final ImageView bar8;

  @NonNull
  public final ImageView bar9;

  /**
   * Private and reached only from bind after all nine lookups succeed, so each field is non-null.
   */
  private LayoutComplianceClientListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bar1, @NonNull ImageView bar2, @NonNull ImageView bar3,
      @NonNull ImageView bar4, @NonNull ImageView bar5, @NonNull ImageView bar6,
      @NonNull ImageView bar7, @NonNull ImageView bar8, @NonNull ImageView bar9) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bar4 = bar4;
    this.bar5 = bar5;
    this.bar6 = bar6;
    this.bar7 = bar7;
    this.bar8 = bar8;
    this.bar9 = bar9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComplianceClientListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComplianceClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment happens through addView below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_compliance_client_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComplianceClientListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Bars are checked from bar1 through bar9. With bar4 and bar7 both missing, the error names
      // bar4, and bar7 is never looked up.
      id = R.id.bar1;
      ImageView bar1 = rootView.findViewById(id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      ImageView bar2 = rootView.findViewById(id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar3;
      ImageView bar3 = rootView.findViewById(id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bar4;
      ImageView bar4 = rootView.findViewById(id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.bar5;
      ImageView bar5 = rootView.findViewById(id);
      if (bar5 == null) {
        break missingId;
      }

      id = R.id.bar6;
      ImageView bar6 = rootView.findViewById(id);
      if (bar6 == null) {
        break missingId;
      }

      id = R.id.bar7;
      ImageView bar7 = rootView.findViewById(id);
      if (bar7 == null) {
        break missingId;
      }

      id = R.id.bar8;
      ImageView bar8 = rootView.findViewById(id);
      if (bar8 == null) {
        break missingId;
      }

      id = R.id.bar9;
      ImageView bar9 = rootView.findViewById(id);
      if (bar9 == null) {
        break missingId;
      }

      return new LayoutComplianceClientListBinding((ConstraintLayout) rootView, bar1, bar2, bar3,
          bar4, bar5, bar6, bar7, bar8, bar9);
    }
    // getResourceName gives the full name, ending for example in "id/bar4". The
    // NullPointerException is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
