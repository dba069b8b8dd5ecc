/*
 * Binds the views of the fragment_my_trainer layout to typed, final fields so callers can use them
 * without their own lookups. Callers go through the static factories: inflate builds the layout
 * and passes its root to bind, and bind finds each required view by id and throws if any is
 * absent. The private constructor only stores what bind found, so a returned binding never holds a
 * null field. getRoot returns the layout's RelativeLayout root, which is the same object as
 * mainContentMyTrainer.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class FragmentMyTrainerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed in as
   * mainContentMyTrainer, since bind uses the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout certificatesLl;

  @NonNull
  public final Button clientEmail;

  @NonNull
  public final Button clientMessage;

  @NonNull
  public final Button clientPhone;

  /**
   * Typed as plain View, so the lookup accepts any kind of widget the layout puts under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout generalInformationLl;

  /**
   * Not found by id: bind assigns the root view itself here, so this and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainContentMyTrainer;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final FrameLayout profileFrameProfile;

  @NonNull
  public final LinearLayout profilePicContainer;

  @NonNull
  public final ImageView profilePictureMyTrainer;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout specialtiesLl;

  @NonNull
  public final ImageView stockImage;

  @NonNull
  public final LinearLayout topSection;

  @NonNull
  public final LinearLayout trainerInfo;

  @NonNull
  public final TextView trainerNameText;

  @NonNull
  public final TextView tvCertificates;

  @NonNull
  public final TextView tvCertificationsTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvGeneralInfoTitle;

  @NonNull
  public final TextView tvGeneralInformation;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvSpecialties;

  @NonNull
  public final TextView tvSpecialtiesTitle;

  @NonNull
  public final TextView tvTrainerName;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match the call
   * in bind exactly, because most parameters share a type such as TextView. Swapping two of them
   * would still compile but would bind the wrong views.
   */
  private FragmentMyTrainerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout certificatesLl, @NonNull Button clientEmail,
      @NonNull Button clientMessage, @NonNull Button clientPhone, @NonNull View divider,
      @NonNull View divider1, @NonNull View divider2, @NonNull LinearLayout generalInformationLl,
      @NonNull RelativeLayout mainContentMyTrainer, @NonNull ImageView mask,
      @NonNull FrameLayout profileFrameProfile, @NonNull LinearLayout profilePicContainer,
      @NonNull ImageView profilePictureMyTrainer, @NonNull ScrollView scroll,
      @NonNull LinearLayout specialtiesLl, @NonNull ImageView stockImage,
      @NonNull LinearLayout topSection, @NonNull LinearLayout trainerInfo,
      @NonNull TextView trainerNameText, @NonNull TextView tvCertificates,
      @NonNull TextView tvCertificationsTitle, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvGeneralInfoTitle,
      @NonNull TextView tvGeneralInformation, @NonNull TextView tvPage,
      @NonNull TextView tvPageTitle, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvSpecialties, @NonNull TextView tvSpecialtiesTitle,
      @NonNull TextView tvTrainerName) {
    this.rootView = rootView;
    this.certificatesLl = certificatesLl;
    this.clientEmail = clientEmail;
    this.clientMessage = clientMessage;
    this.clientPhone = clientPhone;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.generalInformationLl = generalInformationLl;
    this.mainContentMyTrainer = mainContentMyTrainer;
    this.mask = mask;
    this.profileFrameProfile = profileFrameProfile;
    this.profilePicContainer = profilePicContainer;
    this.profilePictureMyTrainer = profilePictureMyTrainer;
    this.scroll = scroll;
    this.specialtiesLl = specialtiesLl;
    this.stockImage = stockImage;
    this.topSection = topSection;
    this.trainerInfo = trainerInfo;
    this.trainerNameText = trainerNameText;
    this.tvCertificates = tvCertificates;
    this.tvCertificationsTitle = tvCertificationsTitle;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvGeneralInfoTitle = tvGeneralInfoTitle;
    this.tvGeneralInformation = tvGeneralInformation;
    this.tvPage = tvPage;
    this.tvPageTitle = tvPageTitle;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvSpecialties = tvSpecialties;
    this.tvSpecialtiesTitle = tvSpecialtiesTitle;
    this.tvTrainerName = tvTrainerName;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams for the layout root, so the root's
   * layout_ attributes from XML are not applied until the view is added to a container.
   */
  @NonNull
  public static FragmentMyTrainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTrainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's LayoutParams from its XML
    // attributes, but attaching is always false here. With attach set to true, inflate would
    // return the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_my_trainer, parent, false);
    // Attaching is done by hand after inflating. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. A view found under the right id but of
   * another type fails its assignment with a ClassCastException instead of going to the
   * missing-view path. rootView must itself be a RelativeLayout, or the cast below throws.
   */
  @NonNull
  public static FragmentMyTrainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, which skips the return and leaves id holding the
    // failing id. Lookups run in this fixed order, so only the first missing view is reported. For
    // example, if both mask and scroll are absent, the message names only mask.
    missingId: {
      id = R.id.certificates_ll;
      LinearLayout certificatesLl = rootView.findViewById(id);
      if (certificatesLl == null) {
        break missingId;
      }

      id = R.id.client_email;
      Button clientEmail = rootView.findViewById(id);
      if (clientEmail == null) {
        break missingId;
      }

      id = R.id.client_message;
      Button clientMessage = rootView.findViewById(id);
      if (clientMessage == null) {
        break missingId;
      }

      id = R.id.client_phone;
      Button clientPhone = rootView.findViewById(id);
      if (clientPhone == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.general_information_ll;
      LinearLayout generalInformationLl = rootView.findViewById(id);
      if (generalInformationLl == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it cannot take the missing-view path. It runs after the
      // first eight lookups, so an earlier missing view is reported before a wrong root type shows
      // up as a ClassCastException.
      RelativeLayout mainContentMyTrainer = (RelativeLayout) rootView;

      id = R.id.mask;
      ImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.profile_frame_profile;
      FrameLayout profileFrameProfile = rootView.findViewById(id);
      if (profileFrameProfile == null) {
        break missingId;
      }

      id = R.id.profile_pic_container;
      LinearLayout profilePicContainer = rootView.findViewById(id);
      if (profilePicContainer == null) {
        break missingId;
      }

      id = R.id.profile_picture_my_trainer;
      ImageView profilePictureMyTrainer = rootView.findViewById(id);
      if (profilePictureMyTrainer == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.specialties_ll;
      LinearLayout specialtiesLl = rootView.findViewById(id);
      if (specialtiesLl == null) {
        break missingId;
      }

      id = R.id.stock_image;
      ImageView stockImage = rootView.findViewById(id);
      if (stockImage == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = rootView.findViewById(id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.trainer_info;
      LinearLayout trainerInfo = rootView.findViewById(id);
      if (trainerInfo == null) {
        break missingId;
      }

      id = R.id.trainer_name_text;
      TextView trainerNameText = rootView.findViewById(id);
      if (trainerNameText == null) {
        break missingId;
      }

      id = R.id.tv_certificates;
      TextView tvCertificates = rootView.findViewById(id);
      if (tvCertificates == null) {
        break missingId;
      }

      id = R.id.tv_certifications_title;
      TextView tvCertificationsTitle = rootView.findViewById(id);
      if (tvCertificationsTitle == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = rootView.findViewById(id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_general_info_title;
      TextView tvGeneralInfoTitle = rootView.findViewById(id);
      if (tvGeneralInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_general_information;
      TextView tvGeneralInformation = rootView.findViewById(id);
      if (tvGeneralInformation == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_specialties;
      TextView tvSpecialties = rootView.findViewById(id);
      if (tvSpecialties == null) {
        break missingId;
      }

      id = R.id.tv_specialties_title;
      TextView tvSpecialtiesTitle = rootView.findViewById(id);
      if (tvSpecialtiesTitle == null) {
        break missingId;
      }

      id = R.id.tv_trainer_name;
      TextView tvTrainerName = rootView.findViewById(id);
      if (tvTrainerName == null) {
        break missingId;
      }

      // rootView is cast again here, so the constructor gets the same object as both rootView and
      // mainContentMyTrainer.
      return new FragmentMyTrainerBinding((RelativeLayout) rootView, certificatesLl, clientEmail,
          clientMessage, clientPhone, divider, divider1, divider2, generalInformationLl,
          mainContentMyTrainer, mask, profileFrameProfile, profilePicContainer,
          profilePictureMyTrainer, scroll, specialtiesLl, stockImage, topSection, trainerInfo,
          trainerNameText, tvCertificates, tvCertificationsTitle, tvEmail, tvEmailTitle,
          tvGeneralInfoTitle, tvGeneralInformation, tvPage, tvPageTitle, tvPhone, tvPhoneTitle,
          tvSpecialties, tvSpecialtiesTitle, tvTrainerName);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name; for a missing tv_phone that is com.evberio.fitsw:id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what keeps every field of a returned binding
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
