/*
 * Connects the dialog layout's views to DialogCreateViewModel in both directions. The constructor
 * maps the views into a twenty-slot array, clears their tags, creates seven click callbacks and
 * marks everything dirty. Setting the model, or a whole-model change notice from it, raises a
 * dirty bit. executeBindings then takes and clears the bits, reads the model once and pushes
 * visibility, day colors and backgrounds, spinner entries and event text to the views. Clicks on
 * the seven day buttons send a day number from 1 to 7 to itemClicked, and text typed into
 * textView10 goes back to the model through backToEnglish and setEventString. The dirty flags are
 * the shared state, and every read or write of them is guarded by synchronizing on this.
 */
package com.evberio.fitsw.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;
import com.evberio.fitsw.fragment.programs.CreateProgramEventDialog;
import com.evberio.fitsw.generated.callback.OnClickListener;

/**
 * Implements the callback listener so that each OnClickListener created with an id routes its
 * click to _internalCallbackOnClick.
 */
public class CreateProgramEventDialogLayoutBindingImpl extends CreateProgramEventDialogLayoutBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Places the views that have no binding expression in slots 12 to 19 of the bindings array.
   * Slots 0 to 11 hold the root and the views that do have expressions, and mapBindings finds
   * those through their layout tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar2, 12);
    sViewsWithIds.put(R.id.event_type_spinner, 13);
    sViewsWithIds.put(R.id.textView5, 14);
    sViewsWithIds.put(R.id.spinner2, 15);
    sViewsWithIds.put(R.id.ivEventInfo, 16);
    sViewsWithIds.put(R.id.textView11, 17);
    sViewsWithIds.put(R.id.cancel_event_btn, 18);
    sViewsWithIds.put(R.id.add_event_btn, 19);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // listeners
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback5;
  private final View.OnClickListener mCallback6;
  private final View.OnClickListener mCallback7;
  // Inverse Binding Event Handlers
  private InverseBindingListener textView10InverseListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of model.eventString
          //         is model.setEventString(model.backToEnglish(callbackArg_0))
          String callbackArg_0 = TextViewBindingAdapter.getTextString(textView10);
          // localize variables for thread safety
          // model
          CreateProgramEventDialog.DialogCreateViewModel model = mModel;
          // model != null
          boolean modelJavaLangObjectNull = false;

          modelJavaLangObjectNull = (model) != (null);
          if (modelJavaLangObjectNull) {
              model.setEventString(model.backToEnglish(callbackArg_0));
          }
      }
  };
  // dirty flag
  private  long mDirtyFlags = -1L;

  /**
   * Twenty slots: root and tagged views in 0–11 plus the eight id-mapped views in 12–19.
   */
  public CreateProgramEventDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private CreateProgramEventDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 1 reserves registration slot 0, which setModel uses for the model.
      // The index order here must match the slots given in sViewsWithIds and the tagged views.
      super(bindingComponent, root, 1
          , (Button) bindings[19]
          , (Button) bindings[5]
          , (Button) bindings[6]
          , (Button) bindings[18]
          , (TextInputLayout) bindings[4]
          , (TextInputLayout) bindings[3]
          , (Button) bindings[7]
          , (Button) bindings[8]
          , (Button) bindings[9]
          , (Button) bindings[10]
          , (Button) bindings[11]
          , (Spinner) bindings[2]
          , (Spinner) bindings[13]
          , (ImageView) bindings[16]
          , (Spinner) bindings[15]
          , (TextView) bindings[1]
          , (TextView) bindings[17]
          , (TextView) bindings[14]
          , (Toolbar) bindings[12]
          );
      // Clears the lookup tags of the tagged views once they are found, so that they hold no
      // binding markers.
      this.button2.setTag(null);
      this.button8.setTag(null);
      this.dailyFrequencyTextLayout.setTag(null);
      this.dailyUnitTextLayout.setTag(null);
      this.day3.setTag(null);
      this.day4.setTag(null);
      this.day5.setTag(null);
      this.day6.setTag(null);
      this.day7.setTag(null);
      this.eventRepeatSpinner.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.textView10.setTag(null);
      // Attaches this binding to the root view so that it can later be looked up from that view.
      setRootTag(root);
      // listeners
      mCallback4 = new OnClickListener(this, 4);
      mCallback5 = new OnClickListener(this, 5);
      mCallback2 = new OnClickListener(this, 2);
      mCallback6 = new OnClickListener(this, 6);
      mCallback1 = new OnClickListener(this, 1);
      mCallback7 = new OnClickListener(this, 7);
      mCallback3 = new OnClickListener(this, 3);
      // Schedules the first pass, which both fills the views and attaches the listeners.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // Assigns rather than ORs, but 0x2 is still inside the 0x3 mask, so the next pass
              // refreshes every view as well as the listeners.
              mDirtyFlags = 0x2L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // Any bit still set means a pass has been requested but has not yet run.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // 3 is the variable id of "model"
    if (3 == variableId) {
      setModel((CreateProgramEventDialog.DialogCreateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable CreateProgramEventDialog.DialogCreateViewModel Model) {
    // Registers the new model in slot 0 so that its property notices reach onFieldChange, then
    // marks 0x1, notifies observers of property 3 and schedules a rebind.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((CreateProgramEventDialog.DialogCreateViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(CreateProgramEventDialog.DialogCreateViewModel Model, int fieldId) {
    // field id 0 stands for any property
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a copy of the flags and clears them under the lock, so a change made during this pass
    // sets fresh bits for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String modelEventString = null;
    CreateProgramEventDialog.DialogCreateViewModel model = mModel;
    CreateProgramEventDialog.RepeatOptions modelRepeatOptions = null;
    String[] modelRepeatOptionsArray = null;
    String modelTranslateEventTypeModelEventString = null;
    boolean modelRepeatOptionsDAILY = false;
    boolean modelRepeatOptionsNotNONE = false;
    boolean modelRepeatOptionsWEEKLY = false;
    int dailyFrequencyVisibility = 0;
    int dailyUnitVisibility = 0;
    int weekDaysVisibility = 0;
    int day1TextColor = 0;
    int day2TextColor = 0;
    int day3TextColor = 0;
    int day4TextColor = 0;
    int day5TextColor = 0;
    int day6TextColor = 0;
    int day7TextColor = 0;
    Drawable day1Background = null;
    Drawable day2Background = null;
    Drawable day3Background = null;
    Drawable day4Background = null;
    Drawable day5Background = null;
    Drawable day6Background = null;
    Drawable day7Background = null;

    // Runs when the model was replaced or changed (0x1) or everything was invalidated (0x2).
    if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value stays at its default: colors 0, backgrounds null,
                // entries null and text null. The repeat option also stays null, which makes DAILY
                // false, WEEKLY false and not-NONE true, so only dailyUnitTextLayout is shown.
                if (model != null) {
                    // read model.eventString
                    modelEventString = model.getEventString();
                    day1TextColor = model.getDayTextColor(1);
                    day1Background = model.getDayBackground(1);
                    day2Background = model.getDayBackground(2);
                    day3TextColor = model.getDayTextColor(3);
                    day3Background = model.getDayBackground(3);
                    day2TextColor = model.getDayTextColor(2);
                    // read model.repeatOptionsArray
                    modelRepeatOptionsArray = model.getRepeatOptionsArray();
                    // read model.repeatOptions
                    modelRepeatOptions = model.getRepeatOptions();
                    day5TextColor = model.getDayTextColor(5);
                    day5Background = model.getDayBackground(5);
                    day4TextColor = model.getDayTextColor(4);
                    day4Background = model.getDayBackground(4);
                    day7Background = model.getDayBackground(7);
                    day7TextColor = model.getDayTextColor(7);
                    day6TextColor = model.getDayTextColor(6);
                    day6Background = model.getDayBackground(6);
                }
                // read model != null ? model.translateEventType(model.eventString) : null
                modelTranslateEventTypeModelEventString = (model) != (null) ? model.translateEventType(modelEventString) : null;
                // read model.repeatOptions == RepeatOptions.DAILY
                modelRepeatOptionsDAILY = (modelRepeatOptions) == (CreateProgramEventDialog.RepeatOptions.DAILY);
                // read model.repeatOptions != RepeatOptions.NONE
                modelRepeatOptionsNotNONE = (modelRepeatOptions) != (CreateProgramEventDialog.RepeatOptions.NONE);
                // read model.repeatOptions == RepeatOptions.WEEKLY
                modelRepeatOptionsWEEKLY = (modelRepeatOptions) == (CreateProgramEventDialog.RepeatOptions.WEEKLY);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelRepeatOptionsDAILY) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelRepeatOptionsNotNONE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelRepeatOptionsWEEKLY) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read model.repeatOptions == RepeatOptions.DAILY ? View.VISIBLE : View.GONE
                dailyFrequencyVisibility = ((modelRepeatOptionsDAILY) ? (View.VISIBLE) : (View.GONE));
                // read model.repeatOptions != RepeatOptions.NONE ? View.VISIBLE : View.GONE
                dailyUnitVisibility = ((modelRepeatOptionsNotNONE) ? (View.VISIBLE) : (View.GONE));
                // read model.repeatOptions == RepeatOptions.WEEKLY ? View.VISIBLE : View.GONE
                weekDaysVisibility = ((modelRepeatOptionsWEEKLY) ? (View.VISIBLE) : (View.GONE));
        }

        // Visibility example: with WEEKLY, dailyFrequency is GONE while dailyUnit and all seven
        // day buttons are VISIBLE; with NONE, all are GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // button2 and button8 stand for days 1 and 2 and day3 to day7 for days 3 to 7, the
            // same numbers the click callbacks send.
            this.button2.setVisibility(weekDaysVisibility);
            this.button2.setTextColor(day1TextColor);
            ViewBindingAdapter.setBackground(this.button2, day1Background);
            this.button8.setVisibility(weekDaysVisibility);
            ViewBindingAdapter.setBackground(this.button8, day2Background);
            this.button8.setTextColor(day2TextColor);
            this.dailyFrequencyTextLayout.setVisibility(dailyFrequencyVisibility);
            this.dailyUnitTextLayout.setVisibility(dailyUnitVisibility);
            ViewBindingAdapter.setBackground(this.day3, day3Background);
            this.day3.setVisibility(weekDaysVisibility);
            this.day3.setTextColor(day3TextColor);
            this.day4.setVisibility(weekDaysVisibility);
            ViewBindingAdapter.setBackground(this.day4, day4Background);
            this.day4.setTextColor(day4TextColor);
            this.day5.setVisibility(weekDaysVisibility);
            ViewBindingAdapter.setBackground(this.day5, day5Background);
            this.day5.setTextColor(day5TextColor);
            this.day6.setVisibility(weekDaysVisibility);
            ViewBindingAdapter.setBackground(this.day6, day6Background);
            this.day6.setTextColor(day6TextColor);
            this.day7.setVisibility(weekDaysVisibility);
            ViewBindingAdapter.setBackground(this.day7, day7Background);
            this.day7.setTextColor(day7TextColor);
            // A null array from a missing model is passed straight to the spinner adapter.
            AbsSpinnerBindingAdapter.setEntries(this.eventRepeatSpinner, modelRepeatOptionsArray);
            // The text adapter skips text equal to the current text, so rewriting the text after
            // an inverse update does not fire the watcher in a loop.
            TextViewBindingAdapter.setText(this.textView10, modelTranslateEventTypeModelEventString);
        }
        // Only a full invalidate sets 0x2, so the listeners and the watcher are attached on the
        // first pass and not again when the model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button2.setOnClickListener(mCallback1);
            this.button8.setOnClickListener(mCallback2);
            this.day3.setOnClickListener(mCallback3);
            this.day4.setOnClickListener(mCallback4);
            this.day5.setOnClickListener(mCallback5);
            this.day6.setOnClickListener(mCallback6);
            this.day7.setOnClickListener(mCallback7);
            // Attaches only the inverse listener; the before, on and after hooks are null.
            TextViewBindingAdapter.setTextWatcher(this.textView10, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textView10InverseListener);
        }
    }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // sourceId is the id given to each OnClickListener; ids outside 1 to 7 do nothing.
    switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            CreateProgramEventDialog.DialogCreateViewModel model = mModel;
            if ((model) != (null)) {
                model.itemClicked(1);
            }
            break;
        }
        case 2: {
            CreateProgramEventDialog.DialogCreateViewModel model = mModel;
            if ((model) != (null)) {
                model.itemClicked(2);
            }
            break;
        }
        case 3: {
            CreateProgramEventDialog.DialogCreateViewModel model = mModel;
            if ((model) != (null)) {
                model.itemClicked(3);
            }
            break;
        }
        case 4: {
            CreateProgramEventDialog.DialogCreateViewModel model = mModel;
            if ((model) != (null)) {
                model.itemClicked(4);
            }
            break;
        }
        case 5: {
            CreateProgramEventDialog.DialogCreateViewModel model = mModel;
            if ((model) != (null)) {
                model.itemClicked(5);
            }
            break;
        }
        case 6: {
            CreateProgramEventDialog.DialogCreateViewModel model = mModel;
            if ((model) != (null)) {
                model.itemClicked(6);
            }
            break;
        }
        case 7: {
            CreateProgramEventDialog.DialogCreateViewModel model = mModel;
            if ((model) != (null)) {
                model.itemClicked(7);
            }
            break;
        }
        default:
            break;
    }
  }
}
