package com.dranemex.basemvvmlibrary.bus;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

/**
 * Base of the consent pages: an MVVM activity whose status bar the page styles in initLayout
 * (through immersionBar) and which subscribes to its view model's events in observeViewModel.
 */
public abstract class ProtocolBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {
    protected ImmersionBar immersionBar;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        immersionBar = ImmersionBar.with(this);
        return initLayout(savedInstanceState);
    }

    public abstract int initLayout(Bundle savedInstanceState);

    public abstract void observeViewModel();

    @Override
    public void initData() {
        observeViewModel();
    }
}
