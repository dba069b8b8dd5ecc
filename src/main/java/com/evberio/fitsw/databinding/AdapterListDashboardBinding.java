/*
 * Binds the adapter_list_dashboard layout, whose root is a CardView, to sixteen typed, non-null
 * child references, including a SwipeLayout and the slide_layout and slide_delete views. inflate
 * builds the tree under an optional parent and delegates to bind. bind resolves every child ID in
 * turn and constructs the binding only when all of them are present. A missing ID ends the process
 * with an exception naming that ID instead of returning a partly filled object. Callers then use
 * the public fields directly, so no view lookups happen after binding.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.evberio.fitsw.R;

/** {@link ViewBinding} for {@link R.layout#adapter_list_dashboard}. */
public final class AdapterListDashboardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView androidDashboard;

  @NonNull
  public final ImageButton btnClientNotes;

  @NonNull
  public final ConstraintLayout clientBox;

  @NonNull
  public final TextView dateJoin;

  @NonNull
  public final LinearLayout dobLL;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailLL;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout profileFrameDashboard;

  @NonNull
  public final TextView slideDelete;

  @NonNull
  public final LinearLayout slideLayout;

  @NonNull
  public final ImageView stockImage;

  /**
   * Typed as the library SwipeLayout, so the view with ID swipe_layout in the layout must be that
   * class, or the assignment from findViewById fails.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDobLabel;

  @NonNull
  public final TextView tvEmailLabel;

  /**
   * Private. The argument order must match the call at the end of bind, because most parameters
   * share a type and a swapped pair would still compile.
   */
  private AdapterListDashboardBinding(@NonNull CardView rootView,
      @NonNull ImageView androidDashboard, @NonNull ImageButton btnClientNotes,
      @NonNull ConstraintLayout clientBox, @NonNull TextView dateJoin, @NonNull LinearLayout dobLL,
      @NonNull TextView email, @NonNull LinearLayout emailLL, @NonNull ImageView mask,
      @NonNull TextView name, @NonNull FrameLayout profileFrameDashboard,
      @NonNull TextView slideDelete, @NonNull LinearLayout slideLayout,
      @NonNull ImageView stockImage, @NonNull SwipeLayout swipeLayout, @NonNull TextView tvDobLabel,
      @NonNull TextView tvEmailLabel) {
    this.rootView = rootView;
    this.androidDashboard = androidDashboard;
    this.btnClientNotes = btnClientNotes;
    this.clientBox = clientBox;
    this.dateJoin = dateJoin;
    this.dobLL = dobLL;
    this.email = email;
    this.emailLL = emailLL;
    this.mask = mask;
    this.name = name;
    this.profileFrameDashboard = profileFrameDashboard;
    this.slideDelete = slideDelete;
    this.slideLayout = slideLayout;
    this.stockImage = stockImage;
    this.swipeLayout = swipeLayout;
    this.tvDobLabel = tvDobLabel;
    this.tvEmailLabel = tvEmailLabel;
  }

  /**
   * Returns the CardView passed to bind, which is the object to add to a list or parent.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The third argument stays false, so the inflater
    // never attaches the view itself.
    View root = inflater.inflate(R.layout.adapter_list_dashboard, parent, false);
    // Attachment happens before bind runs, so a missing ID still throws after the view has already
    // been added to parent. parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListDashboardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for every failed lookup. Each failure breaks out
    // with id set to the ID just searched, and the lookups run in the order shown, so only the
    // first absent view is reported.
    missingId: {
      id = R.id.android_dashboard;
      ImageView androidDashboard = rootView.findViewById(id);
      if (androidDashboard == null) {
        break missingId;
      }

      // The IDs mix snake_case and camelCase entries, and each must match the layout exactly, for
      // example btnClientNotes but client_box.
      id = R.id.btnClientNotes;
      ImageButton btnClientNotes = rootView.findViewById(id);
      if (btnClientNotes == null) {
        break missingId;
      }

      id = R.id.client_box;
      ConstraintLayout clientBox = rootView.findViewById(id);
      if (clientBox == null) {
        break missingId;
      }

      id = R.id.date_join;
      TextView dateJoin = rootView.findViewById(id);
      if (dateJoin == null) {
        break missingId;
      }

      id = R.id.dobLL;
      LinearLayout dobLL = rootView.findViewById(id);
      if (dobLL == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLL;
      LinearLayout emailLL = rootView.findViewById(id);
      if (emailLL == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_frame_dashboard;
      FrameLayout profileFrameDashboard = rootView.findViewById(id);
      if (profileFrameDashboard == null) {
        break missingId;
      }

      id = R.id.slide_delete;
      TextView slideDelete = rootView.findViewById(id);
      if (slideDelete == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      LinearLayout slideLayout = rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.stock_image;
      ImageView stockImage = rootView.findViewById(id);
      if (stockImage == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tvDobLabel;
      TextView tvDobLabel = rootView.findViewById(id);
      if (tvDobLabel == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      TextView tvEmailLabel = rootView.findViewById(id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView. Any other root type fails here with a
      // ClassCastException after all sixteen lookups have succeeded.
      return new AdapterListDashboardBinding((CardView) rootView, androidDashboard, btnClientNotes,
          clientBox, dateJoin, dobLL, email, emailLL, mask, name, profileFrameDashboard,
          slideDelete, slideLayout, stockImage, swipeLayout, tvDobLabel, tvEmailLabel);
    }
    // The resource name has the form package:type/entry, such as com.evberio.fitsw:id/email, which
    // makes the message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
