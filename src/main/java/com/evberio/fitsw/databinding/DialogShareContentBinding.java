/*
 * Wraps the dialog_share_content layout, whose root is a ConstraintLayout, giving typed access to
 * its ImageView buttons, their CardView containers, a ProgressBar and a title TextView. inflate
 * builds the tree and forwards the root to bind. bind checks each id in turn and either builds the
 * binding or throws with the name of the first missing view.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Created only through bind or inflate, so every public field is non-null once an instance exists.
 */
public final class DialogShareContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFacebook;

  @NonNull
  public final ImageView btnInstagram;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnTwitter;

  /**
   * Each card field is looked up apart from its matching btn field; bind does not check that an
   * ImageView sits inside any particular card.
   */
  @NonNull
  public final CardView cardFacebook;

  @NonNull
  public final CardView cardInsta;

  @NonNull
  public final CardView cardMore;

  @NonNull
  public final CardView cardTwitter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  private DialogShareContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFacebook, @NonNull ImageView btnInstagram, @NonNull ImageView btnMore,
      @NonNull ImageView btnTwitter, @NonNull CardView cardFacebook, @NonNull CardView cardInsta,
      @NonNull CardView cardMore, @NonNull CardView cardTwitter, @NonNull ProgressBar progressBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnMore = btnMore;
    this.btnTwitter = btnTwitter;
    this.cardFacebook = cardFacebook;
    this.cardInsta = cardInsta;
    this.cardMore = cardMore;
    this.cardTwitter = cardTwitter;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it; the inflater
   * itself is always told not to attach, so parent only lends its layout params.
   */
  @NonNull
  public static DialogShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order and the first null breaks out with id still set to it; if
    // cardInsta and tvTitle are both absent, cardInsta is the one reported.
    missingId: {
      id = R.id.btnFacebook;
      ImageView btnFacebook = rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnInstagram;
      ImageView btnInstagram = rootView.findViewById(id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnTwitter;
      ImageView btnTwitter = rootView.findViewById(id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.cardFacebook;
      CardView cardFacebook = rootView.findViewById(id);
      if (cardFacebook == null) {
        break missingId;
      }

      id = R.id.cardInsta;
      CardView cardInsta = rootView.findViewById(id);
      if (cardInsta == null) {
        break missingId;
      }

      id = R.id.cardMore;
      CardView cardMore = rootView.findViewById(id);
      if (cardMore == null) {
        break missingId;
      }

      id = R.id.cardTwitter;
      CardView cardTwitter = rootView.findViewById(id);
      if (cardTwitter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it is only
      // reached after every lookup has succeeded.
      return new DialogShareContentBinding((ConstraintLayout) rootView, btnFacebook, btnInstagram,
          btnMore, btnTwitter, cardFacebook, cardInsta, cardMore, cardTwitter, progressBar,
          tvTitle);
    }
    // Resolves the failing id to its resource name, so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
