/*
 * Binds the normal splash screen layout by locating its views and handing them to the superclass;
 * it binds no data. A static table maps 18 layout view ids to slots 1 to 18 of a 19-slot array,
 * with slot 0 for the root layout. The view model can be set through setVariable or setViewModel
 * but is never read, so executeBindings only clears the dirty flag. hasPendingBindings reports
 * true from construction until the first executeBindings pass.
 */
package com.garmedex.frame.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.FrameStates;
import com.garmedex.frame.app.R;

public class FrameActivityNormalSplashBindingImpl extends FrameActivityNormalSplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Each id maps to its index in the bindings array given to the super constructor, so slot
        // 13, for example, becomes the AdComplianceInfoView argument. Changing a number here means
        // changing the matching cast below.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.v_tong_zhi_lan, 1);
        viewIdMap.put(R.id.splash_logo_picture, 2);
        viewIdMap.put(R.id.splash_express_ad_constrain, 3);
        viewIdMap.put(R.id.native_ad_container, 4);
        viewIdMap.put(R.id.rl_ad_all, 5);
        viewIdMap.put(R.id.ad_layout, 6);
        viewIdMap.put(R.id.tv_ad_title, 7);
        viewIdMap.put(R.id.tv_ad_desc, 8);
        viewIdMap.put(R.id.gdt_media_view, 9);
        viewIdMap.put(R.id.iv_ad_pic_rootview, 10);
        viewIdMap.put(R.id.iv_ad_pic, 11);
        viewIdMap.put(R.id.iv_ad_logo, 12);
        viewIdMap.put(R.id.adCompliance_view, 13);
        viewIdMap.put(R.id.native_diver_line, 14);
        viewIdMap.put(R.id.ad_download_btn_rlyt, 15);
        viewIdMap.put(R.id.tv_ad_btn, 16);
        viewIdMap.put(R.id.tv_skip, 17);
        viewIdMap.put(R.id.splash_ad_logo_iv, 18);
    }
    /**
     * -1L sets every bit, so the binding counts as pending even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public FrameActivityNormalSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 19-element array by the indexes in
        // viewIdMap; the size must exceed the highest index, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewIdMap));
    }
    private FrameActivityNormalSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange can return
        // false for every call.
        super(bindingComponent, root, 0
            , (com.seldeno.adlibrary.view.AdComplianceInfoView) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.qq.e.ads.nativ.MediaView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.qq.e.ads.nativ.widget.NativeAdContainer) bindings[4]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[1]
            );
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view so the data binding library can find it
        // again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only bit this class sets; any nonzero value marks bindings as
                // pending.
                mDirtyFlags = 0x2L;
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
            // Only the FrameStates.stateActive id is accepted here; any other id returns false so
            // the caller knows this binding has no such variable.
            if (FrameStates.stateActive == variableId) {
                setViewModel((com.garmedex.frame.app.mvvm.gui.splash.NormalSplashViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.garmedex.frame.app.mvvm.gui.splash.NormalSplashViewModel ViewModel) {
        // The reference is only stored; no dirty bit is set and no rebind is requested, since no
        // view reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, so hasPendingBindings returns false afterwards
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
