// Small working replacement for MVPArms' IView, written from its callers: the view side of a
// presenter; its hooks do nothing unless the view overrides them.
package com.jess.arms.mvp;

import androidx.annotation.NonNull;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(@NonNull String message) {
    }
}
