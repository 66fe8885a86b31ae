/*
 * Fragment that only inflates the splash-activity layout into its container; it sets up no
 * dependency injection and loads no data, since setupFragmentComponent and initData are empty.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseFragment;
import com.garmedex.frame.app.R;

public class Test3Fragment extends BaseFragment {
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so adding the returned view to the container is left to the
        // fragment framework.
        return inflater.inflate(R.layout.frame_activity_splash, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
