/*
 * Binds the views of the edit_diet_activity layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up each required child by resource id and calls the private constructor only after all are
 * found, so an instance exists only when every view is present. The root view is stored twice, as
 * rootView and as conttent, and getRoot returns it.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class EditDietActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so binding a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addDiet;

  @NonNull
  public final ImageButton btnLink;

  /**
   * Same object as rootView: bind fills it with the cast root rather than a lookup, so it can
   * never be reported missing on its own.
   */
  @NonNull
  public final RelativeLayout conttent;

  @NonNull
  public final Button deleteDietBtn;

  @NonNull
  public final Button draftDietBtn;

  @NonNull
  public final MaterialEditText etDateDiet;

  @NonNull
  public final MaterialEditText etEventLink;

  @NonNull
  public final LinearLayout etLinkLL;

  @NonNull
  public final MaterialEditText etNameDiet;

  @NonNull
  public final MaterialEditText etNoteDiet;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final RecyclerView listDiet;

  @NonNull
  public final TextView nameClientDiet;

  @NonNull
  public final LinearLayout nameClientLlDiet;

  @NonNull
  public final Button publishDietBtn;

  @NonNull
  public final RelativeLayout rlReorderInstr;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final Button tvOrder;

  private EditDietActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button addDiet,
      @NonNull ImageButton btnLink, @NonNull RelativeLayout conttent, @NonNull Button deleteDietBtn,
      @NonNull Button draftDietBtn, @NonNull MaterialEditText etDateDiet,
      @NonNull MaterialEditText etEventLink, @NonNull LinearLayout etLinkLL,
      @NonNull MaterialEditText etNameDiet, @NonNull MaterialEditText etNoteDiet,
      @NonNull LinearLayout l, @NonNull RecyclerView listDiet, @NonNull TextView nameClientDiet,
      @NonNull LinearLayout nameClientLlDiet, @NonNull Button publishDietBtn,
      @NonNull RelativeLayout rlReorderInstr, @NonNull FrameLayout topLayout,
      @NonNull Button tvOrder) {
    this.rootView = rootView;
    this.addDiet = addDiet;
    this.btnLink = btnLink;
    this.conttent = conttent;
    this.deleteDietBtn = deleteDietBtn;
    this.draftDietBtn = draftDietBtn;
    this.etDateDiet = etDateDiet;
    this.etEventLink = etEventLink;
    this.etLinkLL = etLinkLL;
    this.etNameDiet = etNameDiet;
    this.etNoteDiet = etNoteDiet;
    this.l = l;
    this.listDiet = listDiet;
    this.nameClientDiet = nameClientDiet;
    this.nameClientLlDiet = nameClientLlDiet;
    this.publishDietBtn = publishDietBtn;
    this.rlReorderInstr = rlReorderInstr;
    this.topLayout = topLayout;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDietActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root element's layout
    // parameters against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDietActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because attaching there
    // would make it return the parent rather than the new view. Attaching by hand afterwards keeps
    // root as the inflated layout that bind expects, while parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.edit_diet_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDietActivityBinding bind(@NonNull View rootView) {
    // Holds the most recently looked-up id, so after a break it names the view that was not found,
    // and the code after the block reports it.
    int id;
    // Any missing view breaks out of this labeled block past the return. Lookup order decides
    // which view is reported when several are absent: if both add_diet and tv_order are missing,
    // only add_diet is named.
    missingId: {
      id = R.id.add_diet;
      Button addDiet = rootView.findViewById(id);
      if (addDiet == null) {
        break missingId;
      }

      id = R.id.btnLink;
      ImageButton btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      // No lookup happens here, so id is left unchanged. If the root is not a RelativeLayout, the
      // cast throws ClassCastException instead of the missing-view error.
      RelativeLayout conttent = (RelativeLayout) rootView;

      id = R.id.delete_diet_btn;
      Button deleteDietBtn = rootView.findViewById(id);
      if (deleteDietBtn == null) {
        break missingId;
      }

      id = R.id.draft_diet_btn;
      Button draftDietBtn = rootView.findViewById(id);
      if (draftDietBtn == null) {
        break missingId;
      }

      id = R.id.et_date_diet;
      MaterialEditText etDateDiet = rootView.findViewById(id);
      if (etDateDiet == null) {
        break missingId;
      }

      id = R.id.etEventLink;
      MaterialEditText etEventLink = rootView.findViewById(id);
      if (etEventLink == null) {
        break missingId;
      }

      id = R.id.etLinkLL;
      LinearLayout etLinkLL = rootView.findViewById(id);
      if (etLinkLL == null) {
        break missingId;
      }

      id = R.id.et_name_diet;
      MaterialEditText etNameDiet = rootView.findViewById(id);
      if (etNameDiet == null) {
        break missingId;
      }

      id = R.id.et_note_diet;
      MaterialEditText etNoteDiet = rootView.findViewById(id);
      if (etNoteDiet == null) {
        break missingId;
      }

      id = R.id.l;
      LinearLayout l = rootView.findViewById(id);
      if (l == null) {
        break missingId;
      }

      id = R.id.list_diet;
      RecyclerView listDiet = rootView.findViewById(id);
      if (listDiet == null) {
        break missingId;
      }

      id = R.id.name_client_diet;
      TextView nameClientDiet = rootView.findViewById(id);
      if (nameClientDiet == null) {
        break missingId;
      }

      id = R.id.name_client_ll_diet;
      LinearLayout nameClientLlDiet = rootView.findViewById(id);
      if (nameClientLlDiet == null) {
        break missingId;
      }

      id = R.id.publish_diet_btn;
      Button publishDietBtn = rootView.findViewById(id);
      if (publishDietBtn == null) {
        break missingId;
      }

      id = R.id.rlReorderInstr;
      RelativeLayout rlReorderInstr = rootView.findViewById(id);
      if (rlReorderInstr == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_order;
      Button tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded.
      return new EditDietActivityBinding((RelativeLayout) rootView, addDiet, btnLink, conttent,
          deleteDietBtn, draftDietBtn, etDateDiet, etEventLink, etLinkLL, etNameDiet, etNoteDiet, l,
          listDiet, nameClientDiet, nameClientLlDiet, publishDietBtn, rlReorderInstr, topLayout,
          tvOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the full resource name, for example
    // "com.evberio.fitsw:id/tv_order" when that button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
