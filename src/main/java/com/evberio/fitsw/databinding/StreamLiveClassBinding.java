/*
 * Binds the stream_live_class resource, whose ConstraintLayout root holds one required WebView.
 * The inflate overloads build the tree and pass its root to bind. bind returns a binding holding
 * the WebView, or throws a NullPointerException naming its id when the WebView is absent.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class StreamLiveClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView liveClassStreamingView;

  private StreamLiveClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView liveClassStreamingView) {
    this.rootView = rootView;
    this.liveClassStreamingView = liveClassStreamingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamLiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root itself. When asked, the addView
    // below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.stream_live_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamLiveClassBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id that can reach the throw is live_class_streaming_view.
    missingId: {
      id = R.id.live_class_streaming_view;
      WebView liveClassStreamingView = rootView.findViewById(id);
      if (liveClassStreamingView == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; another root type fails with a ClassCastException.
      return new StreamLiveClassBinding((ConstraintLayout) rootView, liveClassStreamingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
