/*
 * Keeps typed references to the views of picture_detail: an image, two Material text fields for
 * date and caption, and two buttons, all inside a ScrollView. inflate builds the tree and passes
 * it to bind. bind looks up the seven required views by id in a fixed order, throws on the first
 * one that is absent, and otherwise builds the instance from the ScrollView root.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Picture detail: the image, date and caption fields, save-to-photos and share buttons
 * (PictureDetailActivity).
 */
public final class PictureDetailBinding implements ViewBinding {
  /**
   * bind casts the received view to ScrollView, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Edit field inside tInpCaption, and etDate likewise sits in tInpDate. Text is read from these,
   * while hints and errors belong to the surrounding TextInputLayouts.
   */
  @NonNull
  public final TextInputEditText etCaption;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final ImageView img;

  /**
   * The field name is camelCase while the resource id is save_to_photos. shareComparison maps the
   * same way from share_comparison.
   */
  @NonNull
  public final Button saveToPhotos;

  @NonNull
  public final Button shareComparison;

  @NonNull
  public final TextInputLayout tInpCaption;

  @NonNull
  public final TextInputLayout tInpDate;

  /**
   * Private: only bind calls it, with seven views already checked for null.
   */
  private PictureDetailBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText etCaption,
      @NonNull TextInputEditText etDate, @NonNull ImageView img, @NonNull Button saveToPhotos,
      @NonNull Button shareComparison, @NonNull TextInputLayout tInpCaption,
      @NonNull TextInputLayout tInpDate) {
    this.rootView = rootView;
    this.etCaption = etCaption;
    this.etDate = etDate;
    this.img = img;
    this.saveToPhotos = saveToPhotos;
    this.shareComparison = shareComparison;
    this.tInpCaption = tInpCaption;
    this.tInpDate = tInpDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout root's layout_* attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand if asked, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.picture_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup for the error path after the block.
    int id;
    // Checked in the order below, stopping at the first null. For example, if img is absent,
    // etCaption and etDate are found and the message names img.
    missingId: {
      id = R.id.etCaption;
      TextInputEditText etCaption = rootView.findViewById(id);
      if (etCaption == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = rootView.findViewById(id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The lookups use the underscore ids from the layout, which is where the camelCase field
      // names come from.
      id = R.id.save_to_photos;
      Button saveToPhotos = rootView.findViewById(id);
      if (saveToPhotos == null) {
        break missingId;
      }

      id = R.id.share_comparison;
      Button shareComparison = rootView.findViewById(id);
      if (shareComparison == null) {
        break missingId;
      }

      id = R.id.tInpCaption;
      TextInputLayout tInpCaption = rootView.findViewById(id);
      if (tInpCaption == null) {
        break missingId;
      }

      id = R.id.tInpDate;
      TextInputLayout tInpDate = rootView.findViewById(id);
      if (tInpDate == null) {
        break missingId;
      }

      return new PictureDetailBinding((ScrollView) rootView, etCaption, etDate, img, saveToPhotos,
          shareComparison, tInpCaption, tInpDate);
    }
    // Reports the missing view by its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
