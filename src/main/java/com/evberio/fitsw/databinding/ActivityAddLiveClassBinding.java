/*
 * Holds typed references to the views of the activity_add_live_class layout, so callers can reach
 * the live-class form widgets without doing their own lookups. The static inflate methods build
 * the view tree from that layout and hand its root to bind. bind resolves every required child by
 * resource ID and passes them all to the private constructor, and it can also be called directly
 * on a tree inflated elsewhere. Once built, the object only stores references: every field is
 * final, and getRoot returns the same root that bind received. A lookup that finds nothing stops
 * construction with an exception naming the absent ID.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;

/**
 * Instances come only from bind, because the constructor is private, and each one ties a single
 * inflated layout to its child views.
 */
public final class ActivityAddLiveClassBinding implements ViewBinding {
  /**
   * Kept private so the root is reached through getRoot. It is the same object as
   * createLiveClassContent, because bind casts the root itself to fill that field instead of
   * searching for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changePricingBtn;

  @NonNull
  public final TextInputLayout classDurationLayout;

  @NonNull
  public final TextInputEditText classTitleEdit;

  @NonNull
  public final TextInputLayout classTitleEditLayout;

  @NonNull
  public final CheckBox clientFreeCheckbox;

  @NonNull
  public final TextInputLayout clientPriceEditLayout;

  @NonNull
  public final AppBarLayout createLiveClassAppbar;

  /**
   * Not found by ID: bind stores the root view here, so this field and getRoot always return one
   * object.
   */
  @NonNull
  public final ConstraintLayout createLiveClassContent;

  @NonNull
  public final Toolbar createLiveClassToolbar;

  @NonNull
  public final TextInputEditText editLiveClassDate;

  @NonNull
  public final TextInputLayout editLiveClassDateLayout;

  @NonNull
  public final TextInputEditText editLiveClassTime;

  @NonNull
  public final TextInputLayout editLiveClassTimeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextInputLayout liveClassDescriptionInput;

  @NonNull
  public final TextInputEditText liveClassEquipmentInput;

  @NonNull
  public final TextInputLayout liveClassEquipmentLayout;

  @NonNull
  public final CheckBox liveClassIsPublicCheckbox;

  @NonNull
  public final TextInputEditText liveClassSlotsInput;

  @NonNull
  public final TextInputLayout liveClassSlotsLayout;

  @NonNull
  public final TextView liveClassTrainingTypeText;

  @NonNull
  public final TextInputEditText liveClassTypeEditText;

  @NonNull
  public final TextInputLayout liveClassTypeLayout;

  @NonNull
  public final CheckBox publicFreeCheckbox;

  @NonNull
  public final TextInputEditText publicPriceEdit;

  @NonNull
  public final TextInputLayout publicPriceEditLayout;

  @NonNull
  public final LinearLayout publicPricingLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Button submitLiveClassForm;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The parameters must stay in the order bind passes its arguments. Many share a type, so a swap
   * would still compile but point fields at the wrong views.
   */
  private ActivityAddLiveClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button changePricingBtn, @NonNull TextInputLayout classDurationLayout,
      @NonNull TextInputEditText classTitleEdit, @NonNull TextInputLayout classTitleEditLayout,
      @NonNull CheckBox clientFreeCheckbox, @NonNull TextInputLayout clientPriceEditLayout,
      @NonNull AppBarLayout createLiveClassAppbar, @NonNull ConstraintLayout createLiveClassContent,
      @NonNull Toolbar createLiveClassToolbar, @NonNull TextInputEditText editLiveClassDate,
      @NonNull TextInputLayout editLiveClassDateLayout,
      @NonNull TextInputEditText editLiveClassTime,
      @NonNull TextInputLayout editLiveClassTimeLayout, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2,
      @NonNull TextInputLayout liveClassDescriptionInput,
      @NonNull TextInputEditText liveClassEquipmentInput,
      @NonNull TextInputLayout liveClassEquipmentLayout,
      @NonNull CheckBox liveClassIsPublicCheckbox,
      @NonNull TextInputEditText liveClassSlotsInput,
      @NonNull TextInputLayout liveClassSlotsLayout, @NonNull TextView liveClassTrainingTypeText,
      @NonNull TextInputEditText liveClassTypeEditText,
      @NonNull TextInputLayout liveClassTypeLayout,
      @NonNull CheckBox publicFreeCheckbox, @NonNull TextInputEditText publicPriceEdit,
      @NonNull TextInputLayout publicPriceEditLayout,
      @NonNull LinearLayout publicPricingLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull Button submitLiveClassForm, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.changePricingBtn = changePricingBtn;
    this.classDurationLayout = classDurationLayout;
    this.classTitleEdit = classTitleEdit;
    this.classTitleEditLayout = classTitleEditLayout;
    this.clientFreeCheckbox = clientFreeCheckbox;
    this.clientPriceEditLayout = clientPriceEditLayout;
    this.createLiveClassAppbar = createLiveClassAppbar;
    this.createLiveClassContent = createLiveClassContent;
    this.createLiveClassToolbar = createLiveClassToolbar;
    this.editLiveClassDate = editLiveClassDate;
    this.editLiveClassDateLayout = editLiveClassDateLayout;
    this.editLiveClassTime = editLiveClassTime;
    this.editLiveClassTimeLayout = editLiveClassTimeLayout;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.liveClassDescriptionInput = liveClassDescriptionInput;
    this.liveClassEquipmentInput = liveClassEquipmentInput;
    this.liveClassEquipmentLayout = liveClassEquipmentLayout;
    this.liveClassIsPublicCheckbox = liveClassIsPublicCheckbox;
    this.liveClassSlotsInput = liveClassSlotsInput;
    this.liveClassSlotsLayout = liveClassSlotsLayout;
    this.liveClassTrainingTypeText = liveClassTrainingTypeText;
    this.liveClassTypeEditText = liveClassTypeEditText;
    this.liveClassTypeLayout = liveClassTypeLayout;
    this.publicFreeCheckbox = publicFreeCheckbox;
    this.publicPriceEdit = publicPriceEdit;
    this.publicPriceEditLayout = publicPriceEditLayout;
    this.publicPricingLayout = publicPricingLayout;
    this.relativeLayout = relativeLayout;
    this.submitLiveClassForm = submitLiveClassForm;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  /**
   * Returns the ConstraintLayout that bind received, narrowed from the interface's View return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout parameters come from a container and nothing is
   * attached; the caller must place getRoot() into a window or view itself.
   */
  @NonNull
  public static ActivityAddLiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then, only when asked, adds the root with addView.
   * Passing parent still lets the inflater build layout params suited to that container. Attaching
   * by hand keeps the returned view as the layout root rather than the parent, which bind needs
   * both to search children and to cast the root. If attachToParent is true, parent must not be
   * null, or parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityAddLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_live_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is checked in a fixed order, so when two views are absent, only the first
   * one checked is reported. A view found under an ID but of another class fails differently:
   * findViewById's generic result is cast to the declared local type, which throws
   * ClassCastException instead of taking the missing-ID path.
   */
  @NonNull
  public static ActivityAddLiveClassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed check jump past the constructor call to the shared error
    // code below. id is set before each lookup, so after a break it names the lookup that failed.
    // For example, if class_title_edit is absent, the checks for change_pricing_btn and
    // class_duration_layout pass, id holds R.id.class_title_edit, and the message names that
    // resource.
    missingId: {
      id = R.id.change_pricing_btn;
      Button changePricingBtn = rootView.findViewById(id);
      if (changePricingBtn == null) {
        break missingId;
      }

      id = R.id.class_duration_layout;
      TextInputLayout classDurationLayout = rootView.findViewById(id);
      if (classDurationLayout == null) {
        break missingId;
      }

      id = R.id.class_title_edit;
      TextInputEditText classTitleEdit = rootView.findViewById(id);
      if (classTitleEdit == null) {
        break missingId;
      }

      id = R.id.class_title_edit_layout;
      TextInputLayout classTitleEditLayout = rootView.findViewById(id);
      if (classTitleEditLayout == null) {
        break missingId;
      }

      id = R.id.client_free_checkbox;
      CheckBox clientFreeCheckbox = rootView.findViewById(id);
      if (clientFreeCheckbox == null) {
        break missingId;
      }

      id = R.id.client_price_edit_layout;
      TextInputLayout clientPriceEditLayout = rootView.findViewById(id);
      if (clientPriceEditLayout == null) {
        break missingId;
      }

      id = R.id.create_live_class_appbar;
      AppBarLayout createLiveClassAppbar = rootView.findViewById(id);
      if (createLiveClassAppbar == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so there is no null check here. A root that is
      // not a ConstraintLayout throws ClassCastException at this point, before any later lookup
      // runs.
      ConstraintLayout createLiveClassContent = (ConstraintLayout) rootView;

      id = R.id.create_live_class_toolbar;
      Toolbar createLiveClassToolbar = rootView.findViewById(id);
      if (createLiveClassToolbar == null) {
        break missingId;
      }

      id = R.id.edit_live_class_date;
      TextInputEditText editLiveClassDate = rootView.findViewById(id);
      if (editLiveClassDate == null) {
        break missingId;
      }

      id = R.id.edit_live_class_date_layout;
      TextInputLayout editLiveClassDateLayout = rootView.findViewById(id);
      if (editLiveClassDateLayout == null) {
        break missingId;
      }

      id = R.id.edit_live_class_time;
      TextInputEditText editLiveClassTime = rootView.findViewById(id);
      if (editLiveClassTime == null) {
        break missingId;
      }

      id = R.id.edit_live_class_time_layout;
      TextInputLayout editLiveClassTimeLayout = rootView.findViewById(id);
      if (editLiveClassTimeLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.live_class_description_input;
      TextInputLayout liveClassDescriptionInput = rootView.findViewById(id);
      if (liveClassDescriptionInput == null) {
        break missingId;
      }

      id = R.id.live_class_equipment_input;
      TextInputEditText liveClassEquipmentInput = rootView.findViewById(id);
      if (liveClassEquipmentInput == null) {
        break missingId;
      }

      id = R.id.live_class_equipment_layout;
      TextInputLayout liveClassEquipmentLayout = rootView.findViewById(id);
      if (liveClassEquipmentLayout == null) {
        break missingId;
      }

      id = R.id.live_class_is_public_checkbox;
      CheckBox liveClassIsPublicCheckbox = rootView.findViewById(id);
      if (liveClassIsPublicCheckbox == null) {
        break missingId;
      }

      id = R.id.live_class_slots_input;
      TextInputEditText liveClassSlotsInput = rootView.findViewById(id);
      if (liveClassSlotsInput == null) {
        break missingId;
      }

      id = R.id.live_class_slots_layout;
      TextInputLayout liveClassSlotsLayout = rootView.findViewById(id);
      if (liveClassSlotsLayout == null) {
        break missingId;
      }

      id = R.id.live_class_training_type_text;
      TextView liveClassTrainingTypeText = rootView.findViewById(id);
      if (liveClassTrainingTypeText == null) {
        break missingId;
      }

      id = R.id.live_class_type_edit_text;
      TextInputEditText liveClassTypeEditText = rootView.findViewById(id);
      if (liveClassTypeEditText == null) {
        break missingId;
      }

      id = R.id.live_class_type_layout;
      TextInputLayout liveClassTypeLayout = rootView.findViewById(id);
      if (liveClassTypeLayout == null) {
        break missingId;
      }

      id = R.id.public_free_checkbox;
      CheckBox publicFreeCheckbox = rootView.findViewById(id);
      if (publicFreeCheckbox == null) {
        break missingId;
      }

      id = R.id.public_price_edit;
      TextInputEditText publicPriceEdit = rootView.findViewById(id);
      if (publicPriceEdit == null) {
        break missingId;
      }

      id = R.id.public_price_edit_layout;
      TextInputLayout publicPriceEditLayout = rootView.findViewById(id);
      if (publicPriceEditLayout == null) {
        break missingId;
      }

      id = R.id.public_pricing_layout;
      LinearLayout publicPricingLayout = rootView.findViewById(id);
      if (publicPricingLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.submit_live_class_form;
      Button submitLiveClassForm = rootView.findViewById(id);
      if (submitLiveClassForm == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every searched view exists, and the only
      // unsearched one, createLiveClassContent, is the root itself.
      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when no break happened, so every value passed here is non-null. The root is
      // cast again for the rootView parameter, which is the same object as createLiveClassContent.
      return new ActivityAddLiveClassBinding((ConstraintLayout) rootView, changePricingBtn,
          classDurationLayout, classTitleEdit, classTitleEditLayout, clientFreeCheckbox,
          clientPriceEditLayout, createLiveClassAppbar, createLiveClassContent,
          createLiveClassToolbar, editLiveClassDate, editLiveClassDateLayout, editLiveClassTime,
          editLiveClassTimeLayout, linearLayout, linearLayout2, liveClassDescriptionInput,
          liveClassEquipmentInput, liveClassEquipmentLayout, liveClassIsPublicCheckbox,
          liveClassSlotsInput, liveClassSlotsLayout, liveClassTrainingTypeText,
          liveClassTypeEditText, liveClassTypeLayout, publicFreeCheckbox, publicPriceEdit,
          publicPriceEditLayout, publicPricingLayout, relativeLayout, submitLiveClassForm,
          textView7, textView8, textView9);
    }
    // Converts the numeric ID left in id into its full resource name, so the message shows a
    // readable package:id/name form rather than a raw integer. The local String reuses the label's
    // name, which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, since every field is declared @NonNull and
    // callers use them without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
