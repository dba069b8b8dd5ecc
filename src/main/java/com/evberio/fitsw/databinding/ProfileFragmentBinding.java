/*
 * Holds typed references to the views of the profile_fragment layout, so callers reach each one
 * without doing their own lookups. Control enters through inflate, which inflates the layout and
 * hands its root to bind, or through bind directly on a root that is already inflated. bind looks
 * up every required id under the root in a fixed order and throws at the first one that is absent.
 * Otherwise it passes all the views to the private constructor, which stores them in final fields.
 * The root is shared: getRoot and mainContentProfile both return the same LinearLayout object.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances don't change once built: every field is final and assigned once in the constructor.
 * Each public field is non-null because bind throws instead of building an instance when any
 * lookup fails.
 */
public final class ProfileFragmentBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; bind casts it to LinearLayout, so
   * binding a root of any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like each public field below that has an id, it holds the view bind found under the matching
   * R.id, here R.id.addressCL.
   */
  @NonNull
  public final ConstraintLayout addressCL;

  /**
   * Bound from R.id.android_profile; the field type is CircleImageView from the de.hdodenhof
   * library, so the view with that id must be that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView androidProfile;

  /**
   * Bound from R.id.change_login_text_view; field name and id differ in form, so trace this view
   * in the layout by the id, not the field name.
   */
  @NonNull
  public final TextView changeLoginTextView;

  @NonNull
  public final ConstraintLayout clientContent;

  @NonNull
  public final LinearLayout detailOfPersonalizePage;

  /**
   * Bound from R.id.etClientDisikes; like every EditText field here it is cast to EditText in
   * bind, so the layout view must be an EditText or a subclass.
   */
  @NonNull
  public final EditText etClientDisikes;

  @NonNull
  public final EditText etClientGoals;

  @NonNull
  public final EditText etClientInjuries;

  @NonNull
  public final EditText etClientLikes;

  @NonNull
  public final EditText etProfileCertifications;

  @NonNull
  public final EditText etProfileEmail;

  @NonNull
  public final EditText etProfileGeneralInfo;

  @NonNull
  public final EditText etProfileHeadline;

  @NonNull
  public final EditText etProfileName;

  @NonNull
  public final EditText etProfilePageNum;

  @NonNull
  public final EditText etProfilePhone;

  @NonNull
  public final EditText etProfileSpecialties;

  @NonNull
  public final EditText etProfileZipcode;

  /**
   * Bound from R.id.googleOptionsCard and cast to the androidx CardView, so a view of an unrelated
   * card class with this id fails the cast.
   */
  @NonNull
  public final CardView googleOptionsCard;

  @NonNull
  public final ImageView headlineInfoButton;

  @NonNull
  public final TextView headlineTextTV;

  @NonNull
  public final TextView loginEmail;

  /**
   * Same object as rootView: bind takes the root itself instead of searching by id, so this field
   * has no lookup that can fail and no null check.
   */
  @NonNull
  public final LinearLayout mainContentProfile;

  @NonNull
  public final TextView offerInpersonTrainingTV;

  @NonNull
  public final TextView offerOnlineTrainingTV;

  /**
   * Bound from R.id.personalizepageSwitch as android.widget.Switch; the profileSwitch fields below
   * are the same class, bound from their own profile_switch ids.
   */
  @NonNull
  public final Switch personalizepageSwitch;

  @NonNull
  public final ImageView profileEmailInfo;

  /**
   * Bound from R.id.profile_frame_goals and cast to RelativeLayout, the only field of that type
   * here.
   */
  @NonNull
  public final RelativeLayout profileFrameGoals;

  @NonNull
  public final ImageView profileInpersonTrainingInfo;

  @NonNull
  public final ImageView profileOnlineTrainingInfo;

  @NonNull
  public final ImageView profilePhoneInfo;

  @NonNull
  public final ImageView profilePictureInfo;

  @NonNull
  public final TextView profileSectionHeader;

  @NonNull
  public final Switch profileSwitchEmail;

  @NonNull
  public final Switch profileSwitchInpersonTraining;

  @NonNull
  public final Switch profileSwitchOnlineTraining;

  @NonNull
  public final Switch profileSwitchPhone;

  @NonNull
  public final Switch profileSwitchPicture;

  @NonNull
  public final TextView showEmailMyPageTV;

  @NonNull
  public final TextView showPhoneMyPageTV;

  @NonNull
  public final TextView showPictureMyPageTV;

  /**
   * Bound from R.id.spinner_location, while spinnerUnits below comes from R.id.spinnerUnits, so
   * the two ids follow different naming forms.
   */
  @NonNull
  public final Spinner spinnerLocation;

  @NonNull
  public final Spinner spinnerUnits;

  @NonNull
  public final LinearLayout trainerContent;

  @NonNull
  public final TextView trainerId;

  @NonNull
  public final TextView trainerTv;

  @NonNull
  public final TextView tvClientDisikesLabel;

  @NonNull
  public final TextView tvClientGoalsLabel;

  @NonNull
  public final TextView tvClientInjuriesLabel;

  @NonNull
  public final TextView tvClientLikesLabel;

  @NonNull
  public final TextView tvFitswWebAddress;

  @NonNull
  public final TextView tvMeasurementSystem;

  @NonNull
  public final TextView tvProfileChangePw;

  @NonNull
  public final TextView youpageId;

  /**
   * Bound from R.id.your_page_info, the last id bind looks up, so it is reached only when every
   * earlier view was found.
   */
  @NonNull
  public final ImageView yourPageInfo;

  /**
   * Private, so an instance only ever comes from bind. Arguments are positional and many share a
   * type, such as the many TextView ones, so swapping two same-typed arguments at the call in bind
   * still compiles but puts a view in the wrong field; keep this parameter list and that call in
   * step.
   */
  private ProfileFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout addressCL, @NonNull CircleImageView androidProfile,
      @NonNull TextView changeLoginTextView, @NonNull ConstraintLayout clientContent,
      @NonNull LinearLayout detailOfPersonalizePage, @NonNull EditText etClientDisikes,
      @NonNull EditText etClientGoals, @NonNull EditText etClientInjuries,
      @NonNull EditText etClientLikes, @NonNull EditText etProfileCertifications,
      @NonNull EditText etProfileEmail, @NonNull EditText etProfileGeneralInfo,
      @NonNull EditText etProfileHeadline, @NonNull EditText etProfileName,
      @NonNull EditText etProfilePageNum, @NonNull EditText etProfilePhone,
      @NonNull EditText etProfileSpecialties, @NonNull EditText etProfileZipcode,
      @NonNull CardView googleOptionsCard, @NonNull ImageView headlineInfoButton,
      @NonNull TextView headlineTextTV, @NonNull TextView loginEmail,
      @NonNull LinearLayout mainContentProfile, @NonNull TextView offerInpersonTrainingTV,
      @NonNull TextView offerOnlineTrainingTV, @NonNull Switch personalizepageSwitch,
      @NonNull ImageView profileEmailInfo, @NonNull RelativeLayout profileFrameGoals,
      @NonNull ImageView profileInpersonTrainingInfo, @NonNull ImageView profileOnlineTrainingInfo,
      @NonNull ImageView profilePhoneInfo, @NonNull ImageView profilePictureInfo,
      @NonNull TextView profileSectionHeader, @NonNull Switch profileSwitchEmail,
      @NonNull Switch profileSwitchInpersonTraining, @NonNull Switch profileSwitchOnlineTraining,
      @NonNull Switch profileSwitchPhone, @NonNull Switch profileSwitchPicture,
      @NonNull TextView showEmailMyPageTV, @NonNull TextView showPhoneMyPageTV,
      @NonNull TextView showPictureMyPageTV, @NonNull Spinner spinnerLocation,
      @NonNull Spinner spinnerUnits, @NonNull LinearLayout trainerContent,
      @NonNull TextView trainerId, @NonNull TextView trainerTv, @NonNull TextView tvClientDisikesLabel,
      @NonNull TextView tvClientGoalsLabel, @NonNull TextView tvClientInjuriesLabel,
      @NonNull TextView tvClientLikesLabel, @NonNull TextView tvFitswWebAddress,
      @NonNull TextView tvMeasurementSystem, @NonNull TextView tvProfileChangePw,
      @NonNull TextView youpageId, @NonNull ImageView yourPageInfo) {
    // Each argument is stored as given, with no checks here; the non-null guarantee comes from
    // bind having checked every lookup first.
    this.rootView = rootView;
    this.addressCL = addressCL;
    this.androidProfile = androidProfile;
    this.changeLoginTextView = changeLoginTextView;
    this.clientContent = clientContent;
    this.detailOfPersonalizePage = detailOfPersonalizePage;
    this.etClientDisikes = etClientDisikes;
    this.etClientGoals = etClientGoals;
    this.etClientInjuries = etClientInjuries;
    this.etClientLikes = etClientLikes;
    this.etProfileCertifications = etProfileCertifications;
    this.etProfileEmail = etProfileEmail;
    this.etProfileGeneralInfo = etProfileGeneralInfo;
    this.etProfileHeadline = etProfileHeadline;
    this.etProfileName = etProfileName;
    this.etProfilePageNum = etProfilePageNum;
    this.etProfilePhone = etProfilePhone;
    this.etProfileSpecialties = etProfileSpecialties;
    this.etProfileZipcode = etProfileZipcode;
    this.googleOptionsCard = googleOptionsCard;
    this.headlineInfoButton = headlineInfoButton;
    this.headlineTextTV = headlineTextTV;
    this.loginEmail = loginEmail;
    // Receives the same view as rootView, because bind passes the root for both arguments.
    this.mainContentProfile = mainContentProfile;
    this.offerInpersonTrainingTV = offerInpersonTrainingTV;
    this.offerOnlineTrainingTV = offerOnlineTrainingTV;
    this.personalizepageSwitch = personalizepageSwitch;
    this.profileEmailInfo = profileEmailInfo;
    this.profileFrameGoals = profileFrameGoals;
    this.profileInpersonTrainingInfo = profileInpersonTrainingInfo;
    this.profileOnlineTrainingInfo = profileOnlineTrainingInfo;
    this.profilePhoneInfo = profilePhoneInfo;
    this.profilePictureInfo = profilePictureInfo;
    this.profileSectionHeader = profileSectionHeader;
    this.profileSwitchEmail = profileSwitchEmail;
    this.profileSwitchInpersonTraining = profileSwitchInpersonTraining;
    this.profileSwitchOnlineTraining = profileSwitchOnlineTraining;
    this.profileSwitchPhone = profileSwitchPhone;
    this.profileSwitchPicture = profileSwitchPicture;
    this.showEmailMyPageTV = showEmailMyPageTV;
    this.showPhoneMyPageTV = showPhoneMyPageTV;
    this.showPictureMyPageTV = showPictureMyPageTV;
    this.spinnerLocation = spinnerLocation;
    this.spinnerUnits = spinnerUnits;
    this.trainerContent = trainerContent;
    this.trainerId = trainerId;
    this.trainerTv = trainerTv;
    this.tvClientDisikesLabel = tvClientDisikesLabel;
    this.tvClientGoalsLabel = tvClientGoalsLabel;
    this.tvClientInjuriesLabel = tvClientInjuriesLabel;
    this.tvClientLikesLabel = tvClientLikesLabel;
    this.tvFitswWebAddress = tvFitswWebAddress;
    this.tvMeasurementSystem = tvMeasurementSystem;
    this.tvProfileChangePw = tvProfileChangePw;
    this.youpageId = youpageId;
    this.yourPageInfo = yourPageInfo;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has nothing to build layout params from, and the root's
   * own layout_ attributes are not applied at this point; the root is returned unattached.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, because with true
    // the inflater would return parent instead of the layout root that bind needs. Passing parent
    // still lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    // When attachToParent is true, parent is used directly, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from profile_fragment, including one from inflate; it only
   * reads the tree and changes nothing in it.
   */
  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path with one
    // break instead of nested ifs; since the block ends in a return, a break is the only way out
    // of it.
    missingId: {
      // id is set before each lookup so that, when the check below breaks, id still names the view
      // that was not found.
      id = R.id.addressCL;
      // findViewById searches rootView and its descendants and returns the first match for the id.
      // The cast throws ClassCastException if a view with this id exists but is not a
      // ConstraintLayout, a failure separate from the missing-view path.
      ConstraintLayout addressCL = (ConstraintLayout) rootView.findViewById(id);
      if (addressCL == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are missing only the first one in
      // this sequence is reported; after that view is present, a new bind reports the next.
      id = R.id.android_profile;
      CircleImageView androidProfile = (CircleImageView) rootView.findViewById(id);
      if (androidProfile == null) {
        break missingId;
      }

      id = R.id.change_login_text_view;
      TextView changeLoginTextView = (TextView) rootView.findViewById(id);
      if (changeLoginTextView == null) {
        break missingId;
      }

      id = R.id.clientContent;
      ConstraintLayout clientContent = (ConstraintLayout) rootView.findViewById(id);
      if (clientContent == null) {
        break missingId;
      }

      id = R.id.detailOfPersonalizePage;
      LinearLayout detailOfPersonalizePage = (LinearLayout) rootView.findViewById(id);
      if (detailOfPersonalizePage == null) {
        break missingId;
      }

      id = R.id.etClientDisikes;
      EditText etClientDisikes = (EditText) rootView.findViewById(id);
      if (etClientDisikes == null) {
        break missingId;
      }

      id = R.id.etClientGoals;
      EditText etClientGoals = (EditText) rootView.findViewById(id);
      if (etClientGoals == null) {
        break missingId;
      }

      id = R.id.etClientInjuries;
      EditText etClientInjuries = (EditText) rootView.findViewById(id);
      if (etClientInjuries == null) {
        break missingId;
      }

      id = R.id.etClientLikes;
      EditText etClientLikes = (EditText) rootView.findViewById(id);
      if (etClientLikes == null) {
        break missingId;
      }

      id = R.id.et_profile_certifications;
      EditText etProfileCertifications = (EditText) rootView.findViewById(id);
      if (etProfileCertifications == null) {
        break missingId;
      }

      id = R.id.et_profile_email;
      EditText etProfileEmail = (EditText) rootView.findViewById(id);
      if (etProfileEmail == null) {
        break missingId;
      }

      id = R.id.et_profile_general_info;
      EditText etProfileGeneralInfo = (EditText) rootView.findViewById(id);
      if (etProfileGeneralInfo == null) {
        break missingId;
      }

      id = R.id.et_profile_headline;
      EditText etProfileHeadline = (EditText) rootView.findViewById(id);
      if (etProfileHeadline == null) {
        break missingId;
      }

      id = R.id.et_profile_name;
      EditText etProfileName = (EditText) rootView.findViewById(id);
      if (etProfileName == null) {
        break missingId;
      }

      id = R.id.et_profile_page_num;
      EditText etProfilePageNum = (EditText) rootView.findViewById(id);
      if (etProfilePageNum == null) {
        break missingId;
      }

      id = R.id.et_profile_phone;
      EditText etProfilePhone = (EditText) rootView.findViewById(id);
      if (etProfilePhone == null) {
        break missingId;
      }

      id = R.id.et_profile_specialties;
      EditText etProfileSpecialties = (EditText) rootView.findViewById(id);
      if (etProfileSpecialties == null) {
        break missingId;
      }

      id = R.id.et_profile_zipcode;
      EditText etProfileZipcode = (EditText) rootView.findViewById(id);
      if (etProfileZipcode == null) {
        break missingId;
      }

      id = R.id.googleOptionsCard;
      CardView googleOptionsCard = (CardView) rootView.findViewById(id);
      if (googleOptionsCard == null) {
        break missingId;
      }

      id = R.id.headline_info_button;
      ImageView headlineInfoButton = (ImageView) rootView.findViewById(id);
      if (headlineInfoButton == null) {
        break missingId;
      }

      id = R.id.headlineTextTV;
      TextView headlineTextTV = (TextView) rootView.findViewById(id);
      if (headlineTextTV == null) {
        break missingId;
      }

      id = R.id.login_email;
      TextView loginEmail = (TextView) rootView.findViewById(id);
      if (loginEmail == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes mainContentProfile, so this step never breaks; if
      // the root is not a LinearLayout, this cast throws ClassCastException. id is left at
      // R.id.login_email, but no break follows before it is set again.
      LinearLayout mainContentProfile = (LinearLayout) rootView;

      // Lookups by id resume here, each again setting id first so the error path reports the right
      // view.
      id = R.id.offer_inperson_trainingTV;
      TextView offerInpersonTrainingTV = (TextView) rootView.findViewById(id);
      if (offerInpersonTrainingTV == null) {
        break missingId;
      }

      id = R.id.offer_online_trainingTV;
      TextView offerOnlineTrainingTV = (TextView) rootView.findViewById(id);
      if (offerOnlineTrainingTV == null) {
        break missingId;
      }

      id = R.id.personalizepageSwitch;
      Switch personalizepageSwitch = (Switch) rootView.findViewById(id);
      if (personalizepageSwitch == null) {
        break missingId;
      }

      id = R.id.profile_email_info;
      ImageView profileEmailInfo = (ImageView) rootView.findViewById(id);
      if (profileEmailInfo == null) {
        break missingId;
      }

      id = R.id.profile_frame_goals;
      RelativeLayout profileFrameGoals = (RelativeLayout) rootView.findViewById(id);
      if (profileFrameGoals == null) {
        break missingId;
      }

      id = R.id.profile_inperson_training_info;
      ImageView profileInpersonTrainingInfo = (ImageView) rootView.findViewById(id);
      if (profileInpersonTrainingInfo == null) {
        break missingId;
      }

      id = R.id.profile_online_training_info;
      ImageView profileOnlineTrainingInfo = (ImageView) rootView.findViewById(id);
      if (profileOnlineTrainingInfo == null) {
        break missingId;
      }

      id = R.id.profile_phone_info;
      ImageView profilePhoneInfo = (ImageView) rootView.findViewById(id);
      if (profilePhoneInfo == null) {
        break missingId;
      }

      id = R.id.profile_picture_info;
      ImageView profilePictureInfo = (ImageView) rootView.findViewById(id);
      if (profilePictureInfo == null) {
        break missingId;
      }

      id = R.id.profile_section_header;
      TextView profileSectionHeader = (TextView) rootView.findViewById(id);
      if (profileSectionHeader == null) {
        break missingId;
      }

      id = R.id.profile_switch_email;
      Switch profileSwitchEmail = (Switch) rootView.findViewById(id);
      if (profileSwitchEmail == null) {
        break missingId;
      }

      id = R.id.profile_switch_inperson_training;
      Switch profileSwitchInpersonTraining = (Switch) rootView.findViewById(id);
      if (profileSwitchInpersonTraining == null) {
        break missingId;
      }

      id = R.id.profile_switch_online_training;
      Switch profileSwitchOnlineTraining = (Switch) rootView.findViewById(id);
      if (profileSwitchOnlineTraining == null) {
        break missingId;
      }

      id = R.id.profile_switch_phone;
      Switch profileSwitchPhone = (Switch) rootView.findViewById(id);
      if (profileSwitchPhone == null) {
        break missingId;
      }

      id = R.id.profile_switch_picture;
      Switch profileSwitchPicture = (Switch) rootView.findViewById(id);
      if (profileSwitchPicture == null) {
        break missingId;
      }

      id = R.id.show_email_my_pageTV;
      TextView showEmailMyPageTV = (TextView) rootView.findViewById(id);
      if (showEmailMyPageTV == null) {
        break missingId;
      }

      id = R.id.show_phone_my_pageTV;
      TextView showPhoneMyPageTV = (TextView) rootView.findViewById(id);
      if (showPhoneMyPageTV == null) {
        break missingId;
      }

      id = R.id.show_picture_my_pageTV;
      TextView showPictureMyPageTV = (TextView) rootView.findViewById(id);
      if (showPictureMyPageTV == null) {
        break missingId;
      }

      // Both spinners are cast to android.widget.Spinner; the layout views under these ids must be
      // that class or a subclass.
      id = R.id.spinner_location;
      Spinner spinnerLocation = (Spinner) rootView.findViewById(id);
      if (spinnerLocation == null) {
        break missingId;
      }

      id = R.id.spinnerUnits;
      Spinner spinnerUnits = (Spinner) rootView.findViewById(id);
      if (spinnerUnits == null) {
        break missingId;
      }

      // Bound from R.id.trainerContent as a LinearLayout, unlike clientContent above, which must
      // be a ConstraintLayout.
      id = R.id.trainerContent;
      LinearLayout trainerContent = (LinearLayout) rootView.findViewById(id);
      if (trainerContent == null) {
        break missingId;
      }

      id = R.id.trainer_id;
      TextView trainerId = (TextView) rootView.findViewById(id);
      if (trainerId == null) {
        break missingId;
      }

      id = R.id.trainer_tv;
      TextView trainerTv = (TextView) rootView.findViewById(id);
      if (trainerTv == null) {
        break missingId;
      }

      id = R.id.tvClientDisikesLabel;
      TextView tvClientDisikesLabel = (TextView) rootView.findViewById(id);
      if (tvClientDisikesLabel == null) {
        break missingId;
      }

      id = R.id.tvClientGoalsLabel;
      TextView tvClientGoalsLabel = (TextView) rootView.findViewById(id);
      if (tvClientGoalsLabel == null) {
        break missingId;
      }

      id = R.id.tvClientInjuriesLabel;
      TextView tvClientInjuriesLabel = (TextView) rootView.findViewById(id);
      if (tvClientInjuriesLabel == null) {
        break missingId;
      }

      id = R.id.tvClientLikesLabel;
      TextView tvClientLikesLabel = (TextView) rootView.findViewById(id);
      if (tvClientLikesLabel == null) {
        break missingId;
      }

      id = R.id.tvFitswWebAddress;
      TextView tvFitswWebAddress = (TextView) rootView.findViewById(id);
      if (tvFitswWebAddress == null) {
        break missingId;
      }

      id = R.id.tvMeasurementSystem;
      TextView tvMeasurementSystem = (TextView) rootView.findViewById(id);
      if (tvMeasurementSystem == null) {
        break missingId;
      }

      id = R.id.tv_profile_change_pw;
      TextView tvProfileChangePw = (TextView) rootView.findViewById(id);
      if (tvProfileChangePw == null) {
        break missingId;
      }

      id = R.id.youpageId;
      TextView youpageId = (TextView) rootView.findViewById(id);
      if (youpageId == null) {
        break missingId;
      }

      id = R.id.your_page_info;
      ImageView yourPageInfo = (ImageView) rootView.findViewById(id);
      if (yourPageInfo == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast again for the rootView
      // argument, so it is the same object passed as mainContentProfile.
      return new ProfileFragmentBinding((LinearLayout) rootView, addressCL, androidProfile,
          changeLoginTextView, clientContent, detailOfPersonalizePage, etClientDisikes, etClientGoals,
          etClientInjuries, etClientLikes, etProfileCertifications, etProfileEmail,
          etProfileGeneralInfo, etProfileHeadline, etProfileName, etProfilePageNum, etProfilePhone,
          etProfileSpecialties, etProfileZipcode, googleOptionsCard, headlineInfoButton,
          headlineTextTV, loginEmail, mainContentProfile, offerInpersonTrainingTV,
          offerOnlineTrainingTV, personalizepageSwitch, profileEmailInfo, profileFrameGoals,
          profileInpersonTrainingInfo, profileOnlineTrainingInfo, profilePhoneInfo,
          profilePictureInfo, profileSectionHeader, profileSwitchEmail, profileSwitchInpersonTraining,
          profileSwitchOnlineTraining, profileSwitchPhone, profileSwitchPicture, showEmailMyPageTV,
          showPhoneMyPageTV, showPictureMyPageTV, spinnerLocation, spinnerUnits, trainerContent,
          trainerId, trainerTv, tvClientDisikesLabel, tvClientGoalsLabel, tvClientInjuriesLabel,
          tvClientLikesLabel, tvFitswWebAddress, tvMeasurementSystem, tvProfileChangePw, youpageId,
          yourPageInfo);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing
    // R.id.addressCL gives a message ending in a name of the form package:id/addressCL.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never gets a partly bound instance, and the
    // message names the one view that stopped binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
