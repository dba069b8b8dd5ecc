/*
 * Binds the help centre layout, whose root is a ScrollView, to ten typed child views: one
 * ImageView, two FrameLayouts and seven TextViews. Because a ScrollView holds a single direct
 * child, bind finds these views through findViewById, which searches the root's whole subtree.
 * Both inflate overloads create the tree and end in bind. bind either fills every final field or
 * throws naming the first absent id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Help centre page: the welcome video frame, its link image, the help links and the powered-by
 * frame (HelpCenterFragment).
 */
public final class FragmentHelpCenterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivWelcomeLink;

  @NonNull
  public final FrameLayout poweredByFitswFL;

  @NonNull
  public final TextView tvFAQ;

  @NonNull
  public final TextView tvFeedbackLink;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvTechTutorials;

  @NonNull
  public final TextView tvTermsOfService;

  @NonNull
  public final FrameLayout welcomeVideoFL;

  /**
   * Reached only from bind, which has confirmed that none of the ten views is null.
   */
  private FragmentHelpCenterBinding(@NonNull ScrollView rootView, @NonNull ImageView ivWelcomeLink,
      @NonNull FrameLayout poweredByFitswFL, @NonNull TextView tvFAQ,
      @NonNull TextView tvFeedbackLink, @NonNull TextView tvHelpCenter,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvSupport,
      @NonNull TextView tvTechTutorials, @NonNull TextView tvTermsOfService,
      @NonNull FrameLayout welcomeVideoFL) {
    this.rootView = rootView;
    this.ivWelcomeLink = ivWelcomeLink;
    this.poweredByFitswFL = poweredByFitswFL;
    this.tvFAQ = tvFAQ;
    this.tvFeedbackLink = tvFeedbackLink;
    this.tvHelpCenter = tvHelpCenter;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSupport = tvSupport;
    this.tvTechTutorials = tvTechTutorials;
    this.tvTermsOfService = tvTermsOfService;
    this.welcomeVideoFL = welcomeVideoFL;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returned as ScrollView, the type bind cast the root to.
    return rootView;
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated ScrollView rather than the parent, which is the view
    // bind must cast.
    View root = inflater.inflate(R.layout.fragment_help_center, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first failure. For example, if tvFAQ is
    // missing, only ivWelcomeLink and poweredByFitswFL have been found, and id is left as
    // R.id.tvFAQ for the message.
    missingId: {
      id = R.id.ivWelcomeLink;
      ImageView ivWelcomeLink = rootView.findViewById(id);
      if (ivWelcomeLink == null) {
        break missingId;
      }

      id = R.id.poweredByFitswFL;
      FrameLayout poweredByFitswFL = rootView.findViewById(id);
      if (poweredByFitswFL == null) {
        break missingId;
      }

      id = R.id.tvFAQ;
      TextView tvFAQ = rootView.findViewById(id);
      if (tvFAQ == null) {
        break missingId;
      }

      id = R.id.tvFeedbackLink;
      TextView tvFeedbackLink = rootView.findViewById(id);
      if (tvFeedbackLink == null) {
        break missingId;
      }

      id = R.id.tvHelpCenter;
      TextView tvHelpCenter = rootView.findViewById(id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      TextView tvSupport = rootView.findViewById(id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tvTechTutorials;
      TextView tvTechTutorials = rootView.findViewById(id);
      if (tvTechTutorials == null) {
        break missingId;
      }

      id = R.id.tvTermsOfService;
      TextView tvTermsOfService = rootView.findViewById(id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      id = R.id.welcomeVideoFL;
      FrameLayout welcomeVideoFL = rootView.findViewById(id);
      if (welcomeVideoFL == null) {
        break missingId;
      }

      // Reached after all ten views resolved. The cast throws ClassCastException unless rootView
      // is this layout's ScrollView root.
      return new FragmentHelpCenterBinding((ScrollView) rootView, ivWelcomeLink, poweredByFitswFL,
          tvFAQ, tvFeedbackLink, tvHelpCenter, tvPrivacyPolicy, tvSupport, tvTechTutorials,
          tvTermsOfService, welcomeVideoFL);
    }
    // Turns the failing id into its resource name, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
