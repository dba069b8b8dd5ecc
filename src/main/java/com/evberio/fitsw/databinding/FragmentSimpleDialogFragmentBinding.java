/*
 * Binds the four views of fragment_simple_dialog_fragment: title, body and two buttons. inflate
 * creates the tree and calls bind. bind finds each view by id and throws, naming the first one it
 * cannot find, before building the instance.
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

/**
 * Simple alert dialog: title, body and two buttons that stay hidden until a listener is set
 * (SimpleAlertDialogFragment).
 */
public final class FragmentSimpleDialogFragmentBinding implements ViewBinding {
  /**
   * bind casts the received view to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  private FragmentSimpleDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull TextView tvBody,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_* attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added explicitly if requested. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_simple_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleDialogFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up, for the error message after the block.
    int id;
    // Lookups go btnCancel, btnOk, tvBody, tvTitle, stopping at the first null. For example, a
    // layout without tvBody fails with id set to R.id.tvBody, and tvTitle is never checked.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all four views were found.
      return new FragmentSimpleDialogFragmentBinding((LinearLayout) rootView, btnCancel, btnOk,
          tvBody, tvTitle);
    }
    // getResourceName gives the full package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
