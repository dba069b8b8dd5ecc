/*
 * Keeps one TextView pill in step with two variables, a ProgramEvent and a ProgramEventPresenter.
 * Each setter stores its variable, sets its dirty bit and asks for a rebind. Later,
 * executeBindings takes and clears the bits under the lock and writes only the parts of the view
 * those bits cover. The click listener is attached once, on the first full pass, and reads both
 * variables only when a click arrives.
 */
package com.evberio.fitsw.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evberio.fitsw.BR;
import com.evberio.fitsw.generated.callback.OnClickListener;
import com.evberio.fitsw.interfaces.ProgramEventPresenter;
import com.evberio.fitsw.model.program.ProgramEvent;

/**
 * Binds the event pill: its text is event.name, its background and text colour come from the
 * presenter for that event, and a click is handed to presenter.eventClicked(event).
 */
public class ProgramEventItemLayoutBindingImpl extends ProgramEventItemLayoutBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final TextView mboundView0;
  // listeners
  private final View.OnClickListener mCallback1;
  // dirty flag: 0x1 event, 0x2 presenter, 0x4 rebind all
  private long mDirtyFlags = -1L;

  public ProgramEventItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, no includes and no id table, so only the root view is collected.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ProgramEventItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The root is the pill itself.
    this.mboundView0 = (TextView) bindings[0];
    // The layout tag used to find the view is cleared, and setRootTag then ties the root to this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the bits rather than OR-ing them, since 0x4 already covers every write in
      // executeBindings; this is how the constructor turns the initial all-ones value into a
      // single full pass.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.event == variableId) {
      setEvent((ProgramEvent) variable);
    }
    else if (BR.presenter == variableId) {
      setPresenter((ProgramEventPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEvent(@Nullable ProgramEvent Event) {
    this.mEvent = Event;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.event);
    // The view is not touched here: requestRebind only schedules executeBindings, so several
    // setters in a row can be folded into one pass.
    super.requestRebind();
  }

  @Override
  public void setPresenter(@Nullable ProgramEventPresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags together means a setter that runs during this pass sets a
      // fresh bit and gets its own rebind rather than being lost.
      mDirtyFlags = 0;
    }
    ProgramEvent event = mEvent;
    ProgramEventPresenter presenter = mPresenter;
    String eventName = null;
    Drawable presenterBackground = null;
    // With no presenter the pill gets a null background and colour int 0, which is fully
    // transparent text.
    int presenterTextColor = 0;

    // The colours depend on both variables, so either one (or a full rebind) reads them again.
    if ((dirtyFlags & 0x7L) != 0) {
      if (presenter != null) {
        presenterBackground = presenter.getBackgroundColorForEvent(event);
        presenterTextColor = presenter.getTextColorForEvent(event);
      }
      // 0x5 means event or full rebind. Example: setPresenter alone leaves 0x2; 0x2 & 0x7 is
      // nonzero, so the pill is recoloured, but 0x2 & 0x5 is zero, so the name is not reread.
      if ((dirtyFlags & 0x5L) != 0) {
        if (event != null) {
          // A null event leaves eventName null, so the pill shows no text.
          eventName = event.getName();
        }
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewBindingAdapter.setBackground(this.mboundView0, presenterBackground);
      this.mboundView0.setTextColor(presenterTextColor);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView0, eventName);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Only a full pass attaches the listener. Because the callback reads the fields at click
      // time, later setEvent or setPresenter calls need no reattach.
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    ProgramEventPresenter presenter = mPresenter;
    ProgramEvent event = mEvent;
    // A click before any presenter is set does nothing; the event is passed on as it stands, null
    // included.
    if (presenter != null) {
      presenter.eventClicked(event);
    }
  }
}
