/*
 * Lazy-loading fragment registered with ARouter at "/frame/TestFragment" that displays the
 * main-activity layout. Its only behavior is styling the status bar on each resume; the injection,
 * initData and lazy-load hooks are all empty.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseLazyLoadFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;

@Route(path = "/frame/TestFragment")
public class TestFragment extends BaseLazyLoadFragment {

    @Override
    public void onResume() {
        // Unlike SettingFragment, this passes the host activity rather than the fragment to
        // ImmersionBar, and it styles the bar before calling super.onResume each time the fragment
        // resumes.
        ImmersionBar.with(getActivity()).fitsSystemWindows(true)
                .statusBarColor(R.color.public_colorPrimaryDark).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frame_activity_main, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
    @Override
    protected void lazyLoadData() {

    }
}
