/*
 * Binds the adapter_message_dashboard layout, a ConstraintLayout root, to nine typed, non-null
 * child references. These include the image views, the frame for the profile picture, text views
 * for the name, the message and the new-message count, and a plain View. inflate creates the tree
 * and passes it to bind. bind checks each ID in a fixed order before building the object. If any
 * lookup returns null, it throws with that ID's resource name instead of returning, so code that
 * uses the public fields can dereference them without null checks.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/** {@link ViewBinding} for {@link R.layout#adapter_message_dashboard}. */
public final class AdapterMessageDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView androidMessages;

  @NonNull
  public final LinearLayout clientBoxMessages;

  @NonNull
  public final TextView clientMessage;

  @NonNull
  public final TextView clientNameMessages;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final FrameLayout profileFrameMessages;

  @NonNull
  public final ImageView stockImageMessages;

  @NonNull
  public final TextView tvNumNewMessages;

  /**
   * Declared as View, so any widget class carrying the ID view satisfies the lookup in bind.
   */
  @NonNull
  public final View view;

  /**
   * Private. The single caller is bind, which passes the root first and then the children in the
   * order they are looked up.
   */
  private AdapterMessageDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView androidMessages, @NonNull LinearLayout clientBoxMessages,
      @NonNull TextView clientMessage, @NonNull TextView clientNameMessages, @NonNull ImageView mask,
      @NonNull FrameLayout profileFrameMessages, @NonNull ImageView stockImageMessages,
      @NonNull TextView tvNumNewMessages, @NonNull View view) {
    this.rootView = rootView;
    this.androidMessages = androidMessages;
    this.clientBoxMessages = clientBoxMessages;
    this.clientMessage = clientMessage;
    this.clientNameMessages = clientNameMessages;
    this.mask = mask;
    this.profileFrameMessages = profileFrameMessages;
    this.stockImageMessages = stockImageMessages;
    this.tvNumNewMessages = tvNumNewMessages;
    this.view = view;
  }

  /**
   * Returns the ConstraintLayout root that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, because the attach argument is fixed to false.
    View root = inflater.inflate(R.layout.adapter_message_dashboard, parent, false);
    // If this is true and parent is null, addView cannot be called. Callers that pass true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageDashboardBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still set to that lookup's ID.
    // Later lookups are skipped, so only the first absent view in this order is reported.
    missingId: {
      id = R.id.android_messages;
      ImageView androidMessages = rootView.findViewById(id);
      if (androidMessages == null) {
        break missingId;
      }

      id = R.id.client_box_messages;
      LinearLayout clientBoxMessages = rootView.findViewById(id);
      if (clientBoxMessages == null) {
        break missingId;
      }

      id = R.id.client_message;
      TextView clientMessage = rootView.findViewById(id);
      if (clientMessage == null) {
        break missingId;
      }

      id = R.id.client_name_messages;
      TextView clientNameMessages = rootView.findViewById(id);
      if (clientNameMessages == null) {
        break missingId;
      }

      // The mask and client_box IDs also appear in the adapter_list_client and
      // adapter_list_dashboard layouts. Lookups are scoped to this rootView and its descendants,
      // so those IDs do not conflict.
      id = R.id.mask;
      ImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.profile_frame_messages;
      FrameLayout profileFrameMessages = rootView.findViewById(id);
      if (profileFrameMessages == null) {
        break missingId;
      }

      id = R.id.stock_image_messages;
      ImageView stockImageMessages = rootView.findViewById(id);
      if (stockImageMessages == null) {
        break missingId;
      }

      id = R.id.tv_num_new_messages;
      TextView tvNumNewMessages = rootView.findViewById(id);
      if (tvNumNewMessages == null) {
        break missingId;
      }

      // The loosest lookup, since the result is only required to be a View.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and fails with a ClassCastException
      // otherwise, even when every ID was found.
      return new AdapterMessageDashboardBinding((ConstraintLayout) rootView, androidMessages,
          clientBoxMessages, clientMessage, clientNameMessages, mask, profileFrameMessages,
          stockImageMessages, tvNumNewMessages, view);
    }
    // For example, a missing tv_num_new_messages gives a message ending with
    // com.evberio.fitsw:id/tv_num_new_messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
