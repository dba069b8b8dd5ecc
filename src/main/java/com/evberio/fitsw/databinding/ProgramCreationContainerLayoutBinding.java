/*
 * Gives typed access to the root of the program_creation_container_layout layout and three
 * required views inside it. inflate inflates the layout and passes the root to bind. bind finds
 * the app bar, the content container and the toolbar by id in that order and throws at the first
 * one missing. Otherwise it builds an instance whose final fields keep those views.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evberio.fitsw.R;

public final class ProgramCreationContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final ConstraintLayout programCreationContentContainer;

  @NonNull
  public final Toolbar programCreationToolbar;

  private ProgramCreationContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout2,
      @NonNull ConstraintLayout programCreationContentContainer,
      @NonNull Toolbar programCreationToolbar) {
    this.rootView = rootView;
    this.appBarLayout2 = appBarLayout2;
    this.programCreationContentContainer = programCreationContentContainer;
    this.programCreationToolbar = programCreationToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramCreationContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramCreationContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root rather than parent; it is
    // attached by hand only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.program_creation_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramCreationContainerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break from any check jumps to the error path with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.appBarLayout2;
      AppBarLayout appBarLayout2 = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.program_creation_content_container;
      ConstraintLayout programCreationContentContainer = (ConstraintLayout) rootView.findViewById(id);
      if (programCreationContentContainer == null) {
        break missingId;
      }

      id = R.id.program_creation_toolbar;
      // Toolbar here is the androidx.appcompat class, so a platform android.widget.Toolbar with
      // this id fails the cast.
      Toolbar programCreationToolbar = (Toolbar) rootView.findViewById(id);
      if (programCreationToolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException, but only after all three lookups have succeeded.
      return new ProgramCreationContainerLayoutBinding((ConstraintLayout) rootView, appBarLayout2,
          programCreationContentContainer, programCreationToolbar);
    }
    // Reached only through a break; for example, a missing toolbar leaves id at
    // R.id.program_creation_toolbar, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
