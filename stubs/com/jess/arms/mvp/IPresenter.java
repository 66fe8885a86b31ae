// Small working replacement for MVPArms' IPresenter, written from its callers: a presenter that
// BaseActivity/BaseFragment release in their onDestroy.
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
