// Small working replacement for MVPArms' IModel, written from its callers: a model that the
// presenter releases in onDestroy.
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
