/*
 * Binds the protocol screen to a ProtocolViewModel: five observable fields drive two visibilities
 * and three texts, and four views forward clicks to view model methods. The dirty bits are 0x1
 * protocolVisible, 0x2 privacyTitle, 0x4 privacyContent, 0x8 exitDialogVisible, 0x10
 * warmTipContent, 0x20 a new view model and 0x40 a full rebind. Field changes set bits through
 * onFieldChange, setViewModel sets 0x20, and executeBindings takes and clears the bits under a
 * lock, rereads only the fields whose mask is hit, re-registers them and then writes the views.
 * Clicks reach onItemClick through ItemClickListener instances that carry fixed ids 1 to 4.
 */
package com.garmedex.frame.app.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.FrameStates;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.listener.ItemClickListener;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

/**
 * Implementing the callback lets each ItemClickListener route its click back here with its own id.
 */
public class FrameActivityProtocolBindingImpl extends FrameActivityProtocolBinding implements
    ItemClickListener.ItemClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Only picture (slot 10) and bottom_logo (slot 11) are found by id; slots 0 to 9 are views
    // marked by binding tags in the layout, so the array needs 12 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.picture, 10);
    sViewsWithIds.put(R.id.bottom_logo, 11);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * Field names do not match array slots: mboundView1 to mboundView6 are slots 4 to 9, while
   * actionLayout, firstText and secondText take slots 1 to 3 in the super call.
   */
  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.LinearLayout mboundView3;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.widget.TextView mboundView5;

  @NonNull
  private final android.widget.TextView mboundView6;

  // listeners
  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * The listener ids drive onItemClick: mCallback is 1 on mboundView1, mCallback0 is 2 on
   * mboundView2, mCallback1 is 3 on mboundView5 and mCallback2 is 4 on mboundView6.
   */
  @Nullable
  private final View.OnClickListener mCallback0;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback;

  public FrameActivityProtocolBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FrameActivityProtocolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 matches the local ids 0 to 4 used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 5
        , (android.widget.ImageView) bindings[11]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clearing the tag once the view is mapped keeps the layout's binding marker from staying on
    // the view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[4];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[5];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[6];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[7];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[8];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[9];
    this.mboundView6.setTag(null);
    this.actionLayout.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ItemClickListener(this, 4);
    mCallback0 = new ItemClickListener(this, 2);
    mCallback1 = new ItemClickListener(this, 3);
    mCallback = new ItemClickListener(this, 1);
    // invalidateAll leaves only 0x40 set, so the first pass reads every field and attaches the
    // click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is part of every mask in executeBindings, so it forces every field to be reread and
      // every view to be rewritten. Field initializers run before this constructor body, so this
      // replaces the all-bits start value.
      mDirtyFlags = 0x40L;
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
    // The view model is bound under FrameStates.stateDone here, a different id from the splash
    // binding's stateActive.
    if (FrameStates.stateDone == variableId) {
      setViewModel((ProtocolViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ProtocolViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x20 is in every field mask, so a new view model makes the next pass reread all five
      // fields and move each registration to the new object's fields.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(FrameStates.stateDone);
    super.requestRebind();
  }

  private boolean onChangeViewModelFirstField2(ObservableField<Boolean> ViewModelFirst, int fieldId) {
    // Only a notification carrying FrameStates.stateIdle marks the field dirty; any other id
    // returns false and causes no rebind.
    if (fieldId == FrameStates.stateIdle) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSecondField2(ObservableField<SpannableString> ViewModelSecond, int fieldId) {
    if (fieldId == FrameStates.stateIdle) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelThirdField2(ObservableField<SpannableString> ViewModelThird, int fieldId) {
    if (fieldId == FrameStates.stateIdle) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFourthField2(ObservableField<SpannableString> ViewModelFourth, int fieldId) {
    // The fourth field sets 0x10 while the fifth sets 0x8, because bits follow registration order,
    // not field names.
    if (fieldId == FrameStates.stateIdle) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFifthField2(ObservableField<Boolean> ViewModelFifth, int fieldId) {
    if (fieldId == FrameStates.stateIdle) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids follow the updateRegistration order in executeBindings, so id 3 is exitDialogVisible and
    // id 4 is warmTipContent.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFirstField2((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelSecondField2((ObservableField<SpannableString>) object, fieldId);
      case 2 :
        return onChangeViewModelThirdField2((ObservableField<SpannableString>) object, fieldId);
      case 3 :
        return onChangeViewModelFifthField2((ObservableField<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelFourthField2((ObservableField<SpannableString>) object, fieldId);
    }
    // Unknown local ids return false, so nothing is rebound.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a change arriving during this pass sets fresh bits
    // and schedules another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults stand when the view model or a field is null: texts become null and both
    // visibilities become GONE.
    java.lang.Boolean viewModelFirstGet = null;
    int viewModelFifthExitDialogVisibilityViewGone = 0;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelFifthExitDialogVisible = null;
    java.lang.Boolean viewModelFifthExitDialogVisibleGet = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelFirst = null;
    int viewModelFirstProtocolVisibilityViewGone = 0;
    androidx.databinding.ObservableField<android.text.SpannableString> viewModelSecond = null;
    android.text.SpannableString viewModelSecondPrivacyTitleGet = null;
    androidx.databinding.ObservableField<android.text.SpannableString> viewModelThird = null;
    android.text.SpannableString viewModelThirdPrivacyContentGet = null;
    androidx.databinding.ObservableField<android.text.SpannableString> viewModelFourth = null;
    android.text.SpannableString viewModelFourthWarmTipContentGet = null;
    com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel viewModel = mViewModel;

    // 0x7f covers all seven input bits; when none is set, no field is read and only the view
    // writes below are checked.
    if ((dirtyFlags & 0x7fL) != 0) {


      // 0x61 is the protocolVisible bit 0x1 plus the view model bit 0x20 plus the full-rebind bit 0x40.
      if ((dirtyFlags & 0x61L) != 0) {

        // With a null view model viewModelFirst stays null, and the registration call below then
        // drops any listener on the previous object's field.
        if (viewModel != null) {
          // read ViewModel.protocolVisible
          viewModelFirst = viewModel.protocolVisible;
        }
        // Registering under local id 0 makes later changes to this field come back through
        // onFieldChange case 0.
        updateRegistration(0, viewModelFirst);


        if (viewModelFirst != null) {
          // read ViewModel.protocolVisible.get()
          viewModelFirstGet = viewModelFirst.get();
        }


        // read safeUnbox(ViewModel.protocolVisible.get())
        boolean viewModelFirstGetSafeUnbox = ViewDataBinding.safeUnbox(viewModelFirstGet);
        // The inner test repeats the outer mask; 0x400 and 0x200 record the true or false branch
        // in the local copy only and never reach mDirtyFlags.
        if ((dirtyFlags & 0x61L) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset protocolVisible hides
            // actionLayout.
            if (viewModelFirstGetSafeUnbox) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }


        // read ViewModel.protocolVisible.get()) ? (View.VISIBLE) : (View.GONE)
        viewModelFirstProtocolVisibilityViewGone = (viewModelFirstGetSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
      }


      // 0x62 is the privacyTitle bit plus 0x60. The masks 0x64, 0x68 and 0x70 follow the same
      // pattern.
      if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          // read ViewModel.privacyTitle
          viewModelSecond = viewModel.privacyTitle;
        }
        updateRegistration(1, viewModelSecond);


        if (viewModelSecond != null) {
          // read ViewModel.privacyTitle.get()
          viewModelSecondPrivacyTitleGet = viewModelSecond.get();
        }
      }


      if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          // read ViewModel.privacyContent
          viewModelThird = viewModel.privacyContent;
        }
        updateRegistration(2, viewModelThird);


        if (viewModelThird != null) {
          // read ViewModel.privacyContent.get()
          viewModelThirdPrivacyContentGet = viewModelThird.get();
        }
      }


      // exitDialogVisible (fifth) uses bit 0x8 and local id 3, ahead of warmTipContent (fourth).
      if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          // read ViewModel.exitDialogVisible
          viewModelFifthExitDialogVisible = viewModel.exitDialogVisible;
        }
        // Local id 3 goes to exitDialogVisible, which onFieldChange routes to the fifth-field
        // handler and bit 0x8.
        updateRegistration(3, viewModelFifthExitDialogVisible);


        if (viewModelFifthExitDialogVisible != null) {
          // read ViewModel.exitDialogVisible.get()
          viewModelFifthExitDialogVisibleGet = viewModelFifthExitDialogVisible.get();
        }


        // read safeUnbox(ViewModel.exitDialogVisible.get())
        boolean viewModelFifthExitDialogVisibleGetSafeUnbox = ViewDataBinding.safeUnbox(viewModelFifthExitDialogVisibleGet);
        if ((dirtyFlags & 0x68L) != 0) {

            if (viewModelFifthExitDialogVisibleGetSafeUnbox) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }


        // read ViewModel.exitDialogVisible.get()) ? (View.VISIBLE) : (View.GONE)
        viewModelFifthExitDialogVisibilityViewGone = (viewModelFifthExitDialogVisibleGetSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
      }


      if ((dirtyFlags & 0x70L) != 0) {

        if (viewModel != null) {
          // read ViewModel.warmTipContent
          viewModelFourth = viewModel.warmTipContent;
        }
        // warmTipContent becomes local id 4, matching onFieldChange case 4 and bit 0x10.
        updateRegistration(4, viewModelFourth);


        if (viewModelFourth != null) {
          // read ViewModel.warmTipContent.get()
          viewModelFourthWarmTipContentGet = viewModelFourth.get();
        }
      }
    }
    // Listeners and the setSpTextConfig adapter are applied only on a full rebind; a later view
    // model swap sets just 0x20, which is enough because the listeners read mViewModel when
    // clicked.
    if ((dirtyFlags & 0x40L) != 0) {

      this.mboundView1.setOnClickListener(mCallback);
      this.mboundView2.setOnClickListener(mCallback0);
      com.garmedex.frame.app.binding.TextViewBindings.setSpTextConfig(this.mboundView4, true);
      this.mboundView5.setOnClickListener(mCallback1);
      this.mboundView6.setOnClickListener(mCallback2);
      com.garmedex.frame.app.binding.TextViewBindings.setSpTextConfig(this.secondText, true);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      // mboundView3 is visible only while exitDialogVisible holds true. A null value counts as false.
      this.mboundView3.setVisibility(viewModelFifthExitDialogVisibilityViewGone);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      // TextViewBindingAdapter.setText returns early when the new text equals the current one, so
      // unchanged text is not reset.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelFourthWarmTipContentGet);
    }
    // Example: if only protocolVisible changed, dirtyFlags is 0x1; 0x1 & 0x61 is nonzero so
    // actionLayout updates, while 0x1 & 0x62, 0x64, 0x68, 0x70 and 0x40 are all zero, so no other
    // view is touched.
    if ((dirtyFlags & 0x61L) != 0) {

      this.actionLayout.setVisibility(viewModelFirstProtocolVisibilityViewGone);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelSecondPrivacyTitleGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelThirdPrivacyContentGet);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    // localize variables for thread safety
    boolean viewModelJavaLangObjectNull = false;
    boolean viewModelJavaLangObjectNull1 = false;
    // mViewModel is copied to locals before the null checks, so each case checks and calls through
    // the same reference; both locals read the same field.
    com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel viewModel = mViewModel;
    com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel viewModel1 = mViewModel;
    boolean viewModelJavaLangObjectNull2 = false;



    // Id 1 calls onDisagreeClick, 2 onAgreeClick, 3 onDetainExitClick and 4 onDetainAgreeClick;
    // with no view model set the click does nothing.
    switch(callbackArg_0) {
      case 4:
          viewModelJavaLangObjectNull = (viewModel1) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModel1.onDetainAgreeClick();
          }
          break;
      case 2: {

          viewModelJavaLangObjectNull1 = (viewModel) != (null);
          if (viewModelJavaLangObjectNull1) {


              viewModel.onAgreeClick();
          }
          break;
      }
      case 3: {

          viewModelJavaLangObjectNull2 = (viewModel1) != (null);
          if (viewModelJavaLangObjectNull2) {


              viewModel1.onDetainExitClick();
          }
          break;
      }
      case 1: {

          viewModelJavaLangObjectNull2 = (viewModel) != (null);
          if (viewModelJavaLangObjectNull2) {


              viewModel.onDisagreeClick();
          }
          break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
