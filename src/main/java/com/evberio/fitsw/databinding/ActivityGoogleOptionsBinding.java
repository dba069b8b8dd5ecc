/*
 * Binds the activity_google_options layout, whose root is a ConstraintLayout, and exposes thirteen
 * children. They are a Google SignInButton, three Buttons, a CircleImageView, two TextViews, a
 * ScrollView, a FrameLayout, a nested ConstraintLayout, two Groups and a Barrier. inflate passes
 * its result to bind, which checks each ID in field order. bind throws a NullPointerException
 * naming the first ID not found; otherwise it returns an immutable instance.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.common.SignInButton;
import com.evberio.fitsw.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGoogleOptionsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match getRoot. bind's cast requires the layout's top element to
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SignInButton comes from Google Play services. If the view under this ID is of another class,
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SignInButton btnLink;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnUnlinkAccount;

  @NonNull
  public final Button btnViewHealthData;

  @NonNull
  public final ConstraintLayout contentCL;

  /**
   * CircleImageView extends ImageView, so ImageView methods such as setImageDrawable work on it
   * directly.
   */
  @NonNull
  public final CircleImageView ivProfilePic;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view it
   * references, so the views tied to it are shown or hidden together through this one field.
   */
  @NonNull
  public final Group loggedInButtonsGroup;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvUserDisplayName;

  @NonNull
  public final TextView tvUserEmail;

  /**
   * A Barrier sits at the outermost edge of the views it references, so views constrained to it
   * shift when those views change size. It still needs its own ID to be found here.
   */
  @NonNull
  public final Barrier userInfoBarrier;

  /**
   * Same visibility rule as loggedInButtonsGroup, applied to whichever views this Group references
   * in the layout.
   */
  @NonNull
  public final Group userInfoGroup;

  private ActivityGoogleOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SignInButton btnLink, @NonNull Button btnSettings,
      @NonNull Button btnUnlinkAccount, @NonNull Button btnViewHealthData,
      @NonNull ConstraintLayout contentCL, @NonNull CircleImageView ivProfilePic,
      @NonNull Group loggedInButtonsGroup, @NonNull ScrollView scrollContainer,
      @NonNull FrameLayout topLayout, @NonNull TextView tvUserDisplayName,
      @NonNull TextView tvUserEmail, @NonNull Barrier userInfoBarrier,
      @NonNull Group userInfoGroup) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.btnSettings = btnSettings;
    this.btnUnlinkAccount = btnUnlinkAccount;
    this.btnViewHealthData = btnViewHealthData;
    this.contentCL = contentCL;
    this.ivProfilePic = ivProfilePic;
    this.loggedInButtonsGroup = loggedInButtonsGroup;
    this.scrollContainer = scrollContainer;
    this.topLayout = topLayout;
    this.tvUserDisplayName = tvUserDisplayName;
    this.tvUserEmail = tvUserEmail;
    this.userInfoBarrier = userInfoBarrier;
    this.userInfoGroup = userInfoGroup;
  }

  /**
   * Java's covariant returns let this override ViewBinding.getRoot(), which returns View, with the
   * narrower ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and without container-derived layout params until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater return the layout's root and
    // derive its layout params from parent. Adding the view is done separately below.
    View root = inflater.inflate(R.layout.activity_google_options, parent, false);
    // A null parent with attachToParent true throws, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleOptionsBinding bind(@NonNull View rootView) {
    // Reassigned before each of the thirteen lookups, so a break leaves it naming the failing
    // view.
    int id;
    // Example: if the first six views resolve but loggedInButtonsGroup is absent, the break fires
    // with id equal to R.id.loggedInButtonsGroup, and the remaining six lookups never run.
    missingId: {
      id = R.id.btnLink;
      SignInButton btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Button btnSettings = rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnUnlinkAccount;
      Button btnUnlinkAccount = rootView.findViewById(id);
      if (btnUnlinkAccount == null) {
        break missingId;
      }

      id = R.id.btnViewHealthData;
      Button btnViewHealthData = rootView.findViewById(id);
      if (btnViewHealthData == null) {
        break missingId;
      }

      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      id = R.id.ivProfilePic;
      CircleImageView ivProfilePic = rootView.findViewById(id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.loggedInButtonsGroup;
      Group loggedInButtonsGroup = rootView.findViewById(id);
      if (loggedInButtonsGroup == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvUserDisplayName;
      TextView tvUserDisplayName = rootView.findViewById(id);
      if (tvUserDisplayName == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = rootView.findViewById(id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.userInfoBarrier;
      Barrier userInfoBarrier = rootView.findViewById(id);
      if (userInfoBarrier == null) {
        break missingId;
      }

      id = R.id.userInfoGroup;
      Group userInfoGroup = rootView.findViewById(id);
      if (userInfoGroup == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast throws ClassCastException if
      // the top element is not a ConstraintLayout.
      return new ActivityGoogleOptionsBinding((ConstraintLayout) rootView, btnLink, btnSettings,
          btnUnlinkAccount, btnViewHealthData, contentCL, ivProfilePic, loggedInButtonsGroup,
          scrollContainer, topLayout, tvUserDisplayName, tvUserEmail, userInfoBarrier,
          userInfoGroup);
    }
    // The full resource name, rather than the integer, appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
