/*
 * Holds the onboarding dialog's ViewPager2, its TabLayout indicator and the Done button under a
 * LinearLayout root. inflate builds R.layout.dialog_onboarding_container and passes the root to
 * bind. bind finds the three views by ID and returns a binding, or throws, naming the first one
 * absent.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evberio.fitsw.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Onboarding dialog: the page pager, its tab dots and the Done button (OnboardingDialogFragment).
 */
public final class DialogOnboardingContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  /**
   * The TabLayout and the ViewPager2 are separate fields, and nothing here links them; that needs
   * something such as TabLayoutMediator.
   */
  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogOnboardingContainerBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull TabLayout tabIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnboardingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true, addView below does the
    // attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_onboarding_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingContainerBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btnDone, tabIndicator, viewPager, and the first null ends the block.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      TabLayout tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null.
      return new DialogOnboardingContainerBinding((LinearLayout) rootView, btnDone, tabIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
