/*
 * Wraps the adapter_add_list_item layout in a typed holder of its views. inflate builds the tree
 * from the layout resource and passes its root to bind. bind finds every required child by id in a
 * fixed order and hands them to the private constructor. Callers then reach children through the
 * public final fields instead of searching the tree again, and get the top view from getRoot. Any
 * absent id fails once, inside bind, with an exception naming it, so a binding that exists always
 * has every field set.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaedongchicken.ytplayer.YoutubePlayerView;
import com.evberio.fitsw.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds no state beyond the view references set at construction; the constructor is private, so
 * bind is the only way to get an instance.
 */
public final class AdapterAddListItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind also stores this same object in mainLl.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.chk_1, the first id bind checks, so a layout missing it reports that id before
   * any other.
   */
  @NonNull
  public final CheckBox chk1;

  @NonNull
  public final TextView deleteAdd;

  @NonNull
  public final ImageButton demo;

  @NonNull
  public final LinearLayout eLl;

  @NonNull
  public final TextView etFItem;

  @NonNull
  public final TextView etFiItem;

  @NonNull
  public final TextView etFoItem;

  @NonNull
  public final TextView etSItem;

  @NonNull
  public final TextView etTItem;

  @NonNull
  public final TextView exCount;

  @NonNull
  public final TextView exNote;

  @NonNull
  public final ImageButton exerciseDetailPreviewBtn;

  @NonNull
  public final RelativeLayout exerciseItemAdd;

  @NonNull
  public final LinearLayout exerciseItemDetail;

  @NonNull
  public final ImageView imageViewExerciseHistory;

  @NonNull
  public final LinearLayout llSuperSetChk;

  @NonNull
  public final LinearLayout llSuperSetSeperate;

  /**
   * Not found by id: bind stores the root view itself here, so mainLl == getRoot() for every
   * instance.
   */
  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final TextView nameExerciseWork;

  @NonNull
  public final LinearLayout noteLayoutE;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final TextView sTitile;

  @NonNull
  public final LinearLayout sTitileLl;

  @NonNull
  public final Button seperate;

  @NonNull
  public final TextView tvExerciseNoteItem;

  @NonNull
  public final TextView tvFItem;

  @NonNull
  public final TextView tvFiItem;

  @NonNull
  public final TextView tvFoItem;

  @NonNull
  public final TextView tvSItem;

  @NonNull
  public final TextView tvTItem;

  /**
   * Typed as plain View, so the view under R.id.view_superset_border may be any widget without a
   * cast failing.
   */
  @NonNull
  public final View viewSupersetBorder;

  /**
   * Bound from R.id.web_view_detail and typed as YoutubePlayerView, so the layout must declare
   * that class there or bind throws ClassCastException.
   */
  @NonNull
  public final YoutubePlayerView webViewDetail;

  @NonNull
  public final LinearLayout webviewLayout;

  /**
   * Bound from R.id.workout_detail_preview_view, the last lookup, so it is reached only when all
   * earlier ids were found.
   */
  @NonNull
  public final GifImageView workoutDetailPreviewView;

  /**
   * Takes the views in the order bind resolves them and only copies references; it does no checks
   * of its own and relies on bind having rejected every null.
   */
  private AdapterAddListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chk1,
      @NonNull TextView deleteAdd, @NonNull ImageButton demo, @NonNull LinearLayout eLl,
      @NonNull TextView etFItem, @NonNull TextView etFiItem, @NonNull TextView etFoItem,
      @NonNull TextView etSItem, @NonNull TextView etTItem, @NonNull TextView exCount,
      @NonNull TextView exNote, @NonNull ImageButton exerciseDetailPreviewBtn,
      @NonNull RelativeLayout exerciseItemAdd, @NonNull LinearLayout exerciseItemDetail,
      @NonNull ImageView imageViewExerciseHistory, @NonNull LinearLayout llSuperSetChk,
      @NonNull LinearLayout llSuperSetSeperate, @NonNull LinearLayout mainLl,
      @NonNull TextView nameExerciseWork, @NonNull LinearLayout noteLayoutE,
      @NonNull LinearLayout previewLayout, @NonNull TextView sTitile,
      @NonNull LinearLayout sTitileLl, @NonNull Button seperate,
      @NonNull TextView tvExerciseNoteItem, @NonNull TextView tvFItem, @NonNull TextView tvFiItem,
      @NonNull TextView tvFoItem, @NonNull TextView tvSItem, @NonNull TextView tvTItem,
      @NonNull View viewSupersetBorder, @NonNull YoutubePlayerView webViewDetail,
      @NonNull LinearLayout webviewLayout, @NonNull GifImageView workoutDetailPreviewView) {
    this.rootView = rootView;
    this.chk1 = chk1;
    this.deleteAdd = deleteAdd;
    this.demo = demo;
    this.eLl = eLl;
    this.etFItem = etFItem;
    this.etFiItem = etFiItem;
    this.etFoItem = etFoItem;
    this.etSItem = etSItem;
    this.etTItem = etTItem;
    this.exCount = exCount;
    this.exNote = exNote;
    this.exerciseDetailPreviewBtn = exerciseDetailPreviewBtn;
    this.exerciseItemAdd = exerciseItemAdd;
    this.exerciseItemDetail = exerciseItemDetail;
    this.imageViewExerciseHistory = imageViewExerciseHistory;
    this.llSuperSetChk = llSuperSetChk;
    this.llSuperSetSeperate = llSuperSetSeperate;
    this.mainLl = mainLl;
    this.nameExerciseWork = nameExerciseWork;
    this.noteLayoutE = noteLayoutE;
    this.previewLayout = previewLayout;
    this.sTitile = sTitile;
    this.sTitileLl = sTitileLl;
    this.seperate = seperate;
    this.tvExerciseNoteItem = tvExerciseNoteItem;
    this.tvFItem = tvFItem;
    this.tvFiItem = tvFiItem;
    this.tvFoItem = tvFoItem;
    this.tvSItem = tvSItem;
    this.tvTItem = tvTItem;
    this.viewSupersetBorder = viewSupersetBorder;
    this.webViewDetail = webViewDetail;
    this.webviewLayout = webviewLayout;
    this.workoutDetailPreviewView = workoutDetailPreviewView;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach; with a null parent the inflater does not
   * build LayoutParams for the root from its layout attributes.
   */
  @NonNull
  public static AdapterAddListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, because with true it would return the parent instead of
    // the new root, and bind needs the root. The parent is still given so that it generates the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.adapter_add_list_item, parent, false);
    // Attaches by hand after inflating; this path needs a non-null parent, since a null one makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child in a fixed order and builds the binding. It throws NullPointerException
   * naming the first absent id, and ClassCastException when the root or a found view is not of its
   * field's type.
   */
  @NonNull
  public static AdapterAddListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Any break leaves this labeled block early, skips the constructor and falls through to the
    // error path; the return inside is reached only when every lookup found its view. Example:
    // with chk_1 and delete_add present but demo absent, the third step breaks with id equal to
    // R.id.demo, and the message names that resource.
    missingId: {
      id = R.id.chk_1;
      CheckBox chk1 = rootView.findViewById(id);
      if (chk1 == null) {
        break missingId;
      }

      id = R.id.delete_add;
      TextView deleteAdd = rootView.findViewById(id);
      if (deleteAdd == null) {
        break missingId;
      }

      id = R.id.demo;
      ImageButton demo = rootView.findViewById(id);
      if (demo == null) {
        break missingId;
      }

      id = R.id.e_ll;
      LinearLayout eLl = rootView.findViewById(id);
      if (eLl == null) {
        break missingId;
      }

      id = R.id.et_f_item;
      TextView etFItem = rootView.findViewById(id);
      if (etFItem == null) {
        break missingId;
      }

      id = R.id.et_fi_item;
      TextView etFiItem = rootView.findViewById(id);
      if (etFiItem == null) {
        break missingId;
      }

      id = R.id.et_fo_item;
      TextView etFoItem = rootView.findViewById(id);
      if (etFoItem == null) {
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

      id = R.id.ex_count;
      TextView exCount = rootView.findViewById(id);
      if (exCount == null) {
        break missingId;
      }

      id = R.id.ex_note;
      TextView exNote = rootView.findViewById(id);
      if (exNote == null) {
        break missingId;
      }

      id = R.id.exercise_detail_preview_btn;
      ImageButton exerciseDetailPreviewBtn = rootView.findViewById(id);
      if (exerciseDetailPreviewBtn == null) {
        break missingId;
      }

      id = R.id.exercise_item_add;
      RelativeLayout exerciseItemAdd = rootView.findViewById(id);
      if (exerciseItemAdd == null) {
        break missingId;
      }

      id = R.id.exercise_item_detail;
      LinearLayout exerciseItemDetail = rootView.findViewById(id);
      if (exerciseItemDetail == null) {
        break missingId;
      }

      id = R.id.imageViewExerciseHistory;
      ImageView imageViewExerciseHistory = rootView.findViewById(id);
      if (imageViewExerciseHistory == null) {
        break missingId;
      }

      id = R.id.ll_super_set_chk;
      LinearLayout llSuperSetChk = rootView.findViewById(id);
      if (llSuperSetChk == null) {
        break missingId;
      }

      id = R.id.ll_super_set_seperate;
      LinearLayout llSuperSetSeperate = rootView.findViewById(id);
      if (llSuperSetSeperate == null) {
        break missingId;
      }

      // Uses the root itself with no lookup, so this step can never break the block; a root that
      // is not a LinearLayout throws ClassCastException here instead.
      LinearLayout mainLl = (LinearLayout) rootView;

      id = R.id.name_exercise_work;
      TextView nameExerciseWork = rootView.findViewById(id);
      if (nameExerciseWork == null) {
        break missingId;
      }

      id = R.id.note_layout_e;
      LinearLayout noteLayoutE = rootView.findViewById(id);
      if (noteLayoutE == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      LinearLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.s_titile;
      TextView sTitile = rootView.findViewById(id);
      if (sTitile == null) {
        break missingId;
      }

      id = R.id.s_titile_ll;
      LinearLayout sTitileLl = rootView.findViewById(id);
      if (sTitileLl == null) {
        break missingId;
      }

      id = R.id.seperate;
      Button seperate = rootView.findViewById(id);
      if (seperate == null) {
        break missingId;
      }

      id = R.id.tv_exercise_note_item;
      TextView tvExerciseNoteItem = rootView.findViewById(id);
      if (tvExerciseNoteItem == null) {
        break missingId;
      }

      id = R.id.tv_f_item;
      TextView tvFItem = rootView.findViewById(id);
      if (tvFItem == null) {
        break missingId;
      }

      id = R.id.tv_fi_item;
      TextView tvFiItem = rootView.findViewById(id);
      if (tvFiItem == null) {
        break missingId;
      }

      id = R.id.tv_fo_item;
      TextView tvFoItem = rootView.findViewById(id);
      if (tvFoItem == null) {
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

      id = R.id.view_superset_border;
      View viewSupersetBorder = rootView.findViewById(id);
      if (viewSupersetBorder == null) {
        break missingId;
      }

      id = R.id.web_view_detail;
      YoutubePlayerView webViewDetail = rootView.findViewById(id);
      if (webViewDetail == null) {
        break missingId;
      }

      id = R.id.webview_layout;
      LinearLayout webviewLayout = rootView.findViewById(id);
      if (webviewLayout == null) {
        break missingId;
      }

      id = R.id.workout_detail_preview_view;
      GifImageView workoutDetailPreviewView = rootView.findViewById(id);
      if (workoutDetailPreviewView == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast again for the rootView argument, which is the
      // same object passed as mainLl.
      return new AdapterAddListItemBinding((LinearLayout) rootView, chk1, deleteAdd, demo, eLl,
          etFItem, etFiItem, etFoItem, etSItem, etTItem, exCount, exNote, exerciseDetailPreviewBtn,
          exerciseItemAdd, exerciseItemDetail, imageViewExerciseHistory, llSuperSetChk,
          llSuperSetSeperate, mainLl, nameExerciseWork, noteLayoutE, previewLayout, sTitile,
          sTitileLl, seperate, tvExerciseNoteItem, tvFItem, tvFiItem, tvFoItem, tvSItem, tvTItem,
          viewSupersetBorder, webViewDetail, webviewLayout, workoutDetailPreviewView);
    }
    // Converts the numeric id left by the failed step into its qualified resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller can receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
