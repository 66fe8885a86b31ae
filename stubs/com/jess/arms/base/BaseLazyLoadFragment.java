// Small working replacement for MVPArms' BaseLazyLoadFragment, written from its callers: a
// BaseFragment that calls lazyLoadData() once, the first time it is resumed while not hidden or
// is shown after being hidden.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public abstract class BaseLazyLoadFragment<P extends IPresenter> extends BaseFragment<P> {
    private boolean mDataLoaded;

    @Override
    public void onResume() {
        super.onResume();
        loadOnceVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadOnceVisible();
    }

    private void loadOnceVisible() {
        if (!mDataLoaded && isResumed() && !isHidden()) {
            mDataLoaded = true;
            lazyLoadData();
        }
    }

    protected abstract void lazyLoadData();
}
