/*
 * Binds one scheduled message row: edit and delete buttons plus text views for the message and its
 * date-time, under a LinearLayout root. The inflate overloads inflate the layout and hand its root
 * to bind. bind looks up the four views in a fixed order and throws a NullPointerException naming
 * the first id it cannot find, so every field of a returned instance is set.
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
 * One scheduled message: text, send time, edit and delete (ScheduledMessageAdapter).
 */
public final class AdapterScheduledMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvMessageText;

  private AdapterScheduledMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnEdit, @NonNull TextView tvDatetime, @NonNull TextView tvMessageText) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.tvDatetime = tvDatetime;
    this.tvMessageText = tvMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterScheduledMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScheduledMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so both paths call bind on the same inflated root. A
    // true flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.adapter_scheduled_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScheduledMessageBinding bind(@NonNull View rootView) {
    int id;
    // The order is delete, edit, date-time, then text. For example, if btnEdit is missing, the
    // break fires with id equal to R.id.btnEdit, before either text view is looked up.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.tvDatetime;
      TextView tvDatetime = rootView.findViewById(id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      TextView tvMessageText = rootView.findViewById(id);
      if (tvMessageText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. All four children were checked
      // above, so none of the arguments is null.
      return new AdapterScheduledMessageBinding((LinearLayout) rootView, btnDelete, btnEdit,
          tvDatetime, tvMessageText);
    }
    // getResourceName maps the failing int id back to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
