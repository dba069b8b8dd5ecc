/*
 * Wraps the adapter_add_list_item_food layout, whose root is a RelativeLayout, in a typed holder
 * of its views. inflate builds the tree and passes its root to bind. bind looks up each required
 * child by id and passes them to the private constructor, after which callers reach them through
 * the public final fields. A binding exists only when all lookups succeeded; the first absent id
 * aborts bind with an exception naming it.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Unlike the other bindings in this package shown here, no field refers to the root; it is reached
 * only through getRoot.
 */
public final class AdapterAddListItemFoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deleteAdd;

  /**
   * Here demo is a TextView bound from R.id.demo; a layout that declares another widget type there
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView demo;

  @NonNull
  public final TextView etFItem;

  @NonNull
  public final TextView etFoItem;

  @NonNull
  public final TextView etMealItem;

  @NonNull
  public final TextView etNoteItem;

  @NonNull
  public final TextView etQuItem;

  @NonNull
  public final TextView etSItem;

  @NonNull
  public final TextView etTItem;

  /**
   * Bound from R.id.exercise_item_add as a LinearLayout, while AdapterAddListItemBinding binds the
   * same id as a RelativeLayout, so each layout must match its own binding.
   */
  @NonNull
  public final LinearLayout exerciseItemAdd;

  @NonNull
  public final LinearLayout itemLl;

  /**
   * Looked up under R.id.llParent like any other child; it is not the root, which is a
   * RelativeLayout.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView nameExerciseWork;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextView tvFItem;

  @NonNull
  public final TextView tvFoItem;

  @NonNull
  public final TextView tvMealItem;

  @NonNull
  public final TextView tvNoteItem;

  @NonNull
  public final TextView tvQuItem;

  @NonNull
  public final TextView tvSItem;

  @NonNull
  public final TextView tvTItem;

  private AdapterAddListItemFoodBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteAdd, @NonNull TextView demo, @NonNull TextView etFItem,
      @NonNull TextView etFoItem, @NonNull TextView etMealItem, @NonNull TextView etNoteItem,
      @NonNull TextView etQuItem, @NonNull TextView etSItem, @NonNull TextView etTItem,
      @NonNull LinearLayout exerciseItemAdd, @NonNull LinearLayout itemLl,
      @NonNull LinearLayout llParent, @NonNull TextView nameExerciseWork,
      @NonNull LinearLayout noteLayout, @NonNull TextView tvFItem, @NonNull TextView tvFoItem,
      @NonNull TextView tvMealItem, @NonNull TextView tvNoteItem, @NonNull TextView tvQuItem,
      @NonNull TextView tvSItem, @NonNull TextView tvTItem) {
    this.rootView = rootView;
    this.deleteAdd = deleteAdd;
    this.demo = demo;
    this.etFItem = etFItem;
    this.etFoItem = etFoItem;
    this.etMealItem = etMealItem;
    this.etNoteItem = etNoteItem;
    this.etQuItem = etQuItem;
    this.etSItem = etSItem;
    this.etTItem = etTItem;
    this.exerciseItemAdd = exerciseItemAdd;
    this.itemLl = itemLl;
    this.llParent = llParent;
    this.nameExerciseWork = nameExerciseWork;
    this.noteLayout = noteLayout;
    this.tvFItem = tvFItem;
    this.tvFoItem = tvFoItem;
    this.tvMealItem = tvMealItem;
    this.tvNoteItem = tvNoteItem;
    this.tvQuItem = tvQuItem;
    this.tvSItem = tvSItem;
    this.tvTItem = tvTItem;
  }

  /**
   * Returns the RelativeLayout root, the top of the tree every field belongs to, with no cast
   * needed by callers.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static AdapterAddListItemFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddListItemFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent rather than the
    // root bind needs; the parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.adapter_add_list_item_food, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 21 children in order. The first null result ends the search, and a view of the wrong
   * type throws ClassCastException at its assignment.
   */
  @NonNull
  public static AdapterAddListItemFoodBinding bind(@NonNull View rootView) {
    // Updated before every lookup so a break leaves it holding the id that could not be found.
    int id;
    // Breaking out skips the constructor and falls to the error path below. Example: if
    // et_meal_item were absent after the four earlier ids were found, id would hold
    // R.id.et_meal_item when the block breaks, and that name goes into the message.
    missingId: {
      id = R.id.delete_add;
      TextView deleteAdd = rootView.findViewById(id);
      if (deleteAdd == null) {
        break missingId;
      }

      id = R.id.demo;
      TextView demo = rootView.findViewById(id);
      if (demo == null) {
        break missingId;
      }

      id = R.id.et_f_item;
      TextView etFItem = rootView.findViewById(id);
      if (etFItem == null) {
        break missingId;
      }

      id = R.id.et_fo_item;
      TextView etFoItem = rootView.findViewById(id);
      if (etFoItem == null) {
        break missingId;
      }

      id = R.id.et_meal_item;
      TextView etMealItem = rootView.findViewById(id);
      if (etMealItem == null) {
        break missingId;
      }

      id = R.id.et_note_item;
      TextView etNoteItem = rootView.findViewById(id);
      if (etNoteItem == null) {
        break missingId;
      }

      id = R.id.et_qu_item;
      TextView etQuItem = rootView.findViewById(id);
      if (etQuItem == null) {
        break missingId;
      }

      id = R.id.et_s_item;
      TextView etSItem = rootView.findViewById(id);
      if (etSItem == null) {
        break missingId;
      }

      id = R.id.et_t_item;
      TextView etTItem = rootView.findViewById(id);
      if (etTItem == null) {
        break missingId;
      }

      id = R.id.exercise_item_add;
      LinearLayout exerciseItemAdd = rootView.findViewById(id);
      if (exerciseItemAdd == null) {
        break missingId;
      }

      id = R.id.item_ll;
      LinearLayout itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.name_exercise_work;
      TextView nameExerciseWork = rootView.findViewById(id);
      if (nameExerciseWork == null) {
        break missingId;
      }

      id = R.id.note_layout;
      LinearLayout noteLayout = rootView.findViewById(id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.tv_f_item;
      TextView tvFItem = rootView.findViewById(id);
      if (tvFItem == null) {
        break missingId;
      }

      id = R.id.tv_fo_item;
      TextView tvFoItem = rootView.findViewById(id);
      if (tvFoItem == null) {
        break missingId;
      }

      id = R.id.tv_meal_item;
      TextView tvMealItem = rootView.findViewById(id);
      if (tvMealItem == null) {
        break missingId;
      }

      id = R.id.tv_note_item;
      TextView tvNoteItem = rootView.findViewById(id);
      if (tvNoteItem == null) {
        break missingId;
      }

      id = R.id.tv_qu_item;
      TextView tvQuItem = rootView.findViewById(id);
      if (tvQuItem == null) {
        break missingId;
      }

      id = R.id.tv_s_item;
      TextView tvSItem = rootView.findViewById(id);
      if (tvSItem == null) {
        break missingId;
      }

      id = R.id.tv_t_item;
      TextView tvTItem = rootView.findViewById(id);
      if (tvTItem == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the root is cast to RelativeLayout here, which
      // throws ClassCastException if the layout root is some other type.
      return new AdapterAddListItemFoodBinding((RelativeLayout) rootView, deleteAdd, demo, etFItem,
          etFoItem, etMealItem, etNoteItem, etQuItem, etSItem, etTItem, exerciseItemAdd, itemLl,
          llParent, nameExerciseWork, noteLayout, tvFItem, tvFoItem, tvMealItem, tvNoteItem,
          tvQuItem, tvSItem, tvTItem);
    }
    // Maps the leftover numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as NullPointerException, so a half-filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
