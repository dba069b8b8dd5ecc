/*
 * Binds the live_class_row_layout layout: a ConstraintLayout root holding text views, two buttons,
 * a Toolbar and nested layouts. Both inflate overloads inflate the layout and call bind. bind
 * finds the fourteen id-bound children in a fixed order and stops at the first one that is absent.
 * In that case it throws NullPointerException with that id's resource name; otherwise it passes
 * all the views to the private constructor. The root reaches the binding twice, as rootView and as
 * liveClassRowTitleText, so both fields hold one object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class LiveClassRowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the view with this id as a ConstraintLayout. A view of another class there makes
   * bind throw ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final LinearLayout liveClassRowCardContent;

  @NonNull
  public final TextView liveClassRowClientPrice;

  @NonNull
  public final TextView liveClassRowDate;

  @NonNull
  public final TextView liveClassRowDescText;

  @NonNull
  public final TextView liveClassRowDuration;

  @NonNull
  public final TextView liveClassRowEquipmentText;

  @NonNull
  public final TextView liveClassRowIsPublicText;

  @NonNull
  public final Button liveClassRowJoinBtn;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar. The view in the layout
   * must be of this class for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar liveClassRowMenu;

  @NonNull
  public final TextView liveClassRowPublicPrice;

  @NonNull
  public final TextView liveClassRowSlots;

  /**
   * This view is not found by id. bind stores the root ConstraintLayout here, the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout liveClassRowTitleText;

  @NonNull
  public final TextView liveClassRowTypeText;

  @NonNull
  public final Button liveClassViewParticipantsBtn;

  private LiveClassRowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout3, @NonNull LinearLayout liveClassRowCardContent,
      @NonNull TextView liveClassRowClientPrice, @NonNull TextView liveClassRowDate,
      @NonNull TextView liveClassRowDescText, @NonNull TextView liveClassRowDuration,
      @NonNull TextView liveClassRowEquipmentText, @NonNull TextView liveClassRowIsPublicText,
      @NonNull Button liveClassRowJoinBtn, @NonNull Toolbar liveClassRowMenu,
      @NonNull TextView liveClassRowPublicPrice, @NonNull TextView liveClassRowSlots,
      @NonNull ConstraintLayout liveClassRowTitleText, @NonNull TextView liveClassRowTypeText,
      @NonNull Button liveClassViewParticipantsBtn) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.liveClassRowCardContent = liveClassRowCardContent;
    this.liveClassRowClientPrice = liveClassRowClientPrice;
    this.liveClassRowDate = liveClassRowDate;
    this.liveClassRowDescText = liveClassRowDescText;
    this.liveClassRowDuration = liveClassRowDuration;
    this.liveClassRowEquipmentText = liveClassRowEquipmentText;
    this.liveClassRowIsPublicText = liveClassRowIsPublicText;
    this.liveClassRowJoinBtn = liveClassRowJoinBtn;
    this.liveClassRowMenu = liveClassRowMenu;
    this.liveClassRowPublicPrice = liveClassRowPublicPrice;
    this.liveClassRowSlots = liveClassRowSlots;
    this.liveClassRowTitleText = liveClassRowTitleText;
    this.liveClassRowTypeText = liveClassRowTypeText;
    this.liveClassViewParticipantsBtn = liveClassViewParticipantsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveClassRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached row whose root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveClassRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the row's own root, not parent. Here
    // parent only supplies layout params, and attaching happens below through addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.live_class_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveClassRowLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.linearLayout3;
      // findViewById searches the whole subtree below rootView, so each child may be nested at any
      // depth.
      ConstraintLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.live_class_row_card_content;
      LinearLayout liveClassRowCardContent = rootView.findViewById(id);
      if (liveClassRowCardContent == null) {
        break missingId;
      }

      id = R.id.live_class_row_client_price;
      TextView liveClassRowClientPrice = rootView.findViewById(id);
      if (liveClassRowClientPrice == null) {
        break missingId;
      }

      id = R.id.live_class_row_date;
      TextView liveClassRowDate = rootView.findViewById(id);
      if (liveClassRowDate == null) {
        break missingId;
      }

      id = R.id.live_class_row_desc_text;
      TextView liveClassRowDescText = rootView.findViewById(id);
      if (liveClassRowDescText == null) {
        break missingId;
      }

      id = R.id.live_class_row_duration;
      TextView liveClassRowDuration = rootView.findViewById(id);
      if (liveClassRowDuration == null) {
        break missingId;
      }

      id = R.id.live_class_row_equipment_text;
      TextView liveClassRowEquipmentText = rootView.findViewById(id);
      if (liveClassRowEquipmentText == null) {
        break missingId;
      }

      id = R.id.live_class_row_is_public_text;
      TextView liveClassRowIsPublicText = rootView.findViewById(id);
      if (liveClassRowIsPublicText == null) {
        break missingId;
      }

      // This button and the participants button differ only by id. Both must exist for the row to
      // bind.
      id = R.id.live_class_row_join_btn;
      Button liveClassRowJoinBtn = rootView.findViewById(id);
      if (liveClassRowJoinBtn == null) {
        break missingId;
      }

      id = R.id.live_class_row_menu;
      Toolbar liveClassRowMenu = rootView.findViewById(id);
      if (liveClassRowMenu == null) {
        break missingId;
      }

      id = R.id.live_class_row_public_price;
      TextView liveClassRowPublicPrice = rootView.findViewById(id);
      if (liveClassRowPublicPrice == null) {
        break missingId;
      }

      id = R.id.live_class_row_slots;
      TextView liveClassRowSlots = rootView.findViewById(id);
      if (liveClassRowSlots == null) {
        break missingId;
      }

      // This value is taken from the root without a lookup, so it cannot trigger the break. Its
      // place between the slots and type_text lookups does not change the order in which missing
      // ids are reported.
      ConstraintLayout liveClassRowTitleText = (ConstraintLayout) rootView;

      id = R.id.live_class_row_type_text;
      TextView liveClassRowTypeText = rootView.findViewById(id);
      if (liveClassRowTypeText == null) {
        break missingId;
      }

      id = R.id.live_class_view_participants_btn;
      Button liveClassViewParticipantsBtn = rootView.findViewById(id);
      if (liveClassViewParticipantsBtn == null) {
        break missingId;
      }

      // The constructor's parameter order, not the lookup order, decides which view lands in which
      // field. The root cast is passed as liveClassRowTitleText, right after liveClassRowSlots.
      return new LiveClassRowLayoutBinding((ConstraintLayout) rootView, linearLayout3,
          liveClassRowCardContent, liveClassRowClientPrice, liveClassRowDate, liveClassRowDescText,
          liveClassRowDuration, liveClassRowEquipmentText, liveClassRowIsPublicText,
          liveClassRowJoinBtn, liveClassRowMenu, liveClassRowPublicPrice, liveClassRowSlots,
          liveClassRowTitleText, liveClassRowTypeText, liveClassViewParticipantsBtn);
    }
    // For example, a row layout missing only the join button breaks at
    // R.id.live_class_row_join_btn, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
