/*
 * Holds direct references to the views of the fragment_messages layout so callers can skip
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind finds
 * each required view by id, fails on the first one that is absent, and only then builds the
 * instance through the private constructor. The fields are final and set once, so a binding stays
 * tied to the one tree it was built from.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

/**
 * Chat: the top bar, the message list, the picked image with its cancel button and progress, and
 * the input (MessagesActivity, MessagesFragment).
 */
public final class FragmentMessagesBinding implements ViewBinding {
  /**
   * Outer view of the layout. bind casts the view it receives to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibCancelImage;

  @NonNull
  public final MessageInput input;

  @NonNull
  public final ImageView ivImageToSend;

  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Private, so instances come only from bind, after all six views have been found non-null.
   */
  private FragmentMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibCancelImage, @NonNull MessageInput input,
      @NonNull ImageView ivImageToSend, @NonNull MessagesList messagesList,
      @NonNull ProgressBar progressImage, @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.ibCancelImage = ibCancelImage;
    this.input = input;
    this.ivImageToSend = ivImageToSend;
    this.messagesList = messagesList;
    this.progressImage = progressImage;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout_*
    // attributes on the layout's root are dropped, as with LayoutInflater.inflate(id, null).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attaching. The parent only supplies layout
    // params, and the add happens below. A true attachToParent needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it still holds the id of the
    // view that was missing.
    int id;
    // Lookups run in a fixed order, and the first absent view breaks out, so later views are not
    // checked. For example, if only messagesList is absent, the three views before it are found
    // and id ends as R.id.messagesList.
    missingId: {
      id = R.id.ibCancelImage;
      ImageButton ibCancelImage = rootView.findViewById(id);
      if (ibCancelImage == null) {
        break missingId;
      }

      id = R.id.input;
      MessageInput input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.ivImageToSend;
      ImageView ivImageToSend = rootView.findViewById(id);
      if (ivImageToSend == null) {
        break missingId;
      }

      id = R.id.messagesList;
      MessagesList messagesList = rootView.findViewById(id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.progressImage;
      ProgressBar progressImage = rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      return new FragmentMessagesBinding((LinearLayout) rootView, ibCancelImage, input,
          ivImageToSend, messagesList, progressImage, topLayout);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
