/*
 * Keeps typed references to the views of fragment_tag_editor: title and info text, a Material text
 * field for a new tag, its add button, and the ChipGroup of existing tags. inflate builds the tree
 * and hands it to bind. bind finds the six required views by id in a fixed order, throws on the
 * first one that is absent, and otherwise wraps the LinearLayout root.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Tag (or category) editor: title, info, the new-tag field and add button, and the chips of
 * existing tags (TagEditorDialogFragment, MetricCategoryEditor).
 */
public final class FragmentTagEditorBinding implements ViewBinding {
  /**
   * bind casts the received view to LinearLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddNewTag;

  /**
   * ChipGroup is a Material container for Chip views, so tags are shown as children added to it.
   */
  @NonNull
  public final ChipGroup tagsCG;

  /**
   * The editable text inside tilNewTag. Text is read from this view, while hints and errors are
   * set on the surrounding TextInputLayout.
   */
  @NonNull
  public final TextInputEditText tietNewTag;

  @NonNull
  public final TextInputLayout tilNewTag;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private FragmentTagEditorBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddNewTag,
      @NonNull ChipGroup tagsCG, @NonNull TextInputEditText tietNewTag,
      @NonNull TextInputLayout tilNewTag, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddNewTag = btnAddNewTag;
    this.tagsCG = tagsCG;
    this.tietNewTag = tietNewTag;
    this.tilNewTag = tilNewTag;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_* attributes are discarded during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, the view is added below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tag_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagEditorBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it names the view that could not be found.
    int id;
    // The first absent view in this order ends the search. For example, with both text fields
    // absent, id ends as R.id.tietNewTag.
    missingId: {
      id = R.id.btnAddNewTag;
      Button btnAddNewTag = rootView.findViewById(id);
      if (btnAddNewTag == null) {
        break missingId;
      }

      id = R.id.tagsCG;
      ChipGroup tagsCG = rootView.findViewById(id);
      if (tagsCG == null) {
        break missingId;
      }

      id = R.id.tietNewTag;
      TextInputEditText tietNewTag = rootView.findViewById(id);
      if (tietNewTag == null) {
        break missingId;
      }

      id = R.id.tilNewTag;
      TextInputLayout tilNewTag = rootView.findViewById(id);
      if (tilNewTag == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all six views are non-null.
      return new FragmentTagEditorBinding((LinearLayout) rootView, btnAddNewTag, tagsCG, tietNewTag,
          tilNewTag, tvInfo, tvTitle);
    }
    // The message uses the full resource name of the missing id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
