/*
 * Binds the parq_custom_section_title layout, exposing only its title TextView under a
 * ConstraintLayout root. The inflate overloads pass the inflated root to bind, which does one ID
 * lookup and either builds the binding or throws naming the missing view.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ParqCustomSectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView parqSectionTitle;

  private ParqCustomSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView parqSectionTitle) {
    this.rootView = rootView;
    this.parqSectionTitle = parqSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so a parent only supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.parq_custom_section_title, parent, false);
    // Attaching requires a non-null parent, since addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomSectionTitleBinding bind(@NonNull View rootView) {
    // With a single view, no labelled block is needed. The check and the throw sit directly around
    // the one lookup.
    int id = R.id.parq_section_title;
    TextView parqSectionTitle = rootView.findViewById(id);
    if (parqSectionTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ParqCustomSectionTitleBinding((ConstraintLayout) rootView, parqSectionTitle);
  }
}
