/*
 * Holds typed references to the client list screen's views: a ConstraintLayout root with six
 * children, namely a button, a floating action button, a RecyclerView, a Spinner, a Material
 * ChipGroup and a message TextView. inflate creates the view tree without attaching it through the
 * inflater, adds it to the parent by hand when asked, and passes the root to bind. bind checks
 * each id in order and either returns a complete binding or throws naming the missing view.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.evberio.fitsw.R;

/** {@link ViewBinding} for {@link R.layout#fragment_client_list}. */
public final class FragmentClientListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEditTags;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Spinner sortSpinner;

  @NonNull
  public final ChipGroup tagFilterCG;

  @NonNull
  public final TextView tvAlternateMessage;

  /**
   * Called only from bind once all six views are non-null.
   */
  private FragmentClientListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEditTags, @NonNull FloatingActionButton fab, @NonNull RecyclerView recycler, @NonNull Spinner sortSpinner, @NonNull ChipGroup tagFilterCG, @NonNull TextView tvAlternateMessage) {
    this.rootView = rootView;
    this.btnEditTags = btnEditTags;
    this.fab = fab;
    this.recycler = recycler;
    this.sortSpinner = sortSpinner;
    this.tagFilterCG = tagFilterCG;
    this.tvAlternateMessage = tvAlternateMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout rather than View, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static FragmentClientListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root, which bind then expects
    // as its argument.
    View root = inflater.inflate(R.layout.fragment_client_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below jumps straight to the throw, with id still holding the id that
    // failed; findViewById searches the root and all its descendants.
    missingId: {
      id = R.id.btnEditTags;
      Button btnEditTags = rootView.findViewById(id);
      if (btnEditTags == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sortSpinner;
      Spinner sortSpinner = rootView.findViewById(id);
      if (sortSpinner == null) {
        break missingId;
      }

      id = R.id.tagFilterCG;
      ChipGroup tagFilterCG = rootView.findViewById(id);
      if (tagFilterCG == null) {
        break missingId;
      }

      id = R.id.tvAlternateMessage;
      TextView tvAlternateMessage = rootView.findViewById(id);
      if (tvAlternateMessage == null) {
        break missingId;
      }

      // Casts to ConstraintLayout, so bind accepts only this layout's root view and throws
      // ClassCastException for a root of another type.
      return new FragmentClientListBinding((ConstraintLayout) rootView, btnEditTags, fab, recycler, sortSpinner, tagFilterCG, tvAlternateMessage);
    }
    // Builds the message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
